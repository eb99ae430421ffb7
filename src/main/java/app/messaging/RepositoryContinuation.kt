/*
 * Carries the suspended state of flushPending between resumptions: slots for object, int and
 * boolean locals, the step label and the last result. The suppression lets this class extend the
 * stdlib-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.messaging

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of MessageEventHandler.flushPending.
internal class RepositoryContinuation(
    private val `this$0`: MessageEventHandler,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$10`: Any? = null
    var `L$11`: Any? = null
    var `L$12`: Any? = null
    var `L$13`: Any? = null
    var `L$14`: Any? = null
    var `L$2`: Any? = null
    var `L$3`: Any? = null
    var `L$4`: Any? = null
    var `L$5`: Any? = null
    var `L$6`: Any? = null
    var `L$7`: Any? = null
    var `L$8`: Any? = null
    var `L$9`: Any? = null
    var `I$0`: Int = 0
    var `I$1`: Int = 0
    var `Z$0`: Boolean = false
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(
        result: Result<Any?>): Any? {
        this.result = result
        // Integer.MIN_VALUE is only the sign bit, so the OR sets that bit and keeps the step
        // number in the low 31 bits; for example label 2 becomes Integer.MIN_VALUE + 2.
        this.label = this.label or Integer.MIN_VALUE
        return `this$0`.flushPending(this)
    }
}
