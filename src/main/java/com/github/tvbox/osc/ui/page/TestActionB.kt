/*
 * Runs a named test query on the IO dispatcher and writes its string result into shared state.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.runtime.MutableState
import com.github.tvbox.osc.util.PhpInterfaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TestActionB(
    private val name: String,
    private val query: String,
    private val testResult: MutableState<String>,
) {
    suspend fun invoke() {
        val result = withContext(Dispatchers.IO) {
            PhpInterfaces.test(name, query)
        }
        // This is written after withContext returns, so it happens on the caller's context.
        testResult.value = result
    }
}
