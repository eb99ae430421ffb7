/*
 * Holds the suspended state of HomePageViewModel.processEntries: its fields keep values across a
 * suspension, and invokeSuspend stores the resumed result, sets the sign bit of flags and
 * re-enters processEntries with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package view

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.I

internal class SuspendContinuation(
    val owner: HomePageViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var flags: Int = 0
    var value: Any? = null
    var scope: I? = null
    var iterator: Iterator<*>? = null
    var key: String? = null
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return owner.processEntries(this)
    }
}
