/*
 * Wraps a ChatFilter as a FilterItem, equal by filter and printed as BuiltIn(filter=...).
 */
package view

data class BuiltInFilter(val filter: ChatFilter) : FilterItem {
    override fun toString(): String = "BuiltIn(filter=$filter)"
}
