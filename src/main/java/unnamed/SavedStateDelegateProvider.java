package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.jvm.functions.Function0;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;

/**
 * Serves as Kotlin's provideDelegate hook for a delegated property. It creates the delegate from a
 * captured SavedStateHandle, Saver and initializer, together with the owner object and KProperty
 * that Kotlin passes in. All five values go, in that order, to one of two SavedStateHandleSaverKt
 * helpers chosen by variant.
 */
public final class SavedStateDelegateProvider implements PropertyDelegateProvider {
    // Selects which delegate provideDelegate creates.
    public final int variant;
    public final SavedStateHandle savedStateHandle;
    public final Saver saver;
    public final Function0 init;

    public SavedStateDelegateProvider(SavedStateHandle savedStateHandle, Saver saver, Function0 function0, int i) {
        this.variant = i;
        this.savedStateHandle = savedStateHandle;
        this.saver = saver;
        this.init = function0;
    }

    @Override // kotlin.properties.PropertyDelegateProvider
    public final Object provideDelegate(Object obj, KProperty kProperty) {
        // Variant 0 calls SavedStateHandleSaverKt.b. Every other value, negatives included, calls
        // SavedStateHandleSaverKt.d, with identical arguments.
        switch (variant) {
            case 0:
                {
                    Saver saver = this.saver;
                    Function0 init = this.init;
                    return SavedStateHandleSaverKt.b(savedStateHandle, saver, init, obj, kProperty);
                }
            default:
                {
                    Saver saver = this.saver;
                    Function0 init = this.init;
                    return SavedStateHandleSaverKt.d(savedStateHandle, saver, init, obj, kProperty);
                }
        }
    }
}
