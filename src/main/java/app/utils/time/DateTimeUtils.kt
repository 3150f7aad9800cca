package app.utils.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as a note shows them. */
object DateTimeUtils {

    /** "Edited <date>" for a note last changed at [timeMillis] (milliseconds). */
    @JvmStatic
    fun formatLastUpdateTime(timeMillis: Long): String =
        "Edited " + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis))
}
