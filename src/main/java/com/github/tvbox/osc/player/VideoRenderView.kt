/*
 * A Compose wrapper that hosts a TextureView or a SurfaceView and hands its Surface to the caller.
 * The view is sized to an aspect ratio chosen from scale and the video size. play_render is read
 * only when the AndroidView factory runs, so a changed setting takes effect only in a newly
 * created view. onSurface receives a Surface when one becomes available and null when it is
 * destroyed.
 */
package com.github.tvbox.osc.player

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.github.tvbox.osc.util.KV

/**
 * 视频画面："play_render" 为 0 时用 TextureView，否则 SurfaceView；[scale] 为画面比例
 * （0 默认按视频宽高，1 为 16:9，2 为 4:3，3 填充）。画面的 surface 建好或销毁时交给 [onSurface]。
 */
@Composable
fun VideoRenderView(scale: Int, videoWidth: Int, videoHeight: Int, onSurface: (Surface?) -> Unit) {
    // A ratio of 0 means the view fills the box. For scale 0 or any unknown value, a 1920x1080
    // video gives about 1.78. An unknown size (zero or negative) falls back to 16:9.
    val ratio = when (scale) {
        1 -> 16f / 9f
        2 -> 4f / 3f
        3 -> 0f
        else -> if (videoWidth > 0 && videoHeight > 0) videoWidth.toFloat() / videoHeight else 16f / 9f
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AndroidView(
            factory = { ctx ->
                if ((KV.get("play_render", 1) as Number).toInt() == 0) {
                    TextureView(ctx).apply {
                        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                            // A new Surface wraps the SurfaceTexture each time it becomes
                            // available.
                            override fun onSurfaceTextureAvailable(st: SurfaceTexture, w: Int, h: Int) = onSurface(Surface(st))
                            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, w: Int, h: Int) {}
                            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                                onSurface(null)
                                // Returning true lets TextureView release the SurfaceTexture
                                // itself.
                                return true
                            }
                            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
                        }
                    }
                } else {
                    SurfaceView(ctx).apply {
                        holder.addCallback(object : SurfaceHolder.Callback {
                            override fun surfaceCreated(h: SurfaceHolder) = onSurface(h.surface)
                            override fun surfaceChanged(h: SurfaceHolder, f: Int, w: Int, ht: Int) {}
                            override fun surfaceDestroyed(h: SurfaceHolder) = onSurface(null)
                        })
                    }
                }
            },
            modifier = if (ratio > 0f) Modifier.aspectRatio(ratio) else Modifier.fillMaxSize(),
        )
    }
}
