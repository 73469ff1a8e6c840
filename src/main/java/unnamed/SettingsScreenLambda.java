/*
 * A three-argument composable function shared by many settings screens. A fixed index chooses
 * which page content to render. All branches receive the same captured MutableState, along with
 * the scope, Composer and changed flags that are passed in.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.ui.components.SearchSettingsSheetKt;
import com.github.tvbox.osc.ui.page.DanmuApiSettingsPageKt;
import com.github.tvbox.osc.ui.page.HistoryPageKt;
import com.github.tvbox.osc.ui.page.HomePageKt;
import com.github.tvbox.osc.ui.page.KernelSettingsPageKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.github.tvbox.osc.ui.page.SettingsPageKt;
import com.github.tvbox.osc.ui.page.ThemeSettingsPageKt;

import kotlin.jvm.functions.Function3;

public final class SettingsScreenLambda implements Function3 {
    public final MutableState state;
    public final int index;

    /**
     * The index is fixed at construction and selects a branch in invoke. Values from 17 upward,
     * and negative ones, all fall to the default branch.
     */
    public SettingsScreenLambda(int i, MutableState mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The scope type must fit the index, or the cast throws ClassCastException. Indexes 0, 1
        // and 7 to 11 expect RowScope, and 2 expects LazyItemScope. Indexes 3 to 6, 12 to 16 and
        // the default expect ColumnScope. The third argument is unboxed from Integer.
        switch (index) {
            case 0:
                // Row and lazy-item renderers take the state before the scope. Column renderers
                // take the scope first.
                return DanmuApiSettingsPageKt.danmuApiRowContent(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return HistoryPageKt.historyRowContent(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                // This is the only branch that casts the scope to LazyItemScope.
                return HomePageKt.homeItemContent(this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return KernelSettingsPageKt.kernelSettingsContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return KernelSettingsPageKt.kernelOptionsContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return MpvSettingsPageKt.mpvSettingsContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return MpvSettingsPageKt.mpvOptionsContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ParseListSettingsPageKt.parseListRowContent(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return PhpInterfacesPageKt.phpInterfacesRowContent(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return PluginCenterPageKt.pluginCenterRowContent(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                // Indexes 9, 10 and 11 all go to PluginCenterPageKt but call different functions.
                return PluginCenterPageKt.pluginListRowContent(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return PluginCenterPageKt.pluginActionsRowContent(this.state, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return SearchSettingsSheetKt.searchSettingsContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return SearchSettingsSheetKt.searchOptionsContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return SettingsPageKt.settingsSectionContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return ThemeSettingsPageKt.themeSettingsContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ThemeSettingsPageKt.themeColorContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Here the default serves as the theme mode branch, so any index not matched above
                // renders theme mode content.
                return ThemeSettingsPageKt.themeModeContent((ColumnScope) obj, this.state, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
