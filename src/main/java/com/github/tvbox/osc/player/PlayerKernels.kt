/*
 * Chooses and builds the playback kernel from the play_type setting. kernelTypeOf maps a stored
 * type to 1, 2 or 3, and newKernel turns that type into an IjkPlayer, an MpvPlayer or an Exo
 * wrapper. Exo reads its settings while it is built, so a changed setting affects the next kernel
 * created.
 */
package com.github.tvbox.osc.player

import android.content.Context
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.github.tvbox.osc.player.mpv.MpvSupport
import com.github.tvbox.osc.util.KV
import unnamed.BasePlayer
import unnamed.ExoPlayerWrapper

/** "play_type" 的内核：1 IJK，3 mpv（库不可用时 Exo），其余 Exo（2） */
fun kernelTypeOf(type: Int): Int = if (type == 1 || type == 3 && MpvSupport.isAvailable()) type else 2

/** 按 [kernelTypeOf] 给出的类型建内核，详情页与直播共用 */
fun newKernel(ctx: Context, type: Int): BasePlayer = when (type) {
    // Any type other than 1 or 3 builds Exo, including 2 and unknown values.
    1 -> IjkPlayer(ctx)
    3 -> MpvPlayer(ctx)
    else -> newExo(ctx)
}

/** "exo_decode" 为软解码时优先软件解码器；"play_tunnel" 打开隧道播放；"play_prefer_aac" 优先 AAC 音轨 */
private fun newExo(ctx: Context): ExoPlayerWrapper {
    val exo = ExoPlayerWrapper(ctx)
    // Software mode swaps in a renderers factory that prefers software codecs and extension
    // renderers, and that falls back to another decoder when one fails.
    if (KV.get("exo_decode", "硬解码") == "软解码") {
        exo.setRenderersFactory(
            DefaultRenderersFactory(ctx)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                .setMediaCodecSelector(MediaCodecSelector.PREFER_SOFTWARE)
        )
    }
    val tunnel = KV.get("play_tunnel", false)
    val aac = KV.get("play_prefer_aac", false)
    // A track selector is installed only when tunnelling or the AAC preference is on; otherwise
    // none is set here.
    if (tunnel || aac) {
        val selector = DefaultTrackSelector(ctx)
        val params = selector.buildUponParameters().setTunnelingEnabled(tunnel)
        if (aac) params.setPreferredAudioMimeType(MimeTypes.AUDIO_AAC)
        selector.setParameters(params)
        exo.setTrackSelector(selector)
    }
    return exo
}
