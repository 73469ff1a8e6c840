/*
 * Click handler that turns manage mode on and replaces any earlier selection with just this entry.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.MutableState

internal class EnterManageAction(
    private val value: String,
    private val manageMode: MutableState<Boolean>,
    private val selected: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        manageMode.value = true
        selected.value = setOf(value)
    }
}
