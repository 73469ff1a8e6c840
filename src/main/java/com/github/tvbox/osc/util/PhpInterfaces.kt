/*
 * Manages the user's PHP scripts. It lists .php files from two runtime directories and skips
 * hidden, underscore, config and reserved names. It imports scripts from a content URI or an HTTP
 * download, and every import goes through save into the home directory. It builds local or LAN
 * URLs under the server's php/ path and resolves each script's vod/live type from a KV tag or its
 * name. To test a script it starts the server, polls it, then fetches the script without following
 * redirects. Import, save and delete return null on success and a message on failure.
 */
package com.github.tvbox.osc.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import com.github.catvod.net.OkHttp
import com.github.tvbox.osc.php.PhpRuntime
import com.github.tvbox.osc.server.ControlManager
import com.github.tvbox.osc.server.RemoteServer
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 「我的 PHP 接口」工具：
 *   - 枚举 PHP 文件（排除系统保留名）
 *   - 导入（从内容 URI 复制 / 从网络下载）
 *   - 生成本地 / 局域网访问地址
 *   - 测试请求（发原始 HTTP 请求，检查 Location / Content-Type）
 */
object PhpInterfaces {

    /** 系统保留名，不算用户接口 */
    private val RESERVED = setOf(
        "_bridge.php", "_web.php", "config.php", "index.php", "spider.php",
        "example_t4.php", "test_runner.php", "php.ini", "php.ini.tpl"
    )

    /**
     * Example: a 1536-byte file shows "1.5 KB" and a 1048576-byte file shows "1.0 MB"; the length
     * is read on each access, so it follows later writes.
     */
    data class Item(val name: String, val file: File) {
        val sizeText: String
            get() {
                val b = file.length()
                return when {
                    b >= 1024 * 1024 -> String.format("%.1f MB", b / 1024f / 1024f)
                    b >= 1024 -> String.format("%.1f KB", b / 1024f)
                    else -> "$b B"
                }
            }
    }

    // ── 列表 / 定位 ────────────────────────────────────────────────────
    private fun userDir(ctx: Context): File {
        val d = PhpRuntime.home(ctx)
        // The mkdirs result is not checked; if the directory is still missing, writeBytes in save
        // throws and save returns that as its error message.
        if (!d.isDirectory) d.mkdirs()
        return d
    }

    fun list(ctx: Context): List<Item> {
        // 两个目录都列出，同名文件只取先找到的
        val out = LinkedHashMap<String, Item>()
        // home is scanned before userHome, so when both hold the same name, the home copy is
        // listed and the userHome copy is hidden.
        for (d in listOf(PhpRuntime.home(ctx), PhpRuntime.userHome(ctx))) {
            val fs = d.listFiles() ?: continue
            for (f in fs) {
                // endsWith is case-sensitive, so "A.PHP" is skipped here, while the reserved and
                // config checks below compare lowercased names.
                if (!f.isFile || !f.name.endsWith(".php")) continue
                if (f.name.startsWith(".") || f.name.startsWith("_")) continue
                if (f.name.lowercase() in RESERVED) continue
                if (f.name.lowercase().startsWith("config")) continue
                if (!out.containsKey(f.name)) out[f.name] = Item(f.name, f)
            }
        }
        // The map kept first-found order for de-duplication; the result is re-sorted
        // case-insensitively for display.
        return out.values.sortedBy { it.name.lowercase() }
    }

    /**
     * Example: "my api.php" becomes ".../php/my%20api.php" on the address that base returns.
     */
    fun localUrl(name: String): String = base(local = true) + "php/" + encode(name)

    fun lanUrl(name: String): String = base(local = false) + "php/" + encode(name)

    // ── 类型（vod / live）─────────────────────────────────────────────
    // 允许用户给接口标记类型；未标记时按名字关键字推断：含 live/iptv/直播 等就当 live，其它当 vod
    const val TYPE_VOD = "vod"
    const val TYPE_LIVE = "live"
    private const val KV_PREFIX = "php_iface_type::"

    fun typeOf(name: String): String {
        // A KV failure is treated the same as having no tag.
        val manual = runCatching { KV.get(KV_PREFIX + name, null as String?) }.getOrNull()
        // Any stored value other than the two constants is ignored, and the type is guessed from
        // the name.
        if (manual == TYPE_VOD || manual == TYPE_LIVE) return manual
        return guessType(name)
    }

