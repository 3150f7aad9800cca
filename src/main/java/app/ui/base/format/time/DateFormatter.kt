package app.ui.base.format.time

import text.util.DateFormatter as TextDateFormatter

/** Formats the times shown on cards. */
object DateFormatter {

    /** A day, as "yyyy-MM-dd", of a time in milliseconds. */
    fun formatDate(timeMillis: Long): String = TextDateFormatter.formatTime("yyyy-MM-dd", timeMillis)
}
