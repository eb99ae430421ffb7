/*
 * Declares a start/stop guarding contract with a shared default that does nothing.
 */
package repository

interface ActiveCallProcessGuard {
    fun startGuarding()
    fun stopGuarding()

    companion object {
        // Both calls return immediately, in any order.
        val NO_OP = object : ActiveCallProcessGuard {
            override fun startGuarding() = Unit
            override fun stopGuarding() = Unit
        }
    }
}
