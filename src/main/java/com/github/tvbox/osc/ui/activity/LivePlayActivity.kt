package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity

/** Live TV (started by the main screen's Live button and the default-live setting). */
class LivePlayActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_main

    override fun init() {}
}
