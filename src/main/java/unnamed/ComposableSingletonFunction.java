/*
 * Acts as one Function2 class that stands for thirty composable lambdas, each taking a Composer
 * and a changed-flags Integer and each picked by the integer kind given to the constructor. invoke
 * casts both arguments and forwards them to a static function on one of several
 * ComposableSingletons holder classes, returning whatever that function returns. The holders come
 * from Material 3, the runtime, animation and the app's collect and config-manage pages. An
 * instance holds no other state, so it is only a tag that selects the target, and instances with
 * equal kinds behave the same.
 */
package unnamed;

import androidx.compose.animation.ComposableSingletons$CapturedAnimatedVisibilityKt;
import androidx.compose.material3.ComposableSingletons$AppBarKt;
import androidx.compose.material3.ComposableSingletons$BottomSheetKt;
import androidx.compose.material3.ComposableSingletons$BottomSheetScaffoldKt;
import androidx.compose.material3.internal.ComposableSingletons$BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.runtime.ComposableSingletons$CompositionKt;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.ui.page.ComposableSingletons$CollectPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$ConfigManagePageKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonFunction implements Function2 {
    /**
     * Selects the target function; it is final and set only by the constructor.
     */
    public final int kind;

    public ComposableSingletonFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        // The flags stay boxed because every target here takes them as an Integer; a value of
        // another type throws ClassCastException at this cast.
        Integer changed = (Integer) changedArg;
        // Kinds 0 to 11 go to the app bar singletons, 12 to the edge-to-edge dialog, 13 and 14 to
        // the bottom sheet and 15 and 16 to the bottom sheet scaffold. Kind 17 goes to animated
        // visibility, 18 to the collect page, 19 and 20 to composition, and 21 onward to the
        // config-manage page.
        switch (i) {
            case 0:
                return ComposableSingletons$AppBarKt.m(composer, changed);
            case 1:
                return ComposableSingletons$AppBarKt.j(composer, changed);
            case 2:
                return ComposableSingletons$AppBarKt.y(composer, changed);
            case 3:
                return ComposableSingletons$AppBarKt.i(composer, changed);
            case 4:
                return ComposableSingletons$AppBarKt.l(composer, changed);
            case 5:
                return ComposableSingletons$AppBarKt.k(composer, changed);
            case 6:
                return ComposableSingletons$AppBarKt.p(composer, changed);
            case 7:
                return ComposableSingletons$AppBarKt.w(composer, changed);
            case 8:
                return ComposableSingletons$AppBarKt.q(composer, changed);
            case 9:
                return ComposableSingletons$AppBarKt.x(composer, changed);
            case 10:
                return ComposableSingletons$AppBarKt.r(composer, changed);
            case 11:
                return ComposableSingletons$AppBarKt.a(composer, changed);
            case 12:
                return ComposableSingletons$BasicEdgeToEdgeDialog_androidKt.a(composer, changed);
            case 13:
                return ComposableSingletons$BottomSheetKt.b(composer, changed);
            case 14:
                return ComposableSingletons$BottomSheetKt.a(composer, changed);
            case 15:
                return ComposableSingletons$BottomSheetScaffoldKt.c(composer, changed);
            case 16:
                return ComposableSingletons$BottomSheetScaffoldKt.a(composer, changed);
            case 17:
                return ComposableSingletons$CapturedAnimatedVisibilityKt.a(composer, changed);
            case 18:
                return ComposableSingletons$CollectPageKt.iconContent(composer, changed);
            case 19:
                return ComposableSingletons$CompositionKt.b(composer, changed);
            case 20:
                return ComposableSingletons$CompositionKt.a(composer, changed);
            case 21:
                return ComposableSingletons$ConfigManagePageKt.iconContent(composer, changed);
            case 22:
                return ComposableSingletons$ConfigManagePageKt.titleContent(composer, changed);
            case 23:
                return ComposableSingletons$ConfigManagePageKt.textContent(composer, changed);
            case 24:
                return ComposableSingletons$ConfigManagePageKt.confirmContent(composer, changed);
            case 25:
                return ComposableSingletons$ConfigManagePageKt.dismissContent(composer, changed);
            case 26:
                return ComposableSingletons$ConfigManagePageKt.labelContent(composer, changed);
            case 27:
                return ComposableSingletons$ConfigManagePageKt.leadingContent(composer, changed);
            case 28:
                return ComposableSingletons$ConfigManagePageKt.trailingContent(composer, changed);
            // Kind 29 and any value outside 0 to 28, including a negative one, land here, so an
            // unexpected kind yields actionContent rather than an error.
            default:
                return ComposableSingletons$ConfigManagePageKt.actionContent(composer, changed);
        }
    }
}
