/*
 * Decides whether the proximity screen-off lock should be held: an audio call routed to the
 * earpiece, with local video off and isNear false, in one of the qualifying statuses.
 */
package callguard

import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType

internal suspend fun ProximityController.proximityCondition(
    session: CallSession?,
    output: CallAudioOutput?,
    localVideoEnabled: Boolean,
    isNear: Boolean,
): Boolean = session != null &&
    session.type == CallType.AUDIO &&
    !localVideoEnabled &&
    output?.route == CallAudioRoute.EARPIECE &&
    !isNear &&
    when (session.status) {
        CallSessionStatus.CONNECTING,
        CallSessionStatus.CONNECTED,
        CallSessionStatus.DISCONNECTED -> true
        // Before the call connects, a session qualifies only when its callerId equals the
        // listener's value; any status not listed gives false.
        CallSessionStatus.INITIATING,
        CallSessionStatus.RINGING -> session.callerId == listener()
        else -> false
    }
