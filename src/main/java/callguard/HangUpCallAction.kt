/*
 * Hangs up the call when an id is given and logs any failure, then calls stopCallGuard in every
 * case, including a null id or a failed hangup.
 */
package callguard

import android.util.Log
import com.sky.app.call.ActiveCallGuardService

internal suspend fun ActiveCallGuardService.hangUpCallAction(callId: String?) {
    if (callId != null) {
        try {
            callRepository.hangupCall(callId)
        } catch (error: Exception) {
            Log.w("ActiveCallGuard", "hangup from notification failed", error)
        }
    }
    stopCallGuard()
}
