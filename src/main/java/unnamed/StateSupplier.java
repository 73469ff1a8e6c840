/*
 * Zero-argument action that closes over one MutableState and passes it to a helper picked by kind,
 * returning that helper's result. A single class serves helpers from MpvConfigPageKt,
 * MpvSettingsPageKt, MusicPlayerScreenKt, NovelReaderScreenKt, OptionMenuKt,
 * ParseListSettingsPageKt, PartitionListActivityKt and PhpInterfacesPageKt. Kinds 0 to 28 each
 * name one helper, and any other value, negatives included, calls toggleInterfaceMenu.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.github.tvbox.osc.reader.NovelReaderScreenKt;
import com.github.tvbox.osc.ui.activity.PartitionListActivityKt;
import com.github.tvbox.osc.ui.components.OptionMenuKt;
import com.github.tvbox.osc.ui.music.MusicPlayerScreenKt;
import com.github.tvbox.osc.ui.page.MpvConfigPageKt;
import com.github.tvbox.osc.ui.page.MpvSettingsPageKt;
import com.github.tvbox.osc.ui.page.ParseListSettingsPageKt;
import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;

import kotlin.jvm.functions.Function0;

public final class StateSupplier implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * The state is passed to the helper as is; this class neither reads nor writes it.
     */
    public StateSupplier(int kind, MutableState mutableState) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        MutableState mutableState = this.state;
        // Targets are grouped by name into opposite pairs on adjacent kinds, such as 0 and 1 or 8
        // and 9, while 16 and the default are lone toggles and 2 and 3 toggle and dismiss one
        // menu.
        switch (kind) {
            case 0:
                // Kinds 0 to 5 stay within MpvConfigPageKt, covering a dialog, a menu and an
                // editor by their helper names.
                return MpvConfigPageKt.openConfigDialog(mutableState);
            case 1:
                return MpvConfigPageKt.closeConfigDialog(mutableState);
            case 2:
                return MpvConfigPageKt.toggleConfigMenu(mutableState);
            case 3:
                return MpvConfigPageKt.dismissConfigMenu(mutableState);
            case 4:
                return MpvConfigPageKt.openConfigEditor(mutableState);
            case 5:
                return MpvConfigPageKt.closeConfigEditor(mutableState);
            case 6:
                return MpvSettingsPageKt.openSettingsDialog(mutableState);
            case 7:
                return MpvSettingsPageKt.closeSettingsDialog(mutableState);
            case 8:
                return MusicPlayerScreenKt.showPlaylist(mutableState);
            case 9:
                return MusicPlayerScreenKt.hidePlaylist(mutableState);
            case 10:
                return NovelReaderScreenKt.showReaderMenu(mutableState);
            case 11:
                return NovelReaderScreenKt.hideReaderMenu(mutableState);
            case 12:
                return NovelReaderScreenKt.showChapterList(mutableState);
            case 13:
                return NovelReaderScreenKt.hideChapterList(mutableState);
            case 14:
                return NovelReaderScreenKt.showReaderSettings(mutableState);
            case 15:
                return NovelReaderScreenKt.hideReaderSettings(mutableState);
            case 16:
                return NovelReaderScreenKt.toggleReaderControls(mutableState);
            case 17:
                // Kinds 17 and 18 reach the OptionMenuKt helpers rather than a page-specific file.
                return OptionMenuKt.expandMenu(mutableState);
            case 18:
                return OptionMenuKt.collapseMenu(mutableState);
            case 19:
                return ParseListSettingsPageKt.showAddDialog(mutableState);
            case 20:
                return ParseListSettingsPageKt.hideAddDialog(mutableState);
            case 21:
                return ParseListSettingsPageKt.showEditDialog(mutableState);
            case 22:
                return ParseListSettingsPageKt.hideEditDialog(mutableState);
            case 23:
                return PartitionListActivityKt.showPartitionMenu(mutableState);
            case 24:
                return PartitionListActivityKt.hidePartitionMenu(mutableState);
            case 25:
                return PhpInterfacesPageKt.showInterfaceDialog(mutableState);
            case 26:
                return PhpInterfacesPageKt.hideInterfaceDialog(mutableState);
            case 27:
                return PhpInterfacesPageKt.showDeleteDialog(mutableState);
            case 28:
                return PhpInterfacesPageKt.hideDeleteDialog(mutableState);
            default:
                // Kind 29 and every value outside 0 to 28 end here, so an unexpected kind acts as
                // toggleInterfaceMenu.
                return PhpInterfacesPageKt.toggleInterfaceMenu(mutableState);
        }
    }
}
