/*
 * The argument of DispatchFunction's kind 0 ({ it.resolve() }).
 */
package calls

interface CallItemHolder {
    fun resolve(): Any?
}
