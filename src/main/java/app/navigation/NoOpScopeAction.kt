/*
 * Supplies two shared builder actions that leave their argument untouched; kind changes nothing,
 * so First and Second behave identically.
 */
package app.navigation

/** Builder action that leaves its receiver unchanged. */
class NoOpScopeAction(val kind: Int) : (l1.t_2) -> Unit {
    override fun invoke(scope: l1.t_2) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val First = NoOpScopeAction(0)

        @JvmField
        val Second = NoOpScopeAction(1)
    }
}
