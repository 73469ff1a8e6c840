package com.github.tvbox.osc.ui.page

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.github.tvbox.osc.R

/** The main screen's tabs, in pager order. */
enum class AppTab(@StringRes val labelRes: Int, @DrawableRes val icon: Int) {
    HOME(R.string.tab_home, R.drawable.ic_tab_home),
    MUSIC(R.string.tab_music, R.drawable.ic_tab_music),
    HISTORY(R.string.tab_history, R.drawable.ic_tab_history),
    COLLECT(R.string.tab_collect, R.drawable.ic_tab_collect),
    SETTINGS(R.string.tab_settings, R.drawable.ic_tab_settings);

    companion object {
        /** The Music tab shows only when the music_tab_enabled setting is on. */
        fun visible(musicEnabled: Boolean): List<AppTab> = entries.filter { it != MUSIC || musicEnabled }
    }
}
