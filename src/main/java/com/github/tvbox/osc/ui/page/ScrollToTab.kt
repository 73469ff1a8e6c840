package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

/** Scrolls the pager to the tab, animated only when navigation animation is enabled. */
internal suspend fun scrollToTab(pagerState: PagerState, index: Int, navAnimationEnabled: MutableState<Boolean>) {
  // The flag is read once per call; changing it later does not alter a scroll already running.
  if (navAnimationEnabled.value) pagerState.animateScrollToPage(index)
  else pagerState.scrollToPage(index)
}
