/*
 * Static text helpers for checking XML-safe characters, measuring width and writing small Chinese
 * numerals. There are two width schemes. getUtf8Width counts 2 for any char whose UTF-8 form is
 * longer than one byte. truncateByWidth and getDisplayWidth count 2 only above 255, so chars 128
 * to 255 differ between the two.
 */
package app.input

import java.io.UnsupportedEncodingException

class TextHelper {

    companion object {

        //判断是否包含XML中不能出现的字符
        fun containsInvalidChar(str: String): Boolean {
            var hasInvalidChar = false
            // Stops at the first invalid char; an empty string gives false.
            outer@ for (item in str.toCharArray()) {
                if (isInvalidXmlChar(item)) {
                    hasInvalidChar = true
                    break@outer
                }
            }
            return hasInvalidChar
        }

        /**
         * XML中非法字符
         */
        fun isInvalidXmlChar(codePoint: Char): Boolean {
            // Char is 16-bit, so the 0x10000..0x10FFFF range never matches; surrogate halves
            // (0xD800..0xDFFF) are accepted so that characters outside the BMP, such as emoji,
            // pass. Tab, LF and CR are accepted; 0x0 is not.
            return !(codePoint == 0x9.toChar() || codePoint == 0xA.toChar() || codePoint == 0xD.toChar() || codePoint.toInt() in 0x20..0xD7FF || codePoint.isSurrogate() || codePoint.toInt() in 0xE000..0xFFFD || codePoint.toInt() in 0x10000..0x10FFFF)
        }

        fun getUtf8Width(target: String): Int {
            var tempFormatText = 0
            val substringsLength = target.length
            for (i in 0 until substringsLength) {
                // Each char is encoded alone, so 'a' adds 1 and '中' (3 bytes) adds 2, not its byte
                // count.
                val subString = target.substring(i, i + 1)
                var subStringByteLength: Int
                try {
                    subStringByteLength = subString.toByteArray(charset("utf-8")).size
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    return tempFormatText
                }
                if (subStringByteLength == 1) {
                    tempFormatText += 1
                } else if (subStringByteLength > 1) {
                    tempFormatText += 2
                }
            }
            return tempFormatText
        }

        /**
         * 个位<=10的数字转换为对应的中文数字
         * 如，5->五,2->二,9->九,10->十
         * @param i 入参必须>=1&&<=10
         */
        fun toChineseDigit(i: Int): String {
            val chineseDigits = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九")
            // Out-of-range input gives an empty string, which the callers below use to drop a zero
            // digit.
            return if (i < 1 || i > 10) {
                ""
            } else when (i) {
                10 -> "十"
                else -> chineseDigits[i - 1]
            }
        }

        /**
         * 10 < i < 20的数字转换为对应的中文数字
         * 如 17->十七
         */
        fun toChineseTens(i: Int): String {
            // For 17 this is toChineseDigit(10) + toChineseDigit(7) = 十七. For 1 to 10 the first
            // part is empty, so 5 gives 五.
            return toChineseDigit(if (i > 10) 10 else 0) + toChineseDigit(if (i > 10) i % 10 else i)
        }

        /**
         * 将int数字转换为对应的中文数字，只处理个位和十位
         * 如，5->五,17->十七, 30->三十，55->五十五
         */
        fun toChineseNumeral(i: Int): String {
            // Only the last two decimal digits count: 55 gives tens 5 and units 5.
            val units = if (i >= 10) i % 10 else i
            val tens = if (i >= 10) i / 10 % 10 else if (i == 10) i else 0
            var x = toChineseDigit(10)
            // Tens 0 drops 十 (5 -> 五), and tens 1 keeps a bare 十 (17 -> 十七). Other tens get a
            // leading digit, so 30 gives 三十 because units 0 add nothing.
            if (tens == 0) {
                x = ""
            } else if (tens != 1) {
                x = toChineseDigit(tens) + x
            }
            return x + toChineseDigit(units)
        }

        fun truncateByWidth(str: String, clipByWidth: Int): String {
            val s = StringBuilder()
            var len = 0
            for (char in str) {
                len += if (char < 0.toChar() || char > 255.toChar()) {
                    2
                } else {
                    1
                }
                // The width check runs before appending, so the char that passes clipByWidth is
                // dropped with all that follow: "ab中" clipped to 3 gives "ab".
                if (len > clipByWidth) {
                    return s.toString()
                }
                s.append(char)
            }
            return s.toString()
        }

        fun getDisplayWidth(str: String): Int {
            var len = 0
            for (char in str) {
                len += if (char < 0.toChar() || char > 255.toChar()) {
                    2
                } else {
                    1
                }
            }
            return len
        }
    }

}
