/*
 * Wraps an array of rules; the companion holds a shared EMPTY set and a cache object.
 */
package app.rules

class RuleSet(val rules: Array<Rule>) {

    companion object {
        val cache = ThreadPool(12)
        val EMPTY = RuleSet(arrayOf())
    }

}
