package logging

import app.config.Logger2
import app.logging.Log2
import textutil.PhoneText

/**
 * App-wide helpers reached by one name: the app logger ([Log2]) and its log lines, argument and
 * state checks, the one-entry and two-entry sets of resource file entries, and the comparable form
 * of a mobile number.
 */
object AppLog {

    @JvmField val logger: Logger2 = Log2
    @JvmField val default: Logger2 = Log2

    @JvmStatic fun i(message: String) = Log2.i(message)
    @JvmStatic fun info(message: String) = i(message)
    @JvmStatic fun log(message: String) = i(message)
    @JvmStatic fun w(message: String) = Log2.w(message)
    @JvmStatic fun warn(message: String) = w(message)
    @JvmStatic fun e(message: String) = Log2.e(message)
    @JvmStatic fun error(message: String) = e(message)

    /** Throws IllegalStateException with [message] when [condition] is false. */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }

    /** Throws IllegalArgumentException with [message] when [condition] is false. */
    @JvmStatic
    fun require(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }

    /** The items as a read-only set, in the order given. */
    @JvmStatic fun <T> setOf(vararg items: T): Set<T> = items.toCollection(LinkedHashSet()).let { java.util.Collections.unmodifiableSet(it) }
    @JvmStatic fun <T> single(item: T): Set<T> = java.util.Collections.singleton(item)
    @JvmStatic fun <T> singletonOf(item: T): Set<T> = single(item)
    @JvmStatic fun <T> singleton(item: T): Set<T> = single(item)
    @JvmStatic fun <T> of(item: T): Set<T> = single(item)
    @JvmStatic fun <T> register(item: T): Set<T> = single(item)
    @JvmStatic fun <T> listOf(vararg items: T): Set<T> = setOf(*items)
    @JvmStatic fun <T> fileEntries(vararg items: T): Set<T> = setOf(*items)

    /**
     * The number as its ten national digits, so the same mobile typed as "0912…", "+98912…" or in
     * Persian digits compares equal; null when there are no digits.
     */
    @JvmStatic
    fun normalizeMobile(number: String?): String? {
        val digits = PhoneText.normalizeDigits(number ?: return null).filter { it in '0'..'9' || it == '+' }
        if (digits.none { it in '0'..'9' }) return null
        return PhoneText.formatNumber(digits).removePrefix("+98")
    }
}
