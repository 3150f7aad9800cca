package app.modules.utils.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date and time texts that date and time water marks show, read from the clock at each call. */
object DateTextResources {

    /** Today's date, e.g. "2026.12.15". */
    val dateText: String
        get() = format("yyyy.MM.dd")

    /** The time of day on the 24-hour clock, e.g. "23:05". */
    val timeText: String
        get() = format("HH:mm")

    /** The time texts of the picker's clock stickers: [textOne] on the 24-hour clock, [textTwo] on the 12-hour one. */
    object TextSource {
        val textOne: String
            get() = format("HH:mm")

        val textTwo: String
            get() = format("hh:mm a")
    }

    private fun format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
}
