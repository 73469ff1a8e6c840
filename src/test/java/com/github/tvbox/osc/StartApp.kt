package com.github.tvbox.osc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.MarketStub
import java.io.File
import java.time.Duration

/**
 * The start command: launches an activity of the app (system property start.activity, default the
 * launcher) with string extras from start.extras ("k=v,k2=v2"), lets it run start.idle.ms
 * (default 2000), writes a PNG of the window to start.png (default target/start.png) and prints
 * every text on screen. With start.market=true the plug-in market stand-in (stubs.MarketStub) answers
 * meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val name = System.getProperty("start.activity").orEmpty().ifBlank {
            ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!.component!!.className
        }
        // An activity whose file is not in the build yet (left-out.txt) cannot be started.
        assumeTrue("$name is not built", runCatching { Class.forName(name) }.isSuccess)
        // The app's native library folder holds its node runner (JS sites, node services): here the stand-in folder.
        ctx.applicationInfo.nativeLibraryDir = File("../stubs/node").absolutePath
        val intent = Intent().setClassName(ctx, name)
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('=').trim(), it.substringAfter('='))
        }
        val market = if (System.getProperty("start.market").toBoolean()) MarketStub.start() else null
        // Screens that animate forever never let the looper go idle: frames are run by hand.
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        val idle = System.getProperty("start.idle.ms").orEmpty().toLongOrNull() ?: 2000L
        // Background work (config loads) lands on the main looper between the slices.
        var left = idle
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            left -= 100
        }
        market?.close()
        val window = controller.get().window.decorView
        val png = File(System.getProperty("start.png").orEmpty().ifBlank { "target/start.png" })
        png.absoluteFile.parentFile?.mkdirs()
        val bmp = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bmp))
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(window, texts)
        println("start: $name -> ${png.absolutePath}")
        texts.forEach { println("text: $it") }
        assertTrue(png.length() > 0)
    }

    private fun collectTexts(v: View, out: MutableList<String>) {
        if (v is ViewRootForTest) collectTexts(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is TextView && v.isShown) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collectTexts(v.getChildAt(i), out)
    }

    private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { collectTexts(it, out) }
    }
}
