/*
 * Applies the captured CallSession to a CallState through the owner's applySession, then clears
 * isLoading; both kind branches give the same result.
 */
package app.call

import dataModel.CallSession

class SessionUpdater(val owner: CallViewModel, val session: CallSession, val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> owner.applySession(o as CallState, session).copy(isLoading = false)
            else -> owner.applySession(o as CallState, session).copy(isLoading = false)
        }
    }

}
