@file:JvmName("DetailActivityKt")

package com.github.tvbox.osc.ui.activity

private const val SYSBAR_APPEARANCE_REASSERT_DELAY_MS = 400L
