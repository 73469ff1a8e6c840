/*
 * Draws danmaku over the player. A downloaded XML danmaku file is parsed into time-sorted items
 * styled by DanmuHelper settings and handed to a DanmakuView. The view is seeked to the current
 * position on every update. Parsing is remembered against the file and a list of the settings that
 * parsing uses, so changing one of those settings re-parses the file. View settings such as alpha,
 * speed and lines are applied on each update without re-parsing.
 */
package com.github.tvbox.osc.player.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.util.Xml
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.github.tvbox.osc.player.danmu.DanmakuEmojiIcons
import com.github.tvbox.osc.player.danmu.DanmakuIcons
import com.github.tvbox.osc.player.danmu.DanmakuView
import com.github.tvbox.osc.player.danmu.DanmuIconSpan
import com.github.tvbox.osc.player.state.PlayerUiState
import com.github.tvbox.osc.util.DanmuHelper
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * Base on-screen time in ms, multiplied by the density factor and divided by the speed setting.
 */
private const val BASE_DISPLAY_MS = 8000f
/** 密度 0 到 2：弹幕停留得越久，同屏越密 */
private val DENSE_FACTORS = floatArrayOf(0.75f, 1f, 1.5f)
/**
 * Matches a bracketed name of 1 to 12 characters that contains no brackets; "[doge]" captures
 * "doge".
 */
private val EMOJI = Regex("\\[([^\\[\\]]{1,12})]")

/**
 * 播放区上的弹幕：已下载的弹幕文件（Bilibili XML）按 [DanmuHelper] 的显示设置解析进弹幕视图，
 * 随播放位置（播放、暂停、跳转、倍速都反映在位置上）显示到点的弹幕；"显示弹幕"关闭时不显示。
 */
@Composable
fun DanmakuLayer(file: String?, ui: PlayerUiState, modifier: Modifier = Modifier) {
    // Returning here takes the view out of composition, so nothing is drawn while danmaku is off.
    if (file == null || !ui.danmuOpen) return
    val ctx = LocalContext.current
    // Lists compare element by element, so a change in any of these values changes the remember
    // key.
    val settings = listOf(
        DanmuHelper.getBlockWords(), DanmuHelper.showScroll(), DanmuHelper.showTop(), DanmuHelper.showBottom(),
        DanmuHelper.getOffset(), DanmuHelper.isMonoWhite(), DanmuHelper.useRandomColor(), DanmuHelper.isSoftPalette(),
        DanmuHelper.isEmojiEnabled(), DanmuHelper.isIconEnabled(), DanmuHelper.getSizeSp(),
    )
    val items = remember(file, settings) {
        if (DanmuHelper.isIconEnabled()) DanmakuIcons.get().preload(ctx)
        // Icon size in px is size sp times scaledDensity; 20 sp at 2.0 gives 40 px.
        parseDanmaku(file, (DanmuHelper.getSizeSp() * ctx.resources.displayMetrics.scaledDensity).toInt())
    }
    val position = ui.position.toLong()
    // The factory builds the view once; the update block runs on each recomposition and reads
    // ui.position, so every position change calls seekTo.
    AndroidView(factory = { DanmakuView(it) }, modifier) { v ->
        v.alpha = DanmuHelper.getAlpha()
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, DanmuHelper.getSizeSp())
        v.typeface = if (DanmuHelper.isBold()) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        v.setShadowLayer(DanmuHelper.getStroke(), 0f, 0f, Color.BLACK)
        // At density 2 and speed 2: 8000 × 1.5 / 2 = 6000 ms.
        v.setDisplayTime((BASE_DISPLAY_MS * DENSE_FACTORS[DanmuHelper.getDense()] / DanmuHelper.getSpeed()).toLong())
        v.setLines(DanmuHelper.getMaxLine())
        v.setMaxCount(DanmuHelper.getMaxCount())
        v.setItems(items)
        v.seekTo(position)
    }
}

/** `<d p="秒,类型,字号,颜色">文字</d>`：类型 1-3 滚动、4 底部、5 顶部；屏蔽词、类型开关、偏移、配色与表情在这里应用 */
private fun parseDanmaku(path: String, iconPx: Int): List<DanmakuView.Item> {
    val out = ArrayList<DanmakuView.Item>()
    val parser = Xml.newPullParser()
    File(path).inputStream().use { input ->
        parser.setInput(input, "UTF-8")
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG || parser.name != "d") continue
            // A missing p attribute splits into [""], so every field below falls back to its
            // default.
            val p = parser.getAttributeValue(null, "p").orEmpty().split(",")
            // nextText reads the element text and moves the parser to the end tag.
            val text = parser.nextText()
            // A missing or non-numeric type counts as 1, which is governed by the scrolling
            // switch.
            val type = p.getOrNull(1)?.toIntOrNull() ?: 1
            val shown = when (type) {
                4 -> DanmuHelper.showBottom()
                5 -> DanmuHelper.showTop()
                else -> DanmuHelper.showScroll()
            }
            if (!shown || DanmuHelper.isBlocked(text)) continue
            val color = when {
                DanmuHelper.isMonoWhite() -> Color.WHITE
                DanmuHelper.useRandomColor() -> if (DanmuHelper.isSoftPalette()) DanmuHelper.softColor(text) else DanmuHelper.randomColor()
                else -> (p.getOrNull(3)?.toLongOrNull() ?: 0xFFFFFF).toInt() or Color.BLACK
            }
            val sb = SpannableStringBuilder(text)
            if (DanmuHelper.isEmojiEnabled()) {
                for (m in EMOJI.findAll(text)) {
                    val index = DanmakuIcons.get().indexOfName(DanmakuEmojiIcons.iconFor(m.groupValues[1]))
                    // Names without an icon stay as plain bracketed text.
                    if (index < 0) continue
                    val icon = DanmakuIcons.get().getScaled(index, iconPx)
                    // m.range.last is inclusive, hence +1; the icon covers the whole "[name]",
                    // brackets included.
                    sb.setSpan(DanmuIconSpan(icon, iconPx / 8), m.range.first, m.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            sb.setSpan(ForegroundColorSpan(color), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val seconds = p.getOrNull(0)?.toDoubleOrNull() ?: 0.0
            // Time in ms is seconds × 1000 plus the offset; 12.5 s with an offset of -500 gives
            // 12000.
            out.add(DanmakuView.Item((seconds * 1000).toLong() + DanmuHelper.getOffset(), sb))
        }
    }
    // The sort is stable, so items with equal times keep their order from the file.
    out.sortBy { it.time }
    return out
}
