/*
 * Key function that ignores its argument and always yields null.
 */
package com.github.tvbox.osc.ui.page

internal object PartitionNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
