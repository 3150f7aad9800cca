package app.richtext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The label of when a note or comment was posted, from its time in seconds since the epoch: "just now" within a
 * minute, then minutes, then hours ago within a day, and the date (yyyy-MM-dd) after that. A time still to come reads
 * as "just now". (The playing position's labels are app.player.util.TimeFormatter's.)
 */
object TimeFormatter {

    /** The label of a time given as text; text that is not a number of seconds is shown as it is. */
    fun format(time: String): String {
        val seconds = time.trim().toLongOrNull() ?: return time
        return formatTime(seconds)
    }

    fun formatTime(timeSeconds: Long): String = formatTime(timeSeconds, System.currentTimeMillis())

    /** The label of [timeSeconds] as seen at [nowMillis]. */
    fun formatTime(timeSeconds: Long, nowMillis: Long): String {
        val elapsed = nowMillis - TimeUnit.SECONDS.toMillis(timeSeconds)
        return when {
            elapsed < TimeUnit.MINUTES.toMillis(1) -> "just now"
            elapsed < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(elapsed)} min ago"
            elapsed < TimeUnit.DAYS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toHours(elapsed)} h ago"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(TimeUnit.SECONDS.toMillis(timeSeconds)))
        }
    }
}
