package unnamed

import java.util.Locale

/**
 * Milliseconds as a player time: "mm:ss" under an hour, "h:mm:ss" from an hour on, e.g. 65000
 * gives "01:05" and 3723000 gives "1:02:03". Negative values count as 0.
 */
fun Int.formatTime(): String {
    val totalSeconds = coerceAtLeast(0) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds / 60 % 60
    val seconds = totalSeconds % 60
    return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
}
