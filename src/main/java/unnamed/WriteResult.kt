/*
 * Carries an optional network response; EMPTY is a shared instance without one.
 */
package unnamed

data class WriteResult(
    val response: NetworkResponse? = null
) {
    companion object {
        val EMPTY = WriteResult()
    }
}
