/*
 * Adapts a single Function3 class to many composable lambdas from different screens of the app.
 * Each instance stores a fixed index, and every invoke call routes the three generic arguments to
 * the screen function chosen by that index. The first argument is a layout scope, the second the
 * Composer, and the third a boxed int of change flags, and each branch casts them to the types its
 * target expects. No state other than the index is held, so one instance always calls the same
 * target and can be invoked again on every recomposition.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.player.ui.ComposableSingletons$ScreenDisplaySheetKt;
import com.github.tvbox.osc.reader.ComposableSingletons$NovelReaderScreenKt;
import com.github.tvbox.osc.ui.activity.ComposableSingletons$SearchScreensKt;
import com.github.tvbox.osc.ui.components.ComposableSingletons$SearchSettingsSheetKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$ParseListSettingsPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$PhpInterfacesPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$PlaySettingsPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$PluginCenterPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$PreferenceSettingsPageKt;
import com.github.tvbox.osc.ui.page.ComposableSingletons$ServiceWebScreenKt;

import kotlin.jvm.functions.Function3;

// Function3-диспетчер compose-лямбд: вызываемая функция выбирается по index. Args: (receiver, composer, changed).
public final class ComposeLambdaAdapter2 implements Function3 {

    /**
     * Selects the target in invoke and is fixed at construction. Values 0 to 28 pick an explicit
     * case, and every other value, including negatives, falls through to the ServiceWebScreen top
     * bar actions.
     */
    public final int index;

    /**
     * The caller must pass the index that matches the scope it will supply later, because the
     * constructor checks neither the range nor that pairing.
     */
    public ComposeLambdaAdapter2(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object object, Object object2, Object object3) {
        // Each branch casts object to its own scope type, so giving a RowScope to index 6, which
        // expects a ColumnScope, fails with ClassCastException. A null or non-Integer third
        // argument fails while unboxing. The target's result is returned unchanged.
        switch (this.index) {
            case 0:
                // Index 0 is the only novel reader target, and like most entries it takes a
                // RowScope.
                return ComposableSingletons$NovelReaderScreenKt.readerRowContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 1:
                // Indexes 1 to 5 all go to the parse list settings page and differ only in which
                // of its functions is called.
                return ComposableSingletons$ParseListSettingsPageKt.addParseButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 2:
                return ComposableSingletons$ParseListSettingsPageKt.importButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 3:
                return ComposableSingletons$ParseListSettingsPageKt.confirmButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 4:
                return ComposableSingletons$ParseListSettingsPageKt.deleteButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 5:
                return ComposableSingletons$ParseListSettingsPageKt.dismissButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 6:
                // Index 6 opens the PHP interfaces block, which runs from 6 to 15. Only this first
                // entry receives a ColumnScope, and the rest take a RowScope.
                return ComposableSingletons$PhpInterfacesPageKt.menuContent((ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 7:
                return ComposableSingletons$PhpInterfacesPageKt.addButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 8:
                return ComposableSingletons$PhpInterfacesPageKt.editButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 9:
                return ComposableSingletons$PhpInterfacesPageKt.saveButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 10:
                return ComposableSingletons$PhpInterfacesPageKt.cancelButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 11:
                return ComposableSingletons$PhpInterfacesPageKt.confirmButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 12:
                return ComposableSingletons$PhpInterfacesPageKt.dismissButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 13:
                return ComposableSingletons$PhpInterfacesPageKt.deleteButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 14:
                return ComposableSingletons$PhpInterfacesPageKt.testButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 15:
                return ComposableSingletons$PhpInterfacesPageKt.topBarActions((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 16:
                // Index 16 takes a ColumnScope, as do 20 and 21 further down. Mixing these up with
                // the RowScope indexes is what leads to a cast failure here.
                return ComposableSingletons$PlaySettingsPageKt.sectionContent((ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 17:
                return ComposableSingletons$PluginCenterPageKt.installButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 18:
                return ComposableSingletons$PluginCenterPageKt.refreshButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 19:
                return ComposableSingletons$PluginCenterPageKt.topBarActions((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 20:
                return ComposableSingletons$PreferenceSettingsPageKt.sectionContent((ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 21:
                return ComposableSingletons$PreferenceSettingsPageKt.dialogContent((ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 22:
                return ComposableSingletons$PreferenceSettingsPageKt.confirmButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 23:
                return ComposableSingletons$PreferenceSettingsPageKt.dismissButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 24:
                return ComposableSingletons$ScreenDisplaySheetKt.optionRowContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 25:
                // Indexes 25 and 26 are the only ones that expect a LazyItemScope, so they must be
                // used where a lazy list item scope is the receiver.
                return ComposableSingletons$SearchScreensKt.emptyItemContent((LazyItemScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 26:
                return ComposableSingletons$SearchScreensKt.loadingItemContent((LazyItemScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 27:
                return ComposableSingletons$SearchSettingsSheetKt.confirmButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            case 28:
                return ComposableSingletons$SearchSettingsSheetKt.resetButtonContent((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            // Reached for index 29 and for any value outside 0 to 28, so an out-of-range index
            // calls this target instead of throwing.
            default:
                return ComposableSingletons$ServiceWebScreenKt.topBarActions((RowScope) object, (Composer) object2, ((Integer) object3).intValue());
        }
    }
}
