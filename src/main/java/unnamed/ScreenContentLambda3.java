/*
 * Packs four captured objects and an int into one Function2, so composables shaped as four values,
 * an int, a Composer and changed flags can be passed around as a (Composer, Integer) lambda.
 * invoke switches on kind and casts the untyped fields back to the parameter types of the chosen
 * target, ranging from Material menus and the text context menu provider to app screens for
 * details, history, search and settings. Which field holds which argument depends on the
 * constructor, so any new kind must pair its constructor's slot order with the casts in its
 * branch.
 */
package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.DropdownMenuPopupPositionProvider;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.DetailScreensKt;
import com.github.tvbox.osc.ui.activity.DetailViewModel;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.activity.SearchScreensKt;
import com.github.tvbox.osc.ui.navbar.FloatingNavBarKt;
import com.github.tvbox.osc.ui.navbar.NavAxis;
import com.github.tvbox.osc.ui.page.DanmuApiSettingsPageKt;
import com.github.tvbox.osc.ui.page.HistoryPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.util.DanmuSourceStore;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class ScreenContentLambda3 implements Function2 {
    public final int kind;
    public final Object objectDelegate;
    public final Object objectParam3;
    public final Object str;
    public final Object objectParam4;
    /**
     * Forwarded unchanged in every branch as the int argument just before the Composer.
     */
    public final int transformedState;

    /**
     * General constructor: the first int is the forwarded value and the second is the kind.
     * Objects fill objectDelegate, objectParam3, str and objectParam4 in that order, which is the
     * order the branches for kinds 0, 1, 2, 5 and 8 read them.
     */
    public ScreenContentLambda3(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i2;
        this.objectDelegate = obj;
        this.objectParam3 = obj2;
        this.str = obj3;
        this.objectParam4 = obj4;
        this.transformedState = i;
    }

    /**
     * Fixes kind 4. The Function0 sits in objectDelegate, and branch 4 passes it last, after the
     * VodInfo.
     */
    public ScreenContentLambda3(DetailActivity detailActivity, DetailViewModel detailViewModel, VodInfo vodInfo, Function0 function0, int i) {
        this.kind = 4;
        this.objectParam3 = detailActivity;
        this.str = detailViewModel;
        this.objectParam4 = vodInfo;
        this.objectDelegate = function0;
        this.transformedState = i;
    }

    /**
     * Fixes kind 3. The item goes to objectParam3, and its three Function0s are read back in the
     * order objectDelegate, str, objectParam4.
     */
    public ScreenContentLambda3(DanmuSourceStore.Item item, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.kind = 3;
        this.objectParam3 = item;
        this.objectDelegate = function0;
        this.str = function02;
        this.objectParam4 = function03;
        this.transformedState = i;
    }

    /**
     * Used by kinds 6, 7, 9 and the default branch: two values go to objectParam3 and str, then
     * the Function0 and the other function. Its trailing ints are the value followed by the kind,
     * the reverse of the first constructor.
     */
    public ScreenContentLambda3(Object obj, Object obj2, Function0 function0, Function function, int i, int i2) {
        this.kind = i2;
        this.objectParam3 = obj;
        this.str = obj2;
        this.objectDelegate = function0;
        this.objectParam4 = function;
        this.transformedState = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Kind 0 reads the four slots in constructor order: dismiss callback, position
                // provider, popup properties and content.
                return AndroidMenu_androidKt.b((Function0) this.objectDelegate, (DropdownMenuPopupPositionProvider) this.objectParam3, (PopupProperties) this.str, (Function2) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return BasicTextContextMenuProviderKt.a((Modifier) this.objectDelegate, (ProvidableCompositionLocal) this.objectParam3, (Function5) this.str, (Function2) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Only the receiver is cast here; the other three objects are passed to
                // ComposableLambdaImpl.j as they are.
                return ComposableLambdaImpl.j((ComposableLambdaImpl) this.objectDelegate, this.objectParam3, this.str, this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return DanmuApiSettingsPageKt.danmuSourceItemRow((DanmuSourceStore.Item) this.objectParam3, (Function0) this.objectDelegate, (Function0) this.str, (Function0) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return DetailScreensKt.detailScreenContent((DetailActivity) this.objectParam3, (DetailViewModel) this.str, (VodInfo) this.objectParam4, (Function0) this.objectDelegate, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return FloatingNavBarKt.floatingNavBarContent((NavAxis) this.objectDelegate, (Modifier) this.objectParam3, (Function3) this.str, (Function3) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                // Both leading slots must hold Strings; here the two callbacks come after them,
                // from objectDelegate and objectParam4.
                return HistoryPageKt.historyEntryContent((String) this.objectParam3, (String) this.str, (Function0) this.objectDelegate, (Function0) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return MenuKt.c((Modifier) this.objectParam3, (MutableTransitionState) this.str, (Function0) this.objectDelegate, (Function3) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return PartitionListActivityKt.partitionListContent((String) this.objectDelegate, (String) this.objectParam3, (String) this.str, (String) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return SearchScreensKt.searchResultContent((Movie.Video) this.objectParam3, (String) this.str, (Function0) this.objectDelegate, (Function0) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
            // Any kind outside 0 to 9 ends here, and objectParam4 is cast to Function1 rather than
            // the Function0 used in most other branches.
            default:
                return SettingsPageKt.textEditDialogEntry((String) this.objectParam3, (String) this.str, (Function0) this.objectDelegate, (Function1) this.objectParam4, this.transformedState, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
