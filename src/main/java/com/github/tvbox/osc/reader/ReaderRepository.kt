package com.github.tvbox.osc.reader

import com.github.catvod.crawler.Spider
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.AbsJson
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.min

/**
 * 阅读（漫画/小说）的数据层，基于站点爬虫源返回的 JSON：
 *  - detailContent(ids)      -> 按 id 取书的详情（书名、封面、简介、目录）
 *  - playerContent(flag, id) -> 按章节 id 取正文（漫画 = 图片列表；小说 = JSON 包着的文本）
 *
 * 爬虫调用是阻塞的，统一放到单独的工作线程上执行并带超时。
 */
object ReaderRepository {

    class ReaderException(message: String) : Exception(message)

    data class BookRef(val sourceKey: String, val id: String, val name: String)
    data class Chapter(val index: Int, val title: String, val id: String)
    data class BookDetail(
        val ref: BookRef,
        val name: String,
        val cover: String,
        val intro: String,
        val chapters: List<Chapter>
    )

    data class ComicPage(val title: String, val images: List<String>)
    data class NovelPage(val title: String, val content: String)

    private const val TAG = "echo-reader"

    private const val CALL_TIMEOUT_SECONDS = 25L

    // 所有爬虫调用都在这一根守护线程上排队执行。
    private val worker: ExecutorService = Executors.newSingleThreadExecutor { r -> newWorkerThread(r) }

