/*
 * Opens one entry inside a zip archive named by a jar path and returns it as a disk-sourced
 * FetchResult with a MIME type guessed from the entry's extension. The path is split at the first
 * '!' into archive and entry, and the archive is opened through holder's file system.
 */
package unnamed

import android.webkit.MimeTypeMap
import okio.Path.Companion.toPath
import okio.openZip
import java.util.Locale

/**
 * A [Resolver] that reads the entry named by a 'jar:file:' URI out of its zip archive.
 */
class JarUriFetcher(
    val uri: LazyPluginType,
    val holder: FormatContext,
) : Resolver {

    override fun resolve(request: MediaRequest): Any? {
        val uri = uri.path ?: ""

        // Ex: "jar:file:///path/to/my/archive.jar!/absolute/path/to/entry".
        val separatorIndex = uri.indexOf('!').takeIf { it != -1 } ?: run {
            Failures.reject(
                this.uri,
                "Invalid jar:file URI: ",
            )
            return null
        }
        val archivePath = uri.substring(0, separatorIndex).toPath()
        val entryPath = uri.substring(separatorIndex + 1, uri.length).toPath()

        val source = entryPath.fileSource(fileSystem = holder.fileSystem.openZip(archivePath))
        // A blank result leaves the MIME type null; otherwise the extension is lowercased with
        // Locale.ROOT and looked up in MimeTypes.extensionMap before Android's MimeTypeMap.
        val extension = entryPath.name.b0().takeIf(String::isNotBlank)?.lowercase(Locale.ROOT)
        val mimeType = extension?.let {
            MimeTypes.extensionMap[it] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
        }
        return FetchResult(
            spec = source,
            mimeType = mimeType,
            policy = SourceKind.DISK,
        )
    }
}
