package app.util

import androidx.navigation.NavHostController
import app.navigation.NavGraphSetup
import app.navigation.tabDestinations
import textutil.PhoneText

/**
 * Number and text helpers the screens and sync share: float clamping, double bit tests, span
 * ordering, phone number text, the last invite text loaded from the server, and the swipe between
 * bottom-nav tabs.
 */
object ComparisonUtils {

    /** The invite text last loaded, and when (epoch millis); null and 0 until one loads. */
    @JvmStatic
    var cachedInviteText: String? = null

    @JvmStatic
    var cachedInviteTextTime: Long = 0L

    @JvmStatic
    fun coerceInFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun isFinite(value: Double): Boolean = !value.isNaN() && !value.isInfinite()

    /** The 52 stored significand bits, with the implicit leading bit added for normal numbers. */
    @JvmStatic
    fun getSignificand(value: Double): Long {
        require(isFinite(value)) { "not a normal value" }
        val exponent = Math.getExponent(value)
        val bits = java.lang.Double.doubleToRawLongBits(value) and 0xFFFFFFFFFFFFFL
        return if (exponent == java.lang.Double.MIN_EXPONENT - 1) bits shl 1 else bits or 0x10000000000000L
    }

    @JvmStatic
    fun compareStarts(a: Int, b: Int): Int = a.compareTo(b)

    @JvmStatic
    fun normalizeDigits(text: String): String = PhoneText.normalizeDigits(text)

    /** The typed digits as ASCII digits only, e.g. "۱۲-۳" gives "123". */
    @JvmStatic
    fun normalize(text: String): String = normalizeDigits(text).filter { it in '0'..'9' }

    /** The number in its one stored form ("+98…" for Iranian numbers), or null when it has no digits. */
    @JvmStatic
    fun normalizeNumber(raw: String): String? {
        val digits = normalizeDigits(raw).filter { it in '0'..'9' || it == '+' }
        return if (digits.none { it in '0'..'9' }) null else PhoneText.formatNumber(digits)
    }

    /** Like [normalizeNumber], but a number without digits is an error. */
    @JvmStatic
    fun parsePhone(raw: String): String =
        requireNotNull(normalizeNumber(raw)) { "Not a phone number: $raw" }

    /** The text trimmed, or null when nothing is left. */
    @JvmStatic
    fun trimmedOrNull(text: String?): String? = text?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Moves [direction] tabs (1 the next, -1 the previous) from the tab at [currentIndex], the way a
     * bottom-nav tap does (NavGraphSetup). Nothing happens off a tab (-1) or past the first or last
     * tab. The direction arrives already turned for right-to-left (SwipeDirectionDetector), and the
     * tab slide reads its way from the two entries (TabTransitions), so [isRtl] is not read here.
     */
    @JvmStatic
    fun switchTab(navController: NavHostController, currentIndex: Int, direction: Int, isRtl: Boolean) {
        val target = currentIndex + direction
        if (currentIndex < 0 || target == currentIndex || target !in tabDestinations.indices) return
        navController.navigate(tabDestinations[target], NavGraphSetup(navController))
    }

    /** A grid cell's short name: the first word of [name] (the whole text when it has one word). */
    fun truncateName(name: String): String = name.trim().substringBefore(' ')
}
