/*
 * Reads files from directory trees the user granted through the Storage Access Framework. Granted
 * tree Uri strings are kept as one list in KV, and each tree's root is turned into an absolute
 * path through treeDocPath under external storage. open maps a path relative to external storage
 * into each remembered tree, then findDocument walks it one folder at a time with findChildId.
 * Call remember after a grant so that covers and open can see the tree.
 */
package com.github.tvbox.osc.util

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.InputStream

/**
 * 本地源树：通过用户用 SAF 授权过的目录树读取本地文件。
 */
object LocalSourceTree {

    /**
     * KV key for the stored list of granted tree Uri strings.
     */
    private const val POINTER_KEY = "local_source_trees"

    /** 用户已授权（并持久化）的目录树（tree Uri 字符串）。 */
    fun remembered(context: Context): List<String> =
        KV.get(POINTER_KEY, ArrayList<String>()) as List<String>

    /** 是否已持久授权且可读。 */
    fun isPersisted(context: Context, tree: Uri): Boolean = runCatching {
        // Needs the exact tree Uri with read permission; any resolver exception yields false.
        context.contentResolver.persistedUriPermissions.any { it.uri == tree && it.isReadPermission }
    }.getOrDefault(false)

    /** 记住一棵已授权的树（同时记到持久授权列表），返回其根的真实路径，无法换算则 null。 */
    fun remember(context: Context, tree: Uri): String? {
        // A tree whose root can't be mapped is neither granted persistently nor stored.
        val rootPath = treePath(context, tree) ?: return null
        runCatching {
            // A failed grant is only logged and the tree is still stored; covers later rejects it
            // through isPersisted.
            context.contentResolver.takePersistableUriPermission(
                tree, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.onFailure { it.printStackTrace() }
        val list = ArrayList(remembered(context))
        // The contains check keeps duplicates out, and KV is written only when the list changes.
        if (!list.contains(tree.toString())) { list.add(tree.toString()); KV.put(POINTER_KEY, list) }
        return rootPath
    }

    private fun treePath(context: Context, tree: Uri): String? = runCatching {
        treeDocPath(DocumentsContract.getTreeDocumentId(tree), Environment.getExternalStorageDirectory().absolutePath)
    }.getOrNull()

    /** 是否有任一已授权树覆盖给定绝对路径。 */
    fun covers(context: Context, path: String): Boolean =
        remembered(context).any { ts ->
            val tree = Uri.parse(ts)
            val root = treePath(context, tree) ?: return@any false
            if (!isPersisted(context, tree)) return@any false
            // The trailing slash keeps a root like "/x/tv" from matching "/x/tvshows"; the root path
            // itself never counts as covered.
            path.startsWith("$root/")
        }

    /** 在已授权树里按相对路径打开文件流。 */
    fun open(context: Context, relativePath: String): InputStream? {
        val extRoot = Environment.getExternalStorageDirectory().absolutePath
        val abs = "$extRoot/$relativePath"
        for (ts in remembered(context)) {
            val tree = Uri.parse(ts)
            val rootPath = treePath(context, tree) ?: continue
            // Trees that don't contain the path are skipped, and the first tree giving a stream
            // wins, so stored order decides.
            val rel = relativeUnder(rootPath, abs) ?: continue
            val doc = findDocument(context, tree, rel) ?: continue
            runCatching { context.contentResolver.openInputStream(doc) }
                .onFailure { it.printStackTrace() }
                .getOrNull()?.let { return it }
        }
        return null
    }

    /** 树内相对路径（如 "box/assets/Cat.txt"）→ 文档 Uri。 */
    fun findDocument(context: Context, tree: Uri, relative: String): Uri? {
        var docId = runCatching { DocumentsContract.getTreeDocumentId(tree) }.getOrElse { return null }
        for (seg in relative.split('/')) {
            // Empty segments from leading, trailing or doubled slashes are skipped, so an empty
            // path resolves to the tree root.
            if (seg.isEmpty()) continue
            // One children query per segment: "box/assets/Cat.txt" takes three.
            docId = findChildId(context, tree, docId, seg) ?: return null
        }
        return DocumentsContract.buildDocumentUriUsingTree(tree, docId)
    }

    private fun findChildId(context: Context, tree: Uri, parentId: String, name: String): String? {
        var cursor: Cursor? = null
        return try {
            val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(tree, parentId)
            cursor = context.contentResolver.query(
                childrenUri,
                arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME),
                null, null, null
            )
            while (cursor != null && cursor.moveToNext()) {
                // Indexes follow the projection order: 1 is the display name and 0 the id. The
                // first exact, case-sensitive match is returned.
                if (name == cursor.getString(1)) return cursor.getString(0)
            }
            null
        } catch (_: Throwable) {
            // Any query error counts as not found.
            null
        } finally {
            try { cursor?.close() } catch (_: Throwable) {}
        }
    }
}
