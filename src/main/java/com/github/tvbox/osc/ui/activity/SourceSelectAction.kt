/*
 * Click action that passes the result's sourceKey to the select callback.
 */
package com.github.tvbox.osc.ui.activity

internal class SourceSelectAction(
    private val onSelectSource: (String) -> Unit,
    private val result: SearchViewModel.SourceResult,
) : () -> Unit {
    override fun invoke() {
        onSelectSource(result.sourceKey)
    }
}