    /**
     * Runs the block on the single worker and waits at most CALL_TIMEOUT_SECONDS. An empty result
     * counts as a failure, so this returns only non-empty text or throws ReaderException.
     */
    private fun callSpider(sourceKey: String, what: String, block: (Spider) -> String?): String? {
        val future: Future<Pair<String?, String?>> = worker.submit<Pair<String?, String?>> {
            resolveSpider(sourceKey, block, what)
        }
        return try {
            // The timeout counts from submission, so time spent queued behind an earlier, slower
            // call is included.
            val (result, error) = future.get(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            when {
                !result.isNullOrEmpty() -> result
                error != null -> throw ReaderException(error)
                else -> throw ReaderException("$what 没有返回内容")
            }
        } catch (e: ReaderException) {
            // Must come before the Throwable catch, or messages built above would be wrapped a
            // second time.
            throw e
        } catch (e: TimeoutException) {
            // Interrupts the worker. A block that ignores interruption still occupies the single
            // thread.
            future.cancel(true)
            throw ReaderException("$what 超时了，换个源或稍后再试")
        } catch (e: Throwable) {
            throw ReaderException("$what 出错：${e.message}")
        }
    }

    /** 在工作线程上取到站点对应的爬虫并调用：返回值或错误信息，二者只会有一个非空。 */
    private fun resolveSpider(
        sourceKey: String,
        block: (Spider) -> String?,
        what: String
    ): Pair<String?, String?> {
        // Failures are caught here on the worker and returned as text, so the caller sees an error
        // message rather than an ExecutionException.
        return try {
            val source = ApiConfig.get().getSource(sourceKey)
                ?: return null to "找不到这个源"
            val spider = ApiConfig.get().getCSP(source)
                ?: return null to "源不可用"
            block(spider) to null
        } catch (e: Throwable) {
            null to (e.message ?: "调用失败")
        }
    }

    private fun fetchDetailContent(id: String, spider: Spider) = spider.detailContent(arrayListOf(id))
    private fun fetchComicContent(chapter: Chapter, spider: Spider) = spider.playerContent("", chapter.id, ArrayList())
    private fun fetchNovelContent(chapter: Chapter, spider: Spider) = spider.playerContent("", chapter.id, ArrayList())

    /** 站点源声明的内容类型，找不到源时为空串。 */
    fun contentTypeOf(sourceKey: String): String {
        return ApiConfig.get().getSource(sourceKey)?.contentType ?: ""
    }

    /** 取书的详情：封面(vod_pic)、简介(vod_content)、章节目录(vod_play_url 的第一条播放线)。 */
    fun loadDetail(sourceKey: String, id: String, fallbackName: String): BookDetail {
        val result = callSpider(sourceKey, "detailContent") { fetchDetailContent(id, it) }
            ?: throw ReaderException("拿不到书籍信息，可能是网络问题或站点已失效")
        val obj = JSONObject(result)
        val list = obj.optJSONArray("list") ?: throw ReaderException("站点返回的内容是空的")
        if (list.length() == 0) throw ReaderException("站点没有返回这本书")
        val item = list.optJSONObject(0) ?: throw ReaderException("站点返回的内容格式不对")

        val name = cleanBookName(item.optString("vod_name").ifEmpty { fallbackName })
        val cover = item.optString("vod_pic")
        val intro = item.optString("vod_content")
        val playUrl = item.optString("vod_play_url")
        val chapters = parseChapters(playUrl)

        return BookDetail(BookRef(sourceKey, id, name), name, cover, intro, chapters)
    }

    /**
     * 有的站点把作者、简介、字数等信息和书名拼在一起塞进 vod_name：
     * 在已知关键字处截断（关键字出现在开头时不截），再去掉末尾的字数/阅读量和多余的分隔符。
     */
    fun cleanBookName(raw: String): String {
        val name = raw.trim()
        if (name.isEmpty()) return name
        val markers = listOf("作者：", "作者:", "主角：", "主角:", "简介：", "简介:", "客服电话", "字数：", "状态：")
        // The earliest marker wins. Example: "书名作者：X 简介：Y" becomes "书名".
        var cut = -1
        for (m in markers) {
            val i = name.indexOf(m)
            // A marker at index 0 is ignored so that a name starting with a marker is not cut to
            // empty.
            if (i > 0) cut = if (cut < 0) i else min(cut, i)
        }
        val head = if (cut > 0) name.substring(0, cut) else name
        // 去掉末尾的“数字万字…”和“数字万次阅读…”
        val noTail = Regex("""\d+(\.\d+)?万字.*$""").replace(head, "")
        // Example: "书名 12.5万字 连载" loses everything from "12.5万字" on, then trailing punctuation and
        // spaces are trimmed.
        return Regex("""\d+(\.\d+)?万?次阅读.*$""").replace(noTail, "")
            .trim()
            .trimEnd('，', ',', '。', ';', '；', '-', '—')
            .trim()
    }

    /** 取漫画某一话的图片列表（站点返回 pics://url&&url...）。 */
    fun loadComicPage(sourceKey: String, chapter: Chapter): ComicPage {
        val result = callSpider(sourceKey, "playerContent") { fetchComicContent(chapter, it) }
            ?: throw ReaderException("这一话加载失败")
        val url = JSONObject(result).optString("url")
        if (url.isEmpty()) throw ReaderException("站点没有返回图片")
        if (!url.startsWith("pics://")) {
            throw ReaderException("站点返回的不是图片列表（${url.take(48)}）")
        }
        val images = url.removePrefix("pics://")
            .split("&&")
            .map { it.trim() }
            .filter { it.startsWith("http") }
        if (images.isEmpty()) throw ReaderException("这一话没有图片（站点可能改版或需要换源）")
        return ComicPage(chapter.title, images)
    }

    /** 取小说某一章的正文（站点把标题+正文包成 JSON 文本塞在 url 里）。 */
    fun loadNovelPage(sourceKey: String, chapter: Chapter): NovelPage {
        val result = callSpider(sourceKey, "playerContent") { fetchNovelContent(chapter, it) }
            ?: throw ReaderException("这一章加载失败")
        val url = JSONObject(result).optString("url")
        if (url.isEmpty()) throw ReaderException("站点没有返回正文")
        if (!url.startsWith("novel://")) {
            throw ReaderException("站点返回的不是小说正文（${url.take(48)}）")
        }
        val json = url.removePrefix("novel://")
        val content: JSONObject = try {
            JSONObject(json)
        } catch (e: Throwable) {
            throw ReaderException("正文解析失败")
        }
        // Falls back to the title from the catalogue when the page carries none.
        val title = content.optString("title").ifEmpty { chapter.title }
        val text = content.optString("content")
        if (text.isBlank()) throw ReaderException("这一章是空的")
        return NovelPage(title, normalizeNovelText(text))
    }

    private fun parseChapters(playUrl: String?): List<Chapter> {
        if (playUrl.isNullOrBlank()) return emptyList()
        // 多条播放线（不同来源的目录）取第一条；每条里是 "标题$id#标题$id"。
        val firstFlag = playUrl.split("\$\$\$").firstOrNull().orEmpty()
        if (firstFlag.isBlank()) return emptyList()

        val raw = firstFlag.split("#").mapNotNull { part ->
            val trimmed = part.trim()
            if (trimmed.isEmpty()) return@mapNotNull null
            val dollar = trimmed.indexOf('$')
            // 只给了 id、没带标题时，就把 id 当标题
            if (dollar <= 0) trimmed.substring(dollar + 1).trim().let { Chapter(0, it, it) }
            else Chapter(0, trimmed.substring(0, dollar).trim(), trimmed.substring(dollar + 1).trim())
        }
        // Indexes are assigned after empty parts are dropped, so they run 0, 1, 2… with no gaps.
        // Example: "第1章$a1##第2章$a2" gives indexes 0 and 1.
        return raw.mapIndexed { i, c -> c.copy(index = i) }
    }

    private fun newWorkerThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, "reader-io")
        // A daemon thread does not keep the process alive while a spider call hangs.
        thread.isDaemon = true
        return thread
    }

    /**
     * The order matters. CRLF is replaced before lone CR so that it does not become two newlines,
     * and <br> is turned into a newline before other tags are stripped. Runs of 3 or more newlines
     * collapse to one blank line.
     */
    fun normalizeNovelText(raw: String): String {
        return raw
            .replace("\r\n", "\n")
            .replace('\r', '\n')
            .replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n")
            .replace(Regex("<[^>]+>"), "")
            .replace("\u00A0", " ")
            .replace(Regex("\n{3,}"), "\n\n")
            .trim()
    }

    /**
     * Returns null when there is no vod or its id is empty. A missing name becomes "".
     */
    fun refOf(sourceKey: String, vod: AbsJson.AbsJsonVod?): BookRef? {
        vod ?: return null
        val id = vod.vod_id.orEmpty()
        if (id.isEmpty()) return null
        return BookRef(sourceKey, id, vod.vod_name.orEmpty())
    }
}
