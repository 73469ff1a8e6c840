/*
 * Key function that returns null for any item, so no item gets a key.
 */
package com.github.tvbox.osc.ui.activity

object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
