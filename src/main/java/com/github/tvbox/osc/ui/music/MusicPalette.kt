package com.github.tvbox.osc.ui.music

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable

/** The seed colour of a cover, from which the player's colour scheme is made. */
object MusicPalette {
    /** Seed used when the cover is missing or not a bitmap. */
    const val DEFAULT_SEED: Int = 0xFF6750A4.toInt()

    /** The cover's average colour (a Bitmap or BitmapDrawable), scaled down to 32×32 first. */
    fun seedOf(image: Any?): Int {
        val bitmap = when (image) {
            is Bitmap -> image
            is BitmapDrawable -> image.bitmap
            else -> null
        } ?: return DEFAULT_SEED
        val small = Bitmap.createScaledBitmap(bitmap, 32, 32, true)
        var r = 0L
        var g = 0L
        var b = 0L
        val pixels = IntArray(32 * 32)
        small.getPixels(pixels, 0, 32, 0, 0, 32, 32)
        for (p in pixels) {
            r += Color.red(p)
            g += Color.green(p)
            b += Color.blue(p)
        }
        val n = pixels.size
        return Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}
