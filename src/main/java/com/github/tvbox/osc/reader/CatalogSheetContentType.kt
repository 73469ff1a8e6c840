package com.github.tvbox.osc.reader

internal class CatalogSheetContentType(private val items: List<ReaderRepository.Chapter>) :
    (Int) -> Any? {
    // Items carry no content type; the lookup only touches the list.
    override fun invoke(i: Int): Any? {
        // An out-of-range index still throws here, as it does in the key lookup.
        items[i]
        return null
    }
}
