/*
 * Wraps a no-argument action as a one-argument function that ignores its argument; kind decides
 * whether action's result or Unit is returned.
 */
package view.component.messageViews

// One callback class shared by several call sites; kind selects the behaviour.
class ActionCallback(
    val action: () -> Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Kinds 0 to 3, 5 (ktor's invokeOnCompletion handler) and unknown kinds discard action's
        // result and return Unit; kinds 4 and 6 (ktor ConcurrentMap.computeIfAbsent) return it.
        return when (kind) {
            0 -> {
                action()
                Unit
            }
            1 -> {
                action()
                Unit
            }
            2 -> {
                action()
                Unit
            }
            3 -> {
                action()
                Unit
            }
            4 -> action()
            5 -> {
                action()
                Unit
            }
            6 -> action()
            else -> {
                action()
                Unit
            }
        }
    }
}
