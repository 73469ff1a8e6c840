/*
 * Wraps an optional network response, and toString prints request as null.
 */
package unnamed

data class ReadResult(
	val response: NetworkResponse?
) {
	override fun toString(): String {
		return "ReadResult(request=null, response=$response)"
	}
}
