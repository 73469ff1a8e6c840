package com.github.tvbox.osc.ui.activity

/** 页面加载状态。 */
enum class PageState { LOADING, EMPTY, READY }
