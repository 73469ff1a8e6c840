/*
 * Checks two string helpers: episode display names built from SxxEyy tags or a fallback number,
 * and the trimmed, case-folded form of parse URLs.
 */
package com.github.tvbox.osc.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EpisodeNamesTest {
    @Test
    fun seasonAndEpisodeAreSpelledOutInOrder() {
        assertEquals("第2季第5集", EpisodeNames.display("Show.S02E05.1080p.mkv"))
        // Season 1 drops out of the name; only later seasons are spelled.
        assertEquals("第5集", EpisodeNames.display("Show.S01E05.mkv"))
        assertEquals("第3集", EpisodeNames.display("  ", 3))
    }

    @Test
    fun parseUrlsCompareWithoutTrailingSlashesOrCase() {
        assertEquals("https://jx.example/api", ParseSourceStore.normalize(" HTTPS://JX.example/api// "))
    }
}
