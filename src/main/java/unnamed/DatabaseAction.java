/*
 * Defers one of three AppDataBase_Impl initializer calls. invoke passes the stored database to the
 * initializer chosen by the variant: 0 for primary, 1 for secondary, and any other code for
 * tertiary. It returns whatever that initializer builds. Nothing is cached here, so each invoke
 * calls the initializer again.
 */
package unnamed;

import com.github.tvbox.osc.data.AppDataBase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds one of the database's members; {@link #variant} picks which one.
 */
public final class DatabaseAction implements Function0 {
    public final AppDataBase_Impl database;
    public final int variant;

    public DatabaseAction(AppDataBase_Impl database, int variant) {
        this.variant = variant;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        AppDataBase_Impl appDataBase_Impl = this.database;
        switch (i) {
            case 0:
                return AppDataBase_Impl.primaryInitializer(appDataBase_Impl);
            case 1:
                return AppDataBase_Impl.secondaryInitializer(appDataBase_Impl);
            default:
                return AppDataBase_Impl.tertiaryInitializer(appDataBase_Impl);
        }
    }
}
