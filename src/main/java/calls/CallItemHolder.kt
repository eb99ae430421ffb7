/*
 * The argument of DispatchFunction's kind 0 ({ it.resolve() }), a merged lambda whose callers the tree
 * does not hold; known only from there.
 */
package calls

interface CallItemHolder {
    fun resolve(): Any?
}
