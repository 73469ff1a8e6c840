/*
 * Captures a video, a modifier and two ints so that, when the Compose runtime invokes it with a
 * Composer and a change mask, it calls a VodCardKt function with all of them. Kind 0 calls
 * restartVodCard; any other kind calls restartVodCardItem.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.ui.components.VodCardKt;

import kotlin.jvm.functions.Function2;

public final class VodCardComposable implements Function2 {
    public final Movie.Video video;
    public final Modifier modifier;
    public final int kind;
    /**
     * first and second reach the callee in that order, after the video and the modifier.
     */
    public final int first;
    public final int second;

    public VodCardComposable(Movie.Video video, Modifier modifier, int first, int second, int kind) {
        this.kind = kind;
        this.video = video;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The change mask is unboxed from an Integer, so a null second argument throws
                // NullPointerException.
                int changed = (Integer) obj2;
                return VodCardKt.restartVodCard(video, modifier, first, second, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return VodCardKt.restartVodCardItem(video, modifier, first, second, composer, changed);
            }
        }
    }
}
