/*
 * Models call-signaling outcomes as a closed set of immutable event types, so a consumer can
 * branch over them with an exhaustive when. Each event names the call room it concerns. That room
 * id is nullable on error-like events such as busy, not-allowed, rejected and error, which may
 * arrive without one. Optional fields default to null, false or audio, so whoever builds an event
 * sets only what the incoming message supplied.
 */
package repository

import dataModel.TurnServerConfig

/**
 * Sealed, so the nested subtypes are the complete set and an exhaustive when over them must cover
 * every one.
 */
sealed class TorleRoEvent {
    /**
     * Only the room id and caller id are required; as a data class, a replayed copy differs from a
     * live one in equality only through fromReplay and any other field that changed.
     */
    data class IncomingCall(
        val callRoomId: String,
        val callerId: String,
        /** Call type as received; null when the invite carries none. */
        val callType: String?,
        /** Sealed envelope; null when the invite was not sealed. */
        val ciphertext: String? = null,
        val senderDeviceId: String? = null,
        val callerDisplayName: String? = null,
        /** True when this event was rebuilt from a replayed invite rather than a live ring. */
        val fromReplay: Boolean = false,
        /** Epoch millis at which the call started, when known. */
        val startedAt: Long? = null,
    ) : TorleRoEvent()

    data class CallRinging(val callRoomId: String) : TorleRoEvent()

    /**
     * Call error. [callRoomId] is null when the error is not tied to a
     * specific call.
     */
    data class CallError(
        val callRoomId: String?,
        val error: String,
    ) : TorleRoEvent()

    data class CallRingingAccepted(val callRoomId: String) : TorleRoEvent()
    /**
     * Busy can name the refusing callee or carry only the room, since calleeId defaults to null.
     */
    data class CallBusy(
        val callRoomId: String?,
        val calleeId: String? = null
    ) : TorleRoEvent()
    /**
     * Same shape as CallBusy but a distinct type, so a when can tell the two outcomes apart.
     */
    data class CallNotAllowed(
        val callRoomId: String?,
        val calleeId: String? = null
    ) : TorleRoEvent()
    /** Call rejected. [callRoomId] may be null, as with [CallError]. */
    data class CallRejected(val callRoomId: String?) : TorleRoEvent()
    /**
     * Unlike CallRejected, the room id here is never null.
     */
    data class CallNotFound(val callRoomId: String)  : TorleRoEvent()

    /**
     * Call accepted. [ciphertext] and [senderDeviceId] carry a sealed
     * envelope when present; both are null otherwise.
     */
    data class CallAccepted(
        val callRoomId: String,
        val turnConfig: TurnServerConfig,
        val ciphertext: String? = null,
        val senderDeviceId: String? = null,
    ) : TorleRoEvent()

    /** The call was accepted by a different device. */
    data class CallAcceptedByAnotherDevice(val callRoomId: String) : TorleRoEvent()

    /** The call was already accepted by this device. */
    data class CallAlreadyAcceptedByThisDevice(val callRoomId: String) : TorleRoEvent()

    /** The call was already accepted. */
    data class CallAlreadyAccepted(val callRoomId: String) : TorleRoEvent()

    /**
     * Carries only the room id, so two reconnect events for the same room compare equal.
     */
    data class CallReconnected(
        val callRoomId: String,
    ) : TorleRoEvent()

    data class CallEnded(
        val callRoomId: String,
    ) : TorleRoEvent()

    /** A user left the call room. */
    data class CallLeft(
        val callRoomId: String,
        val userId: String,
    ) : TorleRoEvent()

    /**
     * Mute state of a producer changed. [producerId] may be null when the
     * change is not tied to a specific producer.
     */
    data class ProducerMuteChanged(
        val callRoomId: String?,
        val producerId: String?,
        val muted: Boolean,
        val kind: dataModel.MediaKind = dataModel.MediaKind.AUDIO,
    ) : TorleRoEvent()

    /** A mute toggle we requested was confirmed; [muted] is the resulting state. */
    data class MuteToggleConfirmed(
        val callRoomId: String,
        val muted: Boolean,
        val kind: dataModel.MediaKind = dataModel.MediaKind.AUDIO,
    ) : TorleRoEvent()

    /** A mute toggle we requested failed. */
    data class MuteToggleFailed(
        val callRoomId: String?,
        val attemptedMuted: Boolean?,
        val kind: dataModel.MediaKind = dataModel.MediaKind.AUDIO,
    ) : TorleRoEvent()

    /** A new producer with the given id and media [kind] appeared in the call. */
    data class NewProducer(
        val producerId: String,
        val kind: String,
    ) : TorleRoEvent()
}
