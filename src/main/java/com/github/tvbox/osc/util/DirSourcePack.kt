/*
 * Scans a directory tree picked through a SAF tree URI for .py, .js and .php files and packs them
 * into one spiders JSON file under the app's external config directory. scanAndPack tries to
 * resolve the tree to a readable directory and walk it with File; if that fails, it queries
 * DocumentsContract child documents instead. Both walks build relative-path Entry lists, bounded
 * by MAX_SITES and MAX_DEPTH. Each entry becomes a (key, name, api) triple, and the tree branch
 * first copies the source into the config directory. The triples are serialized by
 * PySourcePack.sites and written, and Result reports the outcome.
 */
package com.github.tvbox.osc.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import com.github.tvbox.osc.R
import java.io.File

/**
 * 目录式爬虫源打包。
 *
 * 扫描目录树（能解析成可读卡路径时直扫，否则走 SAF 遍历），把其中每个 `.py` / `.js` / `.php`
 * 源文件作为一个站点，打包成一份 spiders_*.json 聚合配置，写进 config/<树URI的MD5>/ 下。
 */
object DirSourcePack {

    // 只识别这三种源扩展名（点号开头命名约定的"隐藏/私有"文件仍跳过）
    private val SPIDER_EXTS = listOf(".py", ".js", ".php")

    // 这些目录名视为噪声，不进入扫描
    private val SKIP_DIRS = setOf(
        "__pycache__", ".git", ".svn", "node_modules", ".idea"
    )

    // 单目录树最多扫出多少个源
    private const val MAX_SITES = 500

    // 跳过单文件 >32MB
    private const val MAX_FILE_SIZE = 32L * 1024 * 1024

    // 扫描最大深度
    private const val MAX_DEPTH = 12

    /**
     * 打包结果。
     * - [api]：pack 成功时是 spiders_*.json 的 clan:// URL；失败时为 null
     * - [sites]：实际写入 sites[] 的 (key, name, api) 列表（供 UI 预览）
     * - [scanned]：扫描出的源数量
     * - [error]：失败原因（成功时为 null）
     * - [truncated]：扫描数是否达到 MAX_SITES 上限
     */
    class Result(
        val api: String?,
        val sites: List<Triple<String, String, String>>,
        val scanned: Int,
        val error: String?,
        val truncated: Boolean = false,
    )

    /**
     * Paths use "/" separators with no leading slash, for example "lib/foo.py" for a file one
     * directory below the root.
     */
    data class Entry(val relative: String) // 相对根的路径（含 "/"）

    /**
     * 扫描目录树并打包。
     *
     * 树 URI 能解析成可读的卡路径目录 → 卡路径直扫；否则 → SAF DocumentFile 遍历。
     *
     * @param tree 目录树根（SAF 树URI）
     * @param sitePrefix 站点名前缀（仅 SAF 遍历分支使用）
     * @return Result；失败时 api=null 且 error 描述原因
     */
    fun scanAndPack(context: Context, tree: Uri, sitePrefix: String): Result {
        val basePath = Environment.getExternalStorageDirectory().absolutePath
        /**
         * A non-null rootPath picks the File branch here and again when building sites, so both
         * branch choices must agree; an unreadable or missing directory falls through to the SAF
         * branch.
         */
        val rootPath = treePath(context, tree)?.takeIf { File(it).let { f -> f.isDirectory && f.canRead() } }

        val entries = if (rootPath != null) scanByFile(rootPath) else scanByTree(context, tree)
        /**
         * An empty list can also mean the walk failed quietly: a null listFiles result and any
         * exception in collectDocuments both stop the scan without error.
         */
        if (entries.isEmpty()) {
            // 扫出 0 项且本地无全盘权限 → 引导用户先去设全盘权限再回来点打包
            if (!PermissionHelper.isStorageGranted(context)) {
                return Result(null, emptyList(), 0,
                    context.getString(R.string.dir_scan_need_permission))
            }
            return Result(null, emptyList(), 0, context.getString(R.string.dir_scan_empty))
        }

        // 卡路径扫出但本地无全盘权限、且本树未被已记住的树覆盖：记住本树 URI
        if (rootPath != null && !PermissionHelper.isStorageGranted(context)
            && !LocalSourceTree.covers(context, rootPath)) {
            // The tree is remembered only in the File branch, when storage permission is missing
            // and no remembered tree already covers rootPath.
            LocalSourceTree.remember(context, tree)
        }

        // 把相对路径列表转成 sites 列表（api 形态按扫描分支区分）
        val sites = if (rootPath != null) {
            buildFileSites(entries, rootPath, basePath)
        } else {
            buildTreeSites(context, tree, entries, sitePrefix)
        }
        /**
         * Only the SAF branch can reach this, when every document lookup or copy fails; the File
         * branch maps entries to sites one for one.
         */
        if (sites.isEmpty()) return Result(null, emptyList(), 0, context.getString(R.string.dir_scan_empty))

        // 配置目录以树 URI 的 MD5 命名，文件名取其头 8 位
        val treeKey = MD5.encode(tree.toString())
        val externalFilesPath = FileUtils.getExternalFilesPath()
        val configDir = File(File(externalFilesPath, "config"), treeKey)
        val packDir = configDir // spiders_*.json 与复制过来的源文件落在同一目录
        val fileName = "spiders_${treeKey.take(8)}.json"
        val sitesFile = File(packDir, fileName)
        val api = toClanApi(sitesFile.absolutePath, basePath)

        val json = PySourcePack.sites(sites)
        val written = writeText(sitesFile, json)
        /**
         * A null api still counts as failure even though the JSON was already written, and the
         * sites list is still returned for preview.
         */
        if (!written || api == null) {
            return Result(null, sites, entries.size, context.getString(R.string.dir_scan_write_failed))
        }

        /**
         * The check uses >=, so a tree with exactly 500 sources is reported as truncated even if
         * nothing was cut off.
         */
        return Result(api, sites, entries.size, null, truncated = entries.size >= MAX_SITES)
    }

