package textutil

/**
 * Phone number text: Persian and Arabic-Indic digits read as ASCII digits, and Iranian numbers
 * written in one form, "+98" and the ten national digits, whichever way they were typed.
 */
object PhoneText {

    /** Extended Arabic-Indic (Persian) and Arabic-Indic digits become 0-9; other characters stay. */
    @JvmStatic
    fun normalizeDigits(text: String): String = buildString(text.length) {
        for (c in text) {
            append(
                when (c) {
                    in '\u06f0'..'\u06f9' -> '0' + (c - '\u06f0')
                    in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                    else -> c
                }
            )
        }
    }

    /**
     * [digits] holds only 0-9 and '+'. "00989121234567", "989121234567", "09121234567" and
     * "9121234567" all give "+989121234567"; any other number is returned as it is.
     */
    @JvmStatic
    fun formatNumber(digits: String): String {
        val national = when {
            digits.startsWith("+98") -> digits.substring(3)
            digits.startsWith("0098") -> digits.substring(4)
            digits.startsWith("98") && digits.length == 12 -> digits.substring(2)
            digits.startsWith("0") && digits.length == 11 -> digits.substring(1)
            digits.length == 10 && digits.startsWith("9") -> digits
            else -> return digits
        }
        return "+98$national"
    }
}
