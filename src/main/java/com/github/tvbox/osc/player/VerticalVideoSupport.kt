/*
 * Decides whether fullscreen playback should go portrait by watching video sizes, sharing the
 * result through volatile fields and a Compose state. onVideoSize raises a pending request when
 * the orientation first appears or flips; consumePending clears it once acted on, and reset wipes
 * everything for the next video. Pure helpers map fullscreen wishes to orientation codes.
 */
package com.github.tvbox.osc.player

import androidx.compose.runtime.mutableStateOf
import com.github.tvbox.osc.util.KV
import kotlin.jvm.JvmStatic

object VerticalVideoSupport {

    const val ORIENTATION_NONE = 0
    const val ORIENTATION_PORTRAIT = 1
    const val ORIENTATION_LANDSCAPE = 2

    @JvmStatic
    fun fullscreenTargetOrientation(full: Boolean, wantPortrait: Boolean): Int {
        return if (!full) ORIENTATION_NONE else if (wantPortrait) ORIENTATION_PORTRAIT else ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun shouldClearRotatingFlag(currentOrientation: Int, targetOrientation: Int): Boolean {
        return targetOrientation != ORIENTATION_NONE && currentOrientation == targetOrientation
    }

    private val _portraitRequest = mutableStateOf(false)
    val portraitRequest: Boolean get() = _portraitRequest.value

    @Volatile
    private var lastW = 0
    @Volatile
    private var lastH = 0
    @Volatile
    private var lastWasPortrait = false
    @Volatile
    private var sawAnySize = false
    @Volatile
    private var portraitVideo = false
    @Volatile
    private var pendingPortrait = false

    fun isPortraitVideo(): Boolean = portraitVideo

    fun onVideoSize(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        // A new size restarts detection, so the check below publishes its orientation even when it
        // matches the previous video's.
        if (width != lastW || height != lastH) {
            lastW = width
            lastH = height
            sawAnySize = false
            lastWasPortrait = false
        }
        if (!KV.get("vertical_auto_fullscreen", true)) return

        val p = height > width
        // Repeated callbacks with the same size and orientation publish nothing.
        if (!sawAnySize || p != lastWasPortrait) {
            sawAnySize = true
            lastWasPortrait = p
            portraitVideo = p
            // The pending flag is picked up later through consumePending().
            pendingPortrait = p
            _portraitRequest.value = p
        }
    }

    fun consumePending(): Boolean {
        // Returns true only once per raised request, and clears the Compose state too so observers
        // stop seeing it.
        if (!pendingPortrait) return false
        pendingPortrait = false
        _portraitRequest.value = false
        return true
    }

    fun reset() {
        sawAnySize = false
        lastWasPortrait = false
        lastW = 0
        lastH = 0
        pendingPortrait = false
        _portraitRequest.value = false
        portraitVideo = false
    }
}