    // 树 URI → 卡路径；解析失败返回 null
    private fun treePath(context: Context, tree: Uri): String? = try {
        val treeDocumentId = DocumentsContract.getTreeDocumentId(tree)
        // Any exception, such as a URI that is not a tree URI, is caught below and yields null,
        // which sends the scan to the SAF branch.
        treeDocPath(treeDocumentId, Environment.getExternalStorageDirectory().absolutePath)
    } catch (_: Throwable) {
        null
    }

    // ---- 扫描：卡路径直扫 ----
    private fun scanByFile(rootPath: String): List<Entry> {
        val out = ArrayList<Entry>()
        collectFiles(File(rootPath), "", out)
        return out
    }

    private fun collectFiles(dir: File, prefix: String, out: MutableList<Entry>, depth: Int = 0) {
        // The root is depth 0, so directories 12 levels below it are still listed and depth 13 is
        // cut off.
        if (depth > MAX_DEPTH || out.size >= MAX_SITES) return
        // Sorting by lowercase name makes the walk order fixed, and that order decides which files
        // survive the MAX_SITES cutoff. A null listing ends this directory silently.
        val kids = dir.listFiles()?.sortedBy { it.name.lowercase() } ?: return
        for (f in kids) {
            // Checked for each child, so once a nested call fills the list, every enclosing loop
            // stops too.
            if (out.size >= MAX_SITES) return
            val name = f.name
            if (f.isDirectory) {
                if (!isNoiseDir(name)) {
                    collectFiles(f, if (prefix.isEmpty()) name else "$prefix/$name", out, depth + 1)
                }
            } else {
                // The size limit is checked here only in the File branch; in the SAF branch,
                // copyDocument enforces it while copying.
                if (isSpider(name) && f.length() <= MAX_FILE_SIZE) {
                    out.add(Entry(if (prefix.isEmpty()) name else "$prefix/$name"))
                }
            }
        }
    }

    private fun buildFileSites(entries: List<Entry>, rootPath: String, basePath: String): List<Triple<String, String, String>> =
        entries.map { e ->
            val abs = File(rootPath, e.relative).absolutePath
            // Salting with the absolute path keeps keys distinct across trees, e.g. "a/b.py" gives
            // "a_b_" plus six hash characters.
            val key = keyOf(e.relative, abs)
            val name = nameOf(e.relative, "")
            // 卡路径 → clan:// 形态；转换不了时退回相对路径
            val api = toClanApi(abs, basePath) ?: "./${e.relative}"
            Triple(key, name, api)
        }

    // ---- 扫描：SAF DocumentFile 遍历（content:// 树）----
    private fun scanByTree(context: Context, rootUri: Uri): List<Entry> {
        val out = ArrayList<Entry>()
        val rootDocId = try {
            DocumentsContract.getTreeDocumentId(rootUri)
        } catch (_: Throwable) {
            return out
        }
        collectDocuments(context, rootUri, rootDocId, "", out)
        return out
    }

    private fun collectDocuments(
        context: Context,
        rootUri: Uri,
        parentDocId: String,
        prefix: String,
        out: MutableList<Entry>,
        depth: Int = 0,
    ) {
        // Same limits as collectFiles, but no sorting is done here, so the order comes from the
        // provider's cursor.
        if (depth > MAX_DEPTH || out.size >= MAX_SITES) return
        var cursor: Cursor? = null
        try {
            val childDocsUri = DocumentsContract.buildChildDocumentsUriUsingTree(rootUri, parentDocId)
            val projection = arrayOf(
                DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_MIME_TYPE,
            )
            cursor = context.contentResolver.query(childDocsUri, projection, null, null, null)
            while (cursor != null && cursor.moveToNext()) {
                // Returning from inside try still runs the finally block, so the cursor is closed.
                if (out.size >= MAX_SITES) return
                // Indexes 0, 1 and 2 follow the projection order above; rows without an id or a
                // name are skipped.
                val docId = cursor.getString(0) ?: continue
                val name = cursor.getString(1) ?: continue
                // A row with no MIME type is treated as a file, not a directory.
                val mime = cursor.getString(2) ?: ""
                val path = if (prefix.isEmpty()) name else "$prefix/$name"
                // 文件名前缀 . / _ 在 isSpider 里跳过
                if (mime == DocumentsContract.Document.MIME_TYPE_DIR) {
                    if (!isNoiseDir(name)) collectDocuments(context, rootUri, docId, path, out, depth + 1)
                } else {
                    if (isSpider(name)) out.add(Entry(path))
                }
            }
        } catch (_: Throwable) {
        } finally {
            try { cursor?.close() } catch (_: Throwable) {}
        }
    }

