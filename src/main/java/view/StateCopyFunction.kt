/*
 * Returns a copy of the given state with only accessIssue replaced; type 0 casts the input to
 * CallsState and any other type to HomeState, so an input of the other class throws
 * ClassCastException.
 */
package view

import app.incomingcall.AccessIssue

/** Copies a [CallsState] (type 0) or a [HomeState] (any other type) with the given [accessIssue]. */
class StateCopyFunction(private val accessIssue: AccessIssue, private val type: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> return (p1 as CallsState).copy(accessIssue = accessIssue)
            else -> return (p1 as HomeState).copy(accessIssue = accessIssue)
        }
    }
}
