package unnamed

/**
 * A response received from the network.
 *
 * @property body Body of the response; may be null.
 */
data class NetworkResponse(
    @JvmField val code: Int,
    @JvmField val requestMillis: Long,
    @JvmField val responseMillis: Long,
    @JvmField val headers: HttpMethodNames,
    @JvmField val body: ResponseBody2?,
    @JvmField val delegate: Any?,
)
