/*
 * Key function that ignores its item and always returns null.
 */
package com.github.tvbox.osc.ui.page

internal object NullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
