/*
 * Adapts a per-partition content-type function into an index lookup over a fixed partition list.
 */
package com.github.tvbox.osc.ui.page

internal class PartitionContentType(
    private val contentType: (HomeViewModel.Partition) -> Any?,
    private val items: List<HomeViewModel.Partition>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
