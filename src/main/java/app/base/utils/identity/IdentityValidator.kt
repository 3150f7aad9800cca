package app.base.utils.identity

/**
 * Checks a mainland resident identity card number: 18 characters, 17 digits and a check character (a digit or X)
 * that matches the weighted sum of the digits, with a birth date that exists.
 */
object IdentityValidator {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECKS = "10X98765432"

    fun isValid(id: String): Boolean {
        val number = id.uppercase()
        if (!Regex("\\d{17}[\\dX]").matches(number)) return false
        val month = number.substring(10, 12).toInt()
        val day = number.substring(12, 14).toInt()
        val year = number.substring(6, 10).toInt()
        val leap = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
        val maxDay = when (month) { 2 -> if (leap) 29 else 28; 4, 6, 9, 11 -> 30; else -> 31 }
        if (month !in 1..12 || day !in 1..maxDay) return false
        val sum = (0 until 17).sumOf { (number[it] - '0') * WEIGHTS[it] }
        return CHECKS[sum % 11] == number[17]
    }
}
