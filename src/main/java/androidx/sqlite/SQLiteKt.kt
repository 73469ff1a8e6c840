/*
 * Throws an android SQLException whose message joins the error code with the optional error text.
 */
package androidx.sqlite

import android.database.SQLException

internal fun throwSQLiteException(errorCode: Int, errorMsg: String?): Nothing {
    var message = "Error code: $errorCode"
    if (errorMsg != null) {
        message = "$message, message: $errorMsg"
    }
    throw SQLException(message)
}
