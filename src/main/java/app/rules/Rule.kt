/*
 * Parses a rule's condition text into an AppLog tree and keeps its simplified form; blank text
 * means always true.
 */
package app.rules

class Rule(val category: ChatLockEventBack, condition: String) {
    val condition: AppLog

    init {
        val conditionScanner = ConditionScanner()
        var parsed: AppLog

        conditionScanner.input = condition
        conditionScanner.skipWhitespace()

        if (conditionScanner.position >= condition.length)
            parsed = ConstantCondition.TRUE
        else {
            // Terms joined by or fold left, so a or b or c becomes OrCondition(OrCondition(a, b),
            // c).
            parsed = conditionScanner.parseTerm()

            while (true) {
                conditionScanner.skipWhitespace()

                if (conditionScanner.input.getOrNull(conditionScanner.position) != 'o') {
                    conditionScanner.skipWhitespace()
                    // After a term, anything but or must be the end of input.
                    conditionScanner.check(conditionScanner.position >= condition.length)
                    break
                }

                // Skips the o already peeked; the next character must be r.
                conditionScanner.advance()
                conditionScanner.check(conditionScanner.advance() == 'r')
                parsed = OrCondition(parsed, conditionScanner.parseTerm())
            }
        }

        this.condition = parsed.simplify()
    }
}
