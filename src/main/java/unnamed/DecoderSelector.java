/*
 * Chooses among three sources of decoder lists for a codec query, fixed per instance by kind.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.github.tvbox.osc.player.ExoPlayer;

import java.util.List;

public final class DecoderSelector implements MediaCodecSelector {
    public final int kind;

    public DecoderSelector(int i) {
        this.kind = i;
    }

    /**
     * kind 0 asks ExoPlayer.getDecoderInfos, 1 asks MediaCodecUtil.getDecoderInfos, and any other
     * value asks MediaCodecSelector.a. A DecoderQueryException from the lookup propagates
     * unchanged to the caller.
     */
    @Override // androidx.media3.exoplayer.mediacodec.MediaCodecSelector
    public final List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        switch (this.kind) {
            case 0:
                return ExoPlayer.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
            case 1:
                return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
            default:
                return MediaCodecSelector.a(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        }
    }
}
