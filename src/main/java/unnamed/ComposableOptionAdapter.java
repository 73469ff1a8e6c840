/*
 * Defers drawing a text label with an enabled flag until Compose supplies its Composer and change
 * bits. The mode picks one of three label composables, and each receives the same text and flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.player.ui.EpisodeSheetKt;
import com.github.tvbox.osc.ui.components.OptionMenuKt;
import com.github.tvbox.osc.ui.page.DanmuLoginPageKt;

import kotlin.jvm.functions.Function2;

public final class ComposableOptionAdapter implements Function2 {
    /**
     * Mode 0 selects the login chip label and mode 1 the episode button label. Any other value,
     * including the 2 fixed by the two-argument constructor, selects the option menu label.
     */
    public final int mode;
    public final boolean enabled;
    public final String text;

    /**
     * Arguments come in the order mode, text, flag. The two-argument form below takes text and
     * flag only.
     */
    public ComposableOptionAdapter(int i, String str, boolean z) {
        this.mode = i;
        this.enabled = z;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return DanmuLoginPageKt.renderPlatformChipLabel(this.text, this.enabled, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return EpisodeSheetKt.episodeButtonContent(this.text, this.enabled, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return OptionMenuKt.optionLabel(this.text, this.enabled, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ComposableOptionAdapter(String str, boolean z) {
        this.mode = 2;
        this.text = str;
        this.enabled = z;
    }
}
