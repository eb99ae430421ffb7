/*
 * Reports a failed match of literal text as "expected '<text>'" and also exposes that same text as
 * its value.
 */
package parsing

import errors.Describable
import values.ValueSource

class ParseError(
    val text: kotlin.String,
    // Variant tag passed by callers; it does not change the behaviour.
    kind: Int,
) : Describable, ValueSource {

    override fun describe(): kotlin.String {
        return "expected '$text'"
    }

    override fun getValue(): kotlin.String {
        return text
    }
}
