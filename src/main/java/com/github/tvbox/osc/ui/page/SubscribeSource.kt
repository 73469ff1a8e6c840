/*
 * Pairs a subscription source's display name with its URL.
 */
package com.github.tvbox.osc.ui.page

data class SubscribeSource(val name: String, val url: String)
