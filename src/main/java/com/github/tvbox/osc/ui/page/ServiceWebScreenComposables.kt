/*
 * Holds fixed text labels as composable lambdas with a RowScope receiver, kept in top-level vals
 * so one instance is reused wherever a row content slot, such as a button body, needs them.
 */
package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val retryRowLabel: @Composable RowScope.() -> Unit = {
    Text("重试")
}

internal val openInBrowserRowLabel: @Composable RowScope.() -> Unit = {
    Text("用浏览器打开")
}

internal val browserOpenRowLabel: @Composable RowScope.() -> Unit = {
    Text("浏览器打开")
}