    /** 名字里出现 live/iptv/migu/咪咕/直播/电视/huya/虎牙/douyu/斗鱼/douyin/抖音/bili/cctv/epg → 直播；否则视频 */
    private fun guessType(name: String): String {
        val n = name.lowercase()
        val liveTokens = listOf("live", "iptv", "migu", "咪咕", "直播", "电视",
            "huya", "虎牙", "douyu", "斗鱼", "douyin", "抖音", "bili", "cctv", "epg")
        // This is a plain substring match, so "bilibili.php" and even "olive.php" (it contains
        // "live") resolve to live.
        return if (liveTokens.any { it in n }) TYPE_LIVE else TYPE_VOD
    }

    fun setType(name: String, type: String) {
        // The value is stored without validation and any failure is swallowed; typeOf later
        // ignores values it doesn't recognise.
        runCatching { KV.put(KV_PREFIX + name, type) }
    }

    /** 当前解析为视频源吗？ */
    @JvmStatic
    fun isVodSource(name: String): Boolean = typeOf(name) == TYPE_VOD

    /** 取服务地址（保证以 / 结尾），拿不到时退回 127.0.0.1 */
    private fun base(local: Boolean): String {
        val a = runCatching { ControlManager.get().getAddress(local) }.getOrNull()
        // When the address is null or empty, the loopback URL with RemoteServer.serverPort is used
        // instead.
        val url = if (!a.isNullOrEmpty()) a
                  else "http://127.0.0.1:${RemoteServer.serverPort}/"
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun encode(name: String): String = runCatching {
        // URLEncoder does form encoding, where a space becomes "+"; that is turned into %20 for a
        // path segment. A literal "+" is already %2B, so it isn't affected.
        URLEncoder.encode(name, "UTF-8").replace("+", "%20")
    }.getOrDefault(name)

    private fun client(): OkHttpClient = OkHttp.client(30_000)

    /**
     * OkHttp 默认自动跟随 3xx。测试时要看 PHP 实际返回的 Location，
     * 所以单独用一个不跟随重定向的 client。
     */
    private fun noRedirect(): OkHttpClient = OkHttp.noRedirect(30_000)

    // ── 导入 ────────────────────────────────────────────────────────────
    /** 从内容 URI 复制。返回 null 成功，否则错误信息 */
    fun importFromUri(ctx: Context, uri: Uri, displayName: String?): String? = try {
        val name = resolveName(ctx, uri, displayName)
        // The whole stream is read into memory before anything is checked.
        val bytes = ctx.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: return "读取失败（拿不到文件内容）"
        if (bytes.isEmpty()) return "文件是空的"
        // save's own result (null or an error message) becomes the return value.
        save(ctx, name, bytes)
    } catch (e: Throwable) {
        "导入失败: ${e.message}"
    }

    /** 从网络下载。返回 null 成功，否则错误信息 */
    fun importFromUrl(ctx: Context, url: String, name: String?): String? {
        val u = url.trim()
        if (!u.startsWith("http://") && !u.startsWith("https://")) return "地址必须以 http 开头"
        return try {
            val req = Request.Builder().url(u).build()
            val resp = client().newCall(req).execute()
            resp.use {
                val body = it.body
                // Non-2xx responses are rejected here because this client follows redirects,
                // unlike the one used by test.
                if (!it.isSuccessful || body == null) return "下载失败: HTTP ${it.code}"
                val bytes = body.bytes()
                if (bytes.isEmpty()) return "下载到的内容是空的"
                // A blank or null name falls back to the last path segment of the URL.
                save(ctx, name?.takeIf { n -> n.isNotBlank() } ?: guessName(u), bytes)
            }
        } catch (e: Throwable) {
            "下载失败: ${e.message}"
        }
    }

    private fun guessName(url: String): String {
        val seg = url.substringBefore('?').substringBefore('#').trimEnd('/').substringAfterLast('/')
        val decoded = runCatching { URLDecoder.decode(seg, "UTF-8") }.getOrDefault(seg)
        return if (decoded.endsWith(".php")) decoded else "imported.php"
    }

    private fun resolveName(ctx: Context, uri: Uri, displayName: String?): String {
        if (!displayName.isNullOrEmpty()) return displayName.trim()
        var name = uri.lastPathSegment ?: ""
        try {
            ctx.contentResolver.query(uri, null, null, null, null)?.use { c ->
                val i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // DISPLAY_NAME replaces lastPathSegment only when the column exists and has a row;
                // query errors leave lastPathSegment in place.
                if (i >= 0 && c.moveToFirst()) c.getString(i)?.let { name = it }
            }
        } catch (_: Throwable) {
        }
        // The name may lack ".php" here; save rejects that case with its own message.
        return name.ifBlank { "imported.php" }
    }

    /** 写入用户目录，返回 null 成功，否则错误信息 */
    fun save(ctx: Context, name: String, bytes: ByteArray): String? {
        // Any directory part is stripped so the file always lands directly in userDir; for
        // example, "a/b\\c.php" becomes "c.php".
        val base = name.trim().substringAfterLast('/').substringAfterLast('\\')
        if (TextUtils.isEmpty(base)) return "文件名为空"
        if (!base.endsWith(".php")) return "文件名必须以 .php 结尾"
        // Any "..", even inside a name such as "a..php", is rejected.
        if (base.contains("..")) return "文件名不合法"
        return try {
            val f = File(userDir(ctx), base)
            // An existing file with the same name is overwritten without warning.
            f.writeBytes(bytes)
            f.absolutePath
            null
        } catch (e: Throwable) {
            "保存失败: ${e.message}"
        }
    }

    fun delete(ctx: Context, item: Item): String? = try {
        // delete() returns false when the file is missing or cannot be removed, and that is
        // reported as a failure.
        if (item.file.delete()) null else "删除失败（文件可能不在可写目录）"
    } catch (e: Throwable) {
        "删除失败: ${e.message}"
    }

    // ── 测试：发请求看返回头 / 首段内容 ─────────────────────────────────
    /**
     * 请求该接口的本地地址，返回人类可读的检测结果文本。
     * `query` 会追加到 local URL 后面（可带可不带 `?`）。
     */
    fun test(name: String, query: String = ""): String {
        // The server is started first: the address carries the port it actually got.
        // The request below is sent even if the server never answered the probe.
        ensureServer()
        // Example: both "a=1" and "?a=1" produce ".../php/x.php?a=1".
        val url = localUrl(name) + if (query.isBlank()) "" else {
            val q = query.trim().removePrefix("?")
            "?$q"
        }
        // 用不跟随重定向的 client，这样能看到 PHP 返回的 Location
        return try {
            val req = Request.Builder().url(url).build()
            val resp = noRedirect().newCall(req).execute()
            resp.use {
                val status = it.code
                val loc = it.header("Location")
                val ctype = it.header("Content-Type")
                // The full body is read, but only the first 400 characters are shown, followed by
                // " …" when it was longer.
                val text = it.body?.string().orEmpty()
                buildString {
                    append("HTTP ").append(status)
                    if (!TextUtils.isEmpty(loc)) append("\nLocation: ").append(loc)
                    if (!TextUtils.isEmpty(ctype)) append("\nContent-Type: ").append(ctype)
                    if (text.isNotEmpty()) {
                        append("\n\n").append(text.take(400))
                        if (text.length > 400) append(" …")
                    } else if (TextUtils.isEmpty(loc)) {
                        append("\n（响应体为空）")
                    }
                }
            }
        } catch (e: Throwable) {
            "请求失败: ${e.message}"
        }
    }

    /**
     * 测试前确保服务在运行：启动服务后轮询 api.html，最多 12 次、每次间隔 500ms，
     * 直到返回成功为止。
     */
    private fun ensureServer() {
        // If starting the server or building its address throws, polling is skipped.
        val probe = try {
            ControlManager.get().startServer()
            base(local = true) + "api.html"
        } catch (_: Throwable) {
            return
        }
        // Up to 12 attempts with 500 ms sleeps, so the wait is about 6 seconds plus request time,
        // and it blocks the calling thread; the sleep also runs after the last failed attempt, and
        // an interrupt ends the wait.
        for (i in 0 until 12) {
            val ok = try {
                val req = Request.Builder().url(probe).build()
                client().newCall(req).execute().use { it.isSuccessful }
            } catch (_: Throwable) {
                false
            }
            if (ok) return
            try { Thread.sleep(500) } catch (_: Throwable) { return }
        }
    }
}
