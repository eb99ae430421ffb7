package app.startup

import K0.d_2
import kotlin.jvm.internal.Ref

internal class VisibilityCondition(
    private val flag: Boolean,
    private val first: Ref.BooleanRef,
    private val second: Ref.BooleanRef
) : d_2 {
    // False once the flags selected by [flag] are set.
    override fun c(): Boolean {
        // With flag set only first matters; otherwise both must be set.
        if (if (flag) first.element else first.element && second.element) return false else return true
    }
}
