/*
 * A fixed condition: a nonzero value matches every input and zero matches none; FALSE and TRUE are
 * the shared instances the other conditions test for.
 */
package app.rules

class ConstantCondition(
    val value: Int,
) : AppLog(0) {

    companion object {
        val FALSE = ConstantCondition(0)
        val TRUE  = ConstantCondition(1)
    }

    override fun simplify(): AppLog {
        return this
    }

    override fun isEquivalentTo(other: AppLog) =
        this.equals(other)

    override fun matches(value: Int) =
        this.value != 0

    override fun toString() =
        if (value == 0) "(false)" else ""
}
