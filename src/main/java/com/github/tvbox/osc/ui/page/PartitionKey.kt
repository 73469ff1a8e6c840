/*
 * Maps a list index to a partition's key using the supplied key function.
 */
package com.github.tvbox.osc.ui.page

class PartitionKey(private val key: (HomeViewModel.Partition) -> Any, private val items : List<HomeViewModel.Partition>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])

}
