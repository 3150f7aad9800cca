package tags.editor.text

/** Writes a record (check-in) count for a tag: as it is below 10,000, else in units of 10,000 ("1.2w"). */
object RecordItemConverter {
    fun intToString(count: Int): String {
        if (count < 10000) {
            return count.toString()
        }
        val tenThousands = count / 1000 / 10.0
        return String.format(java.util.Locale.US, "%.1fw", tenThousands).replace(".0w", "w")
    }
}
