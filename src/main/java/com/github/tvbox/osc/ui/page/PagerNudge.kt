package com.github.tvbox.osc.ui.page

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.withFrameNanos

/**
 * Waits two frames, then scrolls the pager one pixel forward and back again.
 */
internal suspend fun PagerState.nudgePager() {
  withFrameNanos { }
  withFrameNanos { }
  // The net movement is zero, so the page and offset end unchanged.
  scrollBy(1f)
  scrollBy(-1f)
}