    private fun buildTreeSites(context: Context, rootUri: Uri, entries: List<Entry>, sitePrefix: String): List<Triple<String, String, String>> {
        // content:// 树：每个源文件复制到 config/<树key>/spider_<树前缀>_<key>.<ext>，
        // site api 用相对文件名 ./<文件名>
        val treeKey = MD5.encode(rootUri.toString())
        val configDir = File(File(FileUtils.getExternalFilesPath(), "config"), treeKey)
        val out = ArrayList<Triple<String, String, String>>()
        for (e in entries) {
            // The ext from extOf keeps the copied file's extension the same as the source's, so
            // "x/y.js" is copied to "spider_<8 tree hash chars>_<8 path hash chars>.js".
            val srcName = "spider_${treeKey.take(8)}_${MD5.encode(e.relative).take(8)}${extOf(e.relative)}"
            val dst = File(configDir, srcName)
            // 用同样的路径遍历拿到文件 URI（复用 LocalSourceTree 的 findDocument）
            val docUri = LocalSourceTree.findDocument(context, rootUri, e.relative)
            // Entries whose document cannot be found or copied are dropped, so the result can be
            // shorter than entries.
            if (docUri != null && copyDocument(context, docUri, dst)) {
                val key = keyOf(e.relative, srcName)
                val name = nameOf(e.relative, sitePrefix)
                out.add(Triple(key, name, "./$srcName"))
            }
        }
        return out
    }

    // ---- 工具 ----
    private fun isSpider(name: String): Boolean {
        // A leading underscore also excludes files like __init__.py.
        if (name.startsWith('.') || name.startsWith('_')) return false // 隐藏文件 / __init__ 都跳过
        // The match is case-sensitive, so "A.PY" is not picked up.
        return SPIDER_EXTS.any { name.endsWith(it) }
    }

    private fun isNoiseDir(name: String): Boolean =
        name in SKIP_DIRS || name == "." || name == ".."

    private fun extOf(relative: String): String =
        SPIDER_EXTS.firstOrNull { relative.endsWith(it) }?.lowercase() ?: ".py"

    private fun keyOf(relative: String, salt: String): String {
        // For example, "x/y/z.js" becomes "x_y_z" before the hash suffix is added.
        val base = relative.substringBeforeLast('.').replace('/', '_')
        val hash = MD5.encode(salt).take(6)
        return "${base}_$hash"
    }

    private fun nameOf(relative: String, sitePrefix: String): String {
        val dir = relative.substringBeforeLast('/').substringAfterLast('/')
        val file = relative.substringAfterLast('/').substringBeforeLast('.')
        // Examples: "lib/foo.py" gives "lib-foo", "a/b/c.py" gives "b-c", and "foo/foo.py" gives
        // "foo". For "foo.py" there is no slash, so dir is the whole string, the slash count is 0,
        // and the result is "foo".
        val short = if (dir.isNotEmpty() && dir != file && relative.count { it == '/' } != 0) "$dir-$file" else file
        // Falls back to the full relative path when the stem is blank.
        val base = short.ifBlank { relative }
        // The prefix is joined to the name with a middle dot, "·".
        return if (sitePrefix.isBlank()) base else "$sitePrefix·$base"
    }

    private fun writeText(file: File, text: String): Boolean = try {
        // The return inside let returns false from writeText itself when the parent directory
        // cannot be created.
        file.parentFile?.let { if (!it.exists() && !it.mkdirs()) return false }
        // An existing file with the same name is overwritten, so packing the same tree again
        // replaces its earlier JSON.
        file.writeText(text, Charsets.UTF_8)
        true
    } catch (_: Throwable) {
        false
    }

    private fun copyDocument(context: Context, src: Uri, dst: File): Boolean {
        val copied = try {
            val parent = dst.parentFile
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                false
            } else {
                // A null stream from the resolver gives false through the elvis below.
                context.contentResolver.openInputStream(src)?.use { input ->
                    dst.outputStream().use { output ->
                        // 单文件 32MB 上限，超过即放弃
                        val buf = ByteArray(8 * 1024)
                        var total = 0L
                        var ok = true
                        while (true) {
                            val r = input.read(buf)
                            if (r == -1) break
                            total += r
                            // The chunk that goes past the limit is never written; the partial
                            // file is deleted after the copy fails.
                            if (total > MAX_FILE_SIZE) {
                                ok = false
                                break
                            }
                            output.write(buf, 0, r)
                        }
                        ok
                    }
                } ?: false
            }
        } catch (_: Throwable) {
            false
        }
        // 失败时删掉残留的目标文件
        if (!copied && dst.exists()) dst.delete()
        return copied
    }
}
