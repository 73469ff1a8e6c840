/*
 * Turns a base64 data URI held by source into an in-memory buffer tagged with its MIME type; the
 * request argument is not read.
 */
package unnamed

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import okio.Buffer

@OptIn(ExperimentalEncodingApi::class)
class DataUriFetcher(
    val source: LazyPluginType,
    val context: FormatContext
) : Resolver {

    override fun resolve(request: MediaRequest): FetchResult? {
        val data = source
        val stringData = data.uri

        val index = stringData.indexOf(SEPARATOR_BASE_64)
        if (index == -1) return Failures.reject(data, "invalid data uri: ")

        val startIndex = stringData.indexOf(':')
        if (startIndex == -1) return Failures.reject(data, "invalid data uri: ")

        // This takes everything between the first ':' and the separator; for
        // "data:image/png;base64,..." that is indices 5 to 14, giving "image/png".
        val mimeType = stringData.substring(startIndex + 1, index)

        val base64String = stringData.substring(index + SEPARATOR_BASE_64.length)
        // Base64.decode throws on malformed input instead of going through Failures.reject.
        val base64Decoded = Base64.decode(base64String)

        val buffer = Buffer()
        buffer.write(base64Decoded)

        return FetchResult(SourceBuffer(buffer, context.fileSystem, null), mimeType, CachePolicy.MEMORY)
    }
    private companion object {
        private const val SEPARATOR_BASE_64 = ";base64,"
    }
}
