/*
 * Binds an Android Context to one of four single-argument callbacks, so the pair can be passed
 * where a Function1 is expected. invoke switches on the stored kind, casts the argument to the
 * type that target needs, and forwards it together with the held Context.
 */
package unnamed;

import android.content.Context;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.reader.ReaderStore;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.activity.SearchActivityKt;
import com.github.tvbox.osc.ui.page.CollectPageKt;
import com.github.tvbox.osc.ui.page.ConfigManagePageKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContextActionFunction implements Function1 {
    /**
     * Values 0, 1 and 2 select fixed targets; every other value, not only 3, uses the search
     * activity's video handler.
     */
    public final int kind;
    public final Context context;

    /**
     * Takes the Context first and the kind second, the reverse of the field order.
     */
    public ContextActionFunction(Context argument, int id) {
        this.kind = id;
        this.context = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.kind;
        Context context = this.context;
        switch (id) {
            case 0:
                return CollectPageKt.onEntryClick(context, (ReaderStore.Entry) obj);
            case 1:
                // The argument is itself a Function2; it is handed on with the Context, not
                // invoked by this class.
                return ConfigManagePageKt.invokeWithContext(context, (Function2) obj);
            case 2:
                return PartitionListActivityKt.onVideoClick(context, (Movie.Video) obj);
            default:
                return SearchActivityKt.onVideoClick(context, (Movie.Video) obj);
        }
    }
}
