/*
 * Turns call-signaling socket payloads into two kinds of output: completed requests waiting in
 * CallRequestManager, and TorleRoEvent values pushed into the shared events flow. Requests are
 * found by string keys such as "joinWithWebRtc", "consume_<producerId>" or
 * "restartIce_<transportId>". Each handler takes the "data" object when present, or else the
 * payload itself, and decodes it with decodeOrNull; many fall back to reading single raw fields
 * when decoding fails. Ack handlers resolve the matching request key, broadcast handlers emit
 * events, and a few do both. Two pieces of state sit beside the request manager: pendingMuteToggle
 * links a mute toggle to the next ack, not-found or error, and pendingIncomingCalls holds incoming
 * calls that arrive while nothing collects the flow.
 */
package app.call.signaling

import app.messaging.DeviceRegistry
import dataModel.CallJoinWithWebRtcResult
import dataModel.ConsumerInfo
import dataModel.MediaKind
import dataModel.ProducerInfo
import dataModel.TransportInfo
import dataModel.TurnServerConfig
import dataSource.socket.models.CallAcceptedResponse
import dataSource.socket.models.CallBusyResponse
import dataSource.socket.models.CallConnectWebRTCAckResponse
import dataSource.socket.models.CallConsumeAckResponse
import dataSource.socket.models.CallCreateWebRTCAckResponse
import dataSource.socket.models.CallEndedBroadcastResponse
import dataSource.socket.models.CallGetProducersAckResponse
import dataSource.socket.models.CallIncomingResponse
import dataSource.socket.models.CallJoinAckResponse
import dataSource.socket.models.CallJoinWithWebRtcAckResponse
import dataSource.socket.models.CallLeavedResponse
import dataSource.socket.models.CallMuteBroadcastResponse
import dataSource.socket.models.CallMuteToggleAckResponse
import dataSource.socket.models.CallNewProducerResponse
import dataSource.socket.models.CallNotFoundResponse
import dataSource.socket.models.CallProduceAckResponse
import dataSource.socket.models.CallReconnectedResponse
import dataSource.socket.models.CallRejectedResponse
import dataSource.socket.models.CallRestartIceAckResponse
import dataSource.socket.models.CallRingingAcceptedResponse
import dataSource.socket.models.CallRingingResponse
import dataSource.socket.models.CallRoomIdResponse
import dataSource.socket.models.CallSetPreferredLayersAckResponse
import dataSource.socket.models.CallStatusAckResponse
import dataSource.socket.models.GetUserDevicesResponse
import json.MessageJsonArray
import org.json.JSONException
import json.MessageJson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import app.logging.Log2 as Log
import repository.CallRestartIceResult
import repository.CallRoomStatus
import repository.TorleRoEvent
import events.SocketEventType
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Handles call-related signaling callbacks:
 * - Ack responses (call status, transport create/connect, join, consume, produce, ICE restart, etc.)
 * - Call state events (incoming, accepted, ended, rejected, busy, etc.)
 * - Producer mute events
 */
class CallEventHandler(
    val pendingRequests: CallRequestManager,
    val events: MutableSharedFlow<TorleRoEvent>,
) {

    // Correlates outbound `mute:toggle` emits with the next `mute:toggle:ack` from the server.
    @Volatile
    internal var pendingMuteToggle: MuteTogglePending? = null
    /**
     * onIncomingCall appends calls here when the events flow has no subscriber, because a shared
     * flow does not deliver a value to later subscribers unless it replays. This class only adds
     * to the queue and never removes from it.
     */
    val pendingIncomingCalls = ConcurrentLinkedQueue<TorleRoEvent.IncomingCall>()

    fun onCallStatusAck(payload: MessageJson) {
        // Acks may arrive wrapped in a "data" object or flat, so the payload itself is the
        // fallback whenever "data" is absent.
        val data = payload.optObject("data") ?: payload
        // When the typed decode fails, only the raw "status" string is kept, and a blank value
        // becomes null, so {"status":""} yields a status of null and no caller or callee.
        val ack = decodeOrNull(
            CallStatusAckResponse.serializer(),
            data.toString(),
        )
            ?: CallStatusAckResponse(status = data.optString("status", "").takeIf { it.isNotBlank() })
        val status = CallRoomStatus(
            status = ack.status,
            callerId = ack.callerId,
            calleeId = ack.calleeId,
        )
        // The status request is found by substring, not by the room in the ack, so the first
        // pending key containing "callStatus:" is settled whatever room it names.
        val requestId = pendingRequests.findKeyContaining("callStatus:")
        // With no status request waiting, the ack is only logged and no event is emitted.
        if (requestId != null) {
            pendingRequests.completeRequest(Result.success(status), requestId)
        } else {
            Log.w { "CallEventHandler: call status ack with no pending request" }
        }
        Log.i {
            "CallEventHandler: call status ack status=${ack.status} callType=${ack.callType} caller=${ack.callerId} callee=${ack.calleeId}"
        }
    }

    /**
     * Handles both the batch form, where the ack lists several transports, and the
     * single-transport form. An ack that cannot be decoded returns without completing any request.
     */
    fun onConnectWebRtcAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val ack = decodeOrNull(
            CallConnectWebRTCAckResponse.serializer(),
            data.toString(),
        )

        if (ack == null) return

        val transports = ack.transports
        // A batch ack settles the one "connectTransports" request, which succeeds only when every
        // listed transport reports connected. For [a: true, b: false] the request fails with
        // "Transport connect failed: [b]". An empty or absent list falls through to the
        // single-transport path below.
        if (!transports.isNullOrEmpty()) {
            val allOk = transports.all { it.connected }
            if (allOk) {
                pendingRequests.completeRequest(Result.success(Unit), "connectTransports")
                Log.i { "CallEventHandler: batch transport connect ok count=${transports.size}" }
            } else {
                val failed = transports.filter { !it.connected }.map { it.transportId }
                pendingRequests.completeRequest(
                    Result.failure<Any?>(Exception("Transport connect failed: $failed")),
                    "connectTransports",
                )
                Log.e { "CallEventHandler: batch transport connect failed ids=$failed" }
            }
            return
        }

        // A null connected flag counts as not connected, so the request is failed.
        val isConnected = ack.connected == true
        // The key names the transport when the ack carries its id, as in "connectTransport_t1".
        // Otherwise the first pending key containing "connectTransport_" is used, and the bare
        // "connectTransport" key is the last resort.
        val requestId = when {
            ack.transportId != null -> "connectTransport_${ack.transportId}"
            else -> pendingRequests.findKeyContaining("connectTransport_") ?: "connectTransport"
        }

        if (isConnected) {
            pendingRequests.completeRequest(Result.success(Unit), requestId)
            Log.i { "CallEventHandler: Transport connected successfully - requestId=$requestId" }
        } else {
            pendingRequests.completeRequest(Result.failure<Any?>(Exception("Transport connection failed")), requestId)
            Log.e { "CallEventHandler: Transport connection failed - requestId=$requestId" }
        }
    }

    /**
     * Completes "createTransport" with the new transport's id and its ICE and DTLS parameters in
     * string form. A payload that cannot be decoded is logged, and the request is not completed
     * here.
     */
    fun onCreateWebRtcAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallCreateWebRTCAckResponse.serializer(), data.toString())

        if (response == null) {
            Log.e { "CallEventHandler: Failed to parse CallCreateWebRTCAckResponse from: $data" }
            return
        }

        val transportInfo = TransportInfo(
            id = response.id,
            iceParameters = response.iceParametersString(),
            iceCandidates = response.iceCandidatesString(),
            dtlsParameters = response.dtlsParametersString(),
        )

        pendingRequests.completeRequest(Result.success(transportInfo), "createTransport")
        Log.i { "CallEventHandler: Transport created - ${response.id}" }
    }

    /**
     * Builds the TURN configuration from the server list in the ack and emits CallAccepted with
     * the room id, ciphertext and caller device id. When decoding fails, nothing is emitted and no
     * request is completed.
     */
    fun onCallAccepted(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallAcceptedResponse.serializer(), data.toString())

        if (response != null) {
            // Extract the TURN host from the first server URL
            val firstUrl = response.config.urls.firstOrNull() ?: ""
            val turn = if (firstUrl.isNotEmpty()) {
                // The host is the text after the scheme and any "@", and before the next colon.
                // For example, "turn:u@host:3478" and "turn:host:3478" both give "host".
                firstUrl.substringAfter(":").substringAfter("@").substringBefore(":")
            } else {
                ""
            }
            val cred = response.config.credential
            val config = TurnServerConfig(response.config.urls, turn, cred)

            val event = TorleRoEvent.CallAccepted(
                response.callRoomId,
                config,
                response.ciphertext,
                response.resolvedCallerDeviceId(),
            )
            // tryEmit does not suspend. Whether the event is kept when the buffer is full depends
            // on how the flow was created.
            events.tryEmit(event)
            val sd = response.resolvedCallerDeviceId()
            Log.i {
                "CallEventHandler: Call accepted - ${response.callRoomId} hasCiphertext=${!response.ciphertext.isNullOrBlank()} hasSenderDeviceId=${!sd.isNullOrBlank()}"
            }
        }
    }

    /**
     * The three "accepted" variants share extractCallRoomId and differ only in the event they
     * emit. A payload without a usable room id is logged and dropped.
     */
    fun onCallAcceptedByAnotherDevice(payload: MessageJson) {
        val callRoomId = extractCallRoomId(payload)
        if (callRoomId == null) {
            Log.w { "CallEventHandler: call:accepted:by:another:device missing callRoomId" }
            return
        }
        events.tryEmit(TorleRoEvent.CallAcceptedByAnotherDevice(callRoomId))
        Log.i { "CallEventHandler: call accepted by another device - $callRoomId" }
    }

    fun onCallAlreadyAccepted(payload: MessageJson) {
        val callRoomId = extractCallRoomId(payload)
        if (callRoomId == null) {
            Log.w { "CallEventHandler: call:already:accepted missing callRoomId" }
            return
        }
        events.tryEmit(TorleRoEvent.CallAlreadyAccepted(callRoomId))
        Log.i { "CallEventHandler: call already accepted elsewhere - $callRoomId" }
    }

    fun onCallAlreadyAcceptedByThisDevice(payload: MessageJson) {
        val callRoomId = extractCallRoomId(payload)
        if (callRoomId == null) {
            Log.w { "CallEventHandler: call:already:accepted:by:this:device missing callRoomId" }
            return
        }
        events.tryEmit(TorleRoEvent.CallAlreadyAcceptedByThisDevice(callRoomId))
        Log.i { "CallEventHandler: call already accepted by this device - $callRoomId" }
    }

    /**
     * The "startCall" request is failed before the payload is parsed, so even an unreadable busy
     * payload ends the pending start. Room and callee ids come from the typed decode, then from
     * raw fields, and stay null when both are absent or blank.
     */
    fun onCallBusy(payload: MessageJson) {
        pendingRequests.completeRequest(Result.failure<Any?>(Exception("Call busy")), "startCall")
        val data = payload.optObject("data") ?: payload
        val parsed = decodeOrNull(
            CallBusyResponse.serializer(),
            data.toString(),
        )
        val callRoomId = parsed?.callRoomId ?: data.optString("callRoomId", "").takeIf { it.isNotBlank() }
        val calleeId = parsed?.calleeId ?: data.optString("calleeId", "").takeIf { it.isNotBlank() }
        events.tryEmit(TorleRoEvent.CallBusy(callRoomId, calleeId))
        Log.i { "CallEventHandler: Call busy - room=$callRoomId callee=$calleeId" }
    }

    /**
     * Completes the request keyed "consume_<producerId>", so each consume waits on its own key:
     * for producer "p7" the key is "consume_p7". The kind string goes through
     * MediaKind.fromString.
     */
    fun onConsumeAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallConsumeAckResponse.serializer(), data.toString())

        if (response == null) {
            Log.e { "CallEventHandler: Failed to parse CallConsumeAckResponse from: $data" }
            return
        }

        val consumerInfo = ConsumerInfo(
            id = response.id,
            producerId = response.producerId,
            kind = MediaKind.fromString(response.kind),
            rtpParameters = response.rtpParametersString(),
        )

        pendingRequests.completeRequest(Result.success(consumerInfo), "consume_${response.producerId}")
        Log.i { "CallEventHandler: Consumer created - ${response.id} for producer ${response.producerId}" }
    }

    /**
     * Emits CallEnded for the room. An unreadable payload is ignored, and no request is touched.
     */
    fun onCallEnded(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallEndedBroadcastResponse.serializer(), data.toString())

        if (response != null) {
            events.tryEmit(TorleRoEvent.CallEnded(callRoomId = response.callRoomId))
            Log.i { "CallEventHandler: Call ended - ${response.callRoomId}" }
        }
    }

    /**
     * Accepts the producer list either as a bare JSON array under "data" or as an object with a
     * producers field; any other shape gives an empty list. Parse failures still complete
     * "getProducers" with success and an empty list, so the caller receives no error.
     */
    fun onGetProducers(payload: MessageJson) {
        try {
            val producers = when (val dataValue = payload.get("data")) {
                is MessageJsonArray -> parseProducers(dataValue)
                is MessageJson -> decodeOrNull(
                    CallGetProducersAckResponse.serializer(),
                    dataValue.toString(),
                )?.producers?.map { item ->
                    ProducerInfo(
                        producerId = item.producerId,
                        peerId = item.peerId,
                        kind = MediaKind.fromString(item.kind),
                        paused = item.paused,
                    )
                }.orEmpty()
                else -> emptyList()
            }
            pendingRequests.completeRequest(Result.success(producers), "getProducers")
            Log.i { "CallEventHandler: Got ${producers.size} producers" }
        } catch (e: Exception) {
            pendingRequests.completeRequest(Result.success(emptyList<ProducerInfo>()), "getProducers")
            Log.e { "CallEventHandler: Failed to parse producers - ${e.message}" }
        }
    }

    /**
     * Without a "data" object the method returns and "getUserDevices" is not completed. A decoded
     * list completes the request even when it is empty; only a decode failure completes it with an
     * error.
     */
    fun onGetUserDevices(payload: MessageJson) {
        val data = payload.optObject("data") ?: return
        val resp = decodeOrNull(GetUserDevicesResponse.serializer(), data.toString())
        if (resp != null) {
            // Refresh the cached devices of the current session unless the server sent none while some are cached.
            val deviceIds = resp.devices
            // The device cache is keyed by DeviceRegistry.pendingUserId. When that is null the
            // cache is left alone, but the request still completes.
            val sessionId = DeviceRegistry.pendingUserId.get()
            if (sessionId != null) {
                val existing = DeviceRegistry.getDeviceIds(sessionId)
                // Example: server [] with cached [d1] keeps [d1]; server [] with an empty cache
                // writes []; server [d2] replaces the cache with [d2].
                if (deviceIds.isNotEmpty() || existing.isEmpty()) {
                    DeviceRegistry.updateDeviceIds(sessionId, deviceIds)
                }
            }
            pendingRequests.completeRequest(Result.success(resp.devices), "getUserDevices")
            Log.i { "CallEventHandler: Got user devices count=${resp.devices.size}" }
            return
        }
        pendingRequests.completeRequest(
            Result.failure<Any?>(Exception("Failed to parse device list")),
            "getUserDevices",
        )
    }

    /**
     * Builds an IncomingCall event and either emits it or queues it in pendingIncomingCalls.
     * fromReplay is true when the caller passes replayed or when the payload's flag reads true.
     */
    fun onIncomingCall(payload: MessageJson, replayed: Boolean) {
        val data = payload.optObject("data") ?: return
        // Replayed deliveries are flagged with `__replayed` on the payload.
        val fromReplay = replayed || try {
            payload.getBoolean("__replayed")
        } catch (e: Exception) {
            // The flag is optional. When it is absent, getBoolean throws, and that is read as not
            // replayed.
            false
        }
        Log.i { "CallEventHandler: RAW incoming call data -> $data" }

        val response = decodeOrNull(CallIncomingResponse.serializer(), data.toString())

        if (response != null) {
            // The sender device id comes first from the decoded response, then from the raw
            // "callerDeviceId" and "senderDeviceId" fields in turn, with blank values skipped at
            // each step. It stays null when no step gives a value.
            val resolvedDeviceId = response.resolvedCallerDeviceId()
                ?: data.optString("callerDeviceId", "").takeIf { it.isNotBlank() }
                ?: data.optString("senderDeviceId", "").takeIf { it.isNotBlank() }
                ?: data.keys().asSequence()
                    .firstNotNullOfOrNull { key ->
                        if (key.length == 0) data.optString(key, "").takeIf { it.isNotBlank() } else null
                    }

            val incoming = TorleRoEvent.IncomingCall(
                callRoomId = response.callRoomId,
                callerId = response.callerId,
                callType = response.callType,
                ciphertext = response.ciphertext,
                senderDeviceId = resolvedDeviceId,
                callerDisplayName = response.resolvedDisplayName(),
                fromReplay = fromReplay,
                startedAt = response.timestamp,
            )
            // subscriptionCount counts active collectors. With zero, the event is queued, because
            // tryEmit would otherwise reach nobody. With one or more, it goes straight to the flow
            // and is not queued.
            if (events.subscriptionCount.value == 0) {
                pendingIncomingCalls.add(incoming)
                Log.i { "CallEventHandler: no call observer yet — holding incoming room=${response.callRoomId}" }
            } else {
                events.tryEmit(incoming)
            }
            Log.i {
                "CallEventHandler: Incoming call from ${response.callerId} hasCiphertext=${!response.ciphertext.isNullOrBlank()} hasSenderDeviceId=${!resolvedDeviceId.isNullOrBlank()} fromReplay=$fromReplay"
            }
        }
    }

    /**
     * Completes "joinCall" with the router RTP capabilities as a string. Unlike
     * onJoinWithWebRtcAck, a decode failure here is only logged and the request is not completed.
     */
    fun onJoinAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallJoinAckResponse.serializer(), data.toString())

        if (response == null) {
            Log.e { "CallEventHandler: Failed to parse CallJoinAckResponse from: $data" }
            return
        }

        pendingRequests.completeRequest(Result.success(response.routerRtpCapabilitiesString()), "joinCall")
        Log.i { "CallEventHandler: Join ack received" }
    }

    fun onJoinWithWebRtcAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(
            CallJoinWithWebRtcAckResponse.serializer(),
            data.toString(),
        )

        // A decode failure fails "joinWithWebRtc", so the joining caller gets an error rather than
        // no answer.
        if (response == null) {
            Log.e { "CallEventHandler: Failed to parse CallJoinWithWebRtcAckResponse from: $data" }
            pendingRequests.completeRequest(
                Result.failure<Any?>(Exception("Failed to parse join:with-webrtc ack")),
                "joinWithWebRtc",
            )
            return
        }

        // Producers already in the room are mapped to ProducerInfo the same way as in
        // onGetProducers. They are returned with both transports in one result.
        val producers = response.existingProducers.map {
            ProducerInfo(
                producerId = it.producerId,
                peerId = it.peerId,
                kind = MediaKind.fromString(it.kind),
                paused = it.paused,
            )
        }
        // The send and receive transports are built from the same fields that onCreateWebRtcAck
        // uses, and the router capabilities are added alongside them.
        val result = CallJoinWithWebRtcResult(
            callRoomId = response.callRoomId,
            routerRtpCapabilities = response.routerRtpCapabilitiesString(),
            sendTransport = TransportInfo(
                id = response.sendTransport.id,
                iceParameters = response.sendTransport.iceParametersString(),
                iceCandidates = response.sendTransport.iceCandidatesString(),
                dtlsParameters = response.sendTransport.dtlsParametersString(),
            ),
            recvTransport = TransportInfo(
                id = response.recvTransport.id,
                iceParameters = response.recvTransport.iceParametersString(),
                iceCandidates = response.recvTransport.iceCandidatesString(),
                dtlsParameters = response.recvTransport.dtlsParametersString(),
            ),
            existingProducers = producers,
        )
        pendingRequests.completeRequest(Result.success(result), "joinWithWebRtc")
        Log.i {
            "CallEventHandler: join:with-webrtc ack room=${response.callRoomId} producers=${producers.size}"
        }
    }

    /**
     * Emits CallLeft with the room and the user who left. Unreadable payloads are dropped.
     */
    fun onCallLeft(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallLeavedResponse.serializer(), data.toString())

        if (response != null) {
            events.tryEmit(TorleRoEvent.CallLeft(callRoomId = response.callRoomId, userId = response.userId))
            Log.i { "CallEventHandler: User left - ${response.userId} from ${response.callRoomId}" }
        }
    }

    /**
     * The muted flag comes from the caller, so one method serves both the mute and unmute
     * broadcasts. When decoding fails, room, producer and kind are read as raw strings with blanks
     * turned into null.
     */
    fun onProducerMuteBroadcast(payload: MessageJson, muted: Boolean) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallMuteBroadcastResponse.serializer(), data.toString())
            ?: CallMuteBroadcastResponse(
                callRoomId = data.optString("callRoomId", "").takeIf { it.isNotBlank() },
                producerId = data.optString("producerId", "").takeIf { it.isNotBlank() },
                kind = data.optString("kind", "").takeIf { it.isNotBlank() },
            )
        // A missing kind is treated as "audio", so {"producerId":"p1"} is reported as an audio
        // producer.
        val kind = MediaKind.fromString(response.kind ?: "audio")
        events.tryEmit(
            TorleRoEvent.ProducerMuteChanged(
                callRoomId = response.callRoomId,
                producerId = response.producerId,
                muted = muted,
                kind = kind,
            ),
        )
        val label = if (muted) "muted" else "unmuted"
        val line = "CallEventHandler: producer $label - room=${response.callRoomId} producer=${response.producerId} kind=$kind"
        Log.i { line }
    }

    /**
     * Emits MuteToggleConfirmed with the server's room and muted state. No request in the request
     * manager is completed.
     */
    fun onMuteToggleAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: return
        val ack = decodeOrNull(CallMuteToggleAckResponse.serializer(), data.toString())
        if (ack == null) {
            Log.w { "CallEventHandler: failed to parse mute:toggle:ack" }
            return
        }
        // Take the recorded toggle only while it is fresh and belongs to this room.
        var pending = pendingMuteToggle
        // There are three outcomes. A record older than 5000 ms is discarded. A record for the
        // same room is consumed. A record for another room stays for a later ack but is not used
        // here. Example: recorded at 1000 ms and acked at 7000 ms gives 6000 > 5000, so it is
        // dropped.
        if (pending != null) {
            if (System.currentTimeMillis() - pending.atMs > 5000L) {
                pendingMuteToggle = null
                pending = null
            } else if (pending.callRoomId == ack.callRoomId) {
                pendingMuteToggle = null
            } else {
                pending = null
            }
        }
        // The kind is taken from the usable record first, then from a non-blank ack kind, then
        // AUDIO. A fresh video record wins over an ack that says "audio"; with no record and a
        // blank ack kind, AUDIO is used.
        val kind = pending?.kind ?: ack.kind?.takeIf { it.isNotBlank() }?.let { MediaKind.fromString(it) } ?: MediaKind.AUDIO
        events.tryEmit(
            TorleRoEvent.MuteToggleConfirmed(
                callRoomId = ack.callRoomId,
                muted = ack.muted,
                kind = kind,
            ),
        )
        Log.i { "CallEventHandler: mute:toggle:ack room=${ack.callRoomId} muted=${ack.muted} kind=$kind" }
    }

    /**
     * Emits NewProducer with the producer id and the kind string as received. No request is
     * completed.
     */
    fun onNewProducer(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallNewProducerResponse.serializer(), data.toString())

        if (response != null) {
            events.tryEmit(TorleRoEvent.NewProducer(producerId = response.producerId, kind = response.kind))
            Log.i { "CallEventHandler: New producer - ${response.kind} (${response.producerId})" }
        }
    }

    /**
     * Works like onCallBusy: "startCall" is failed first, then the payload is decoded with the
     * CallBusyResponse shape for its room and callee ids, and CallNotAllowed is emitted. The raw
     * payload is logged before any parsing.
     */
    fun onCallNotAllowed(payload: MessageJson) {
        Log.i { "CallEventHandler: RAW call:not:allowed -> $payload" }
        pendingRequests.completeRequest(Result.failure<Any?>(Exception("Call not allowed")), "startCall")
        val data = payload.optObject("data") ?: payload
        val parsed = decodeOrNull(CallBusyResponse.serializer(), data.toString())
        val callRoomId = parsed?.callRoomId ?: data.optString("callRoomId", "").takeIf { it.isNotBlank() }
        val calleeId = parsed?.calleeId ?: data.optString("calleeId", "").takeIf { it.isNotBlank() }
        events.tryEmit(TorleRoEvent.CallNotAllowed(callRoomId, calleeId))
        Log.i { "CallEventHandler: Call not allowed - room=$callRoomId callee=$calleeId" }
    }

    /**
     * Emits CallNotFound, then settles what depends on the missing room. takeRecentMuteToggle
     * clears the mute record even when its room differs or it is stale, and only a fresh record
     * for this room becomes MuteToggleFailed.
     */
    fun onCallNotFound(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallNotFoundResponse.serializer(), data.toString())

        if (response != null) {
            events.tryEmit(TorleRoEvent.CallNotFound(callRoomId = response.callRoomId))
            val pending = takeRecentMuteToggle()
            if (pending != null && pending.callRoomId == response.callRoomId) {
                events.tryEmit(
                    TorleRoEvent.MuteToggleFailed(
                        callRoomId = pending.callRoomId,
                        attemptedMuted = pending.muted,
                        kind = pending.kind,
                    ),
                )
            }

            // Complete a pending status request for this room with a "notfound" status
            val statusRequestKey = "callStatus:${response.callRoomId}"
            // Only an exact key match is answered. A status query for room "r1" gets "notfound",
            // but a key "callStatus:r10" fails the contains check even when it is listed.
            if (pendingRequests.keysWithPrefix(statusRequestKey).contains(statusRequestKey)) {
                pendingRequests.completeRequest(
                    Result.success(CallRoomStatus(status = "notfound", callerId = null, calleeId = null)),
                    statusRequestKey,
                )
            }

            // This runs after the status request has already been completed with success, and it
            // passes the room-not-found error to failPendingRequests.
            pendingRequests.failPendingRequests(Exception("Call room not found: ${response.callRoomId}"))
            Log.e { "CallEventHandler: Call not found - ${response.callRoomId}" }
        }
    }

    /**
     * Completes the fixed "produce" key with the new producer id. A decode failure leaves it
     * uncompleted here.
     */
    fun onProduceAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallProduceAckResponse.serializer(), data.toString())

        if (response != null) {
            pendingRequests.completeRequest(Result.success(response.producerId), "produce")
            Log.i { "CallEventHandler: Producer created - ${response.producerId}" }
        }
    }

    /**
     * Accepts either a decoded response or a non-blank raw "callRoomId". With neither, only a
     * warning is logged.
     */
    fun onCallReconnected(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallReconnectedResponse.serializer(), data.toString())
            ?: data.optString("callRoomId", "").takeIf { it.isNotBlank() }?.let {
                CallReconnectedResponse(callRoomId = it)
            }
        if (response != null) {
            events.tryEmit(TorleRoEvent.CallReconnected(callRoomId = response.callRoomId))
            Log.i { "CallEventHandler: Call reconnected - ${response.callRoomId}" }
        } else {
            Log.w { "CallEventHandler: call:reconnected missing callRoomId" }
        }
    }

    /**
     * Unlike onCallBusy, "startCall" is failed only when the payload decodes. An unreadable
     * rejection is not completed here.
     */
    fun onCallRejected(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallRejectedResponse.serializer(), data.toString())

        if (response != null) {
            pendingRequests.completeRequest(Result.failure<Any?>(Exception("Call rejected")), "startCall")
            events.tryEmit(TorleRoEvent.CallRejected(callRoomId = response.callRoomId))
            Log.i { "CallEventHandler: Call rejected - ${response.callRoomId}" }
        }
    }

    /**
     * The request key carries the transport id, as in "restartIce_t1", so each transport's ICE
     * restart waits on its own key. The request completes with success even when the ack's success
     * flag is false, and that flag is passed on in CallRestartIceResult. Without a "data" object
     * nothing is completed.
     */
    fun onRestartIceAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: return
        val response = decodeOrNull(CallRestartIceAckResponse.serializer(), data.toString())

        if (response == null) {
            Log.e { "CallEventHandler: Failed to parse CallRestartIceAckResponse" }
            return
        }

        val requestId = "restartIce_${response.transportId}"
        val result = CallRestartIceResult(
            success = response.success,
            callRoomId = response.callRoomId,
            transportId = response.transportId,
            iceParameters = response.iceParameters,
        )

        pendingRequests.completeRequest(Result.success(result), requestId)
        Log.i { "CallEventHandler: restart:ice ack success=${response.success} transportId=${response.transportId}" }
    }

    /**
     * Ringing is the success path for "startCall": the request completes with the room id, while
     * the busy, rejected and not-allowed handlers fail it. The CallRinging event is emitted after.
     */
    fun onCallRinging(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val response = decodeOrNull(CallRingingResponse.serializer(), data.toString())

        if (response != null) {
            pendingRequests.completeRequest(Result.success(response.callRoomId), "startCall")
            events.tryEmit(TorleRoEvent.CallRinging(callRoomId = response.callRoomId))
            Log.i { "CallEventHandler: Call ringing - ${response.callRoomId}" }
        }
    }

    /**
     * Emits CallRingingAccepted for the room. A missing "data" object or a failed decode returns
     * without logging.
     */
    fun onCallRingingAccepted(payload: MessageJson) {
        val data = payload.optObject("data") ?: return
        val response = decodeOrNull(
            CallRingingAcceptedResponse.serializer(),
            data.toString(),
        ) ?: return

        val callRoomId = response.callRoomId
        events.tryEmit(TorleRoEvent.CallRingingAccepted(callRoomId))
        Log.i { "CallEventHandler: Callee device ringing - $callRoomId" }
    }

    /**
     * Settles the first pending key containing "setPreferredLayers_", or the bare
     * "setPreferredLayers" key when none matches. A decode failure and a rejection both fail that
     * request.
     */
    fun onSetPreferredLayersAck(payload: MessageJson) {
        val data = payload.optObject("data") ?: payload
        val ack = decodeOrNull(
            CallSetPreferredLayersAckResponse.serializer(),
            data.toString(),
        )

        val requestId = pendingRequests.findKeyContaining("setPreferredLayers_") ?: "setPreferredLayers"
        if (ack == null) {
            pendingRequests.completeRequest(
                Result.failure<Any?>(Exception("Failed to parse preferred layers ack")),
                requestId,
            )
            Log.e { "CallEventHandler: preferred layers ack parse failed from: $data" }
            return
        }
        if (!ack.success) {
            pendingRequests.completeRequest(Result.failure<Any?>(Exception("setPreferredLayers rejected")), requestId)
            Log.w { "CallEventHandler: preferred layers rejected requestId=$requestId" }
            return
        }
        // A missing spatial layer is reported as -1 inside a success result. The temporal layer is
        // only logged.
        val spatial = ack.spatialLayer ?: -1
        pendingRequests.completeRequest(Result.success(spatial), requestId)
        Log.i {
            "CallEventHandler: preferred layers ack spatial=$spatial temporal=${ack.temporalLayer} requestId=$requestId"
        }
    }

    /** The recorded toggle if it is at most five seconds old; the slot is cleared either way. */
    private fun takeRecentMuteToggle(): MuteTogglePending? {
        val pending = pendingMuteToggle ?: return null
        pendingMuteToggle = null
        return pending.takeIf { System.currentTimeMillis() - it.atMs <= 5000L }
    }

    /**
     * The socket event's name becomes the error text, for example "Signaling failed: <name>", and
     * the same exception is shared by every request failed below.
     */
    fun onSignalingError(socketEvent: SocketEventType) {
        val code = socketEvent.eventName
        Log.w { "CallEventHandler: signaling error envelope event=$code" }
        // Fail the in-flight join, transport-connect and ICE-restart requests.
        val error = Exception("Signaling failed: $code")
        pendingRequests.completeRequest(Result.failure<Any?>(error), "joinWithWebRtc")
        pendingRequests.completeRequest(Result.failure<Any?>(error), "connectTransports")
        // Each pending key that starts with "restartIce_" is failed, because the error carries no
        // transport id to choose one.
        pendingRequests.keysWithPrefix("restartIce_").forEach { key ->
            pendingRequests.completeRequest(Result.failure<Any?>(error), key)
        }
        // A mute toggle recorded within the last five seconds is reported as MuteToggleFailed with
        // the state it attempted. An older one is cleared without an event.
        takeRecentMuteToggle()?.let { p ->
            events.tryEmit(
                TorleRoEvent.MuteToggleFailed(
                    callRoomId = p.callRoomId,
                    attemptedMuted = p.muted,
                    kind = p.kind,
                ),
            )
            Log.w { "CallEventHandler: mute:toggle failed room=${p.callRoomId} code=$code" }
        }
    }

    companion object {
        /**
         * Reads the room id for handlers that need nothing else: the typed decode first, then the
         * raw "callRoomId" string. A blank value gives null.
         */
        fun extractCallRoomId(payload: MessageJson): String? {
            val data = payload.optObject("data") ?: payload
            val response = decodeOrNull(
                CallRoomIdResponse.serializer(),
                data.toString(),
            )
            if (response?.callRoomId != null) return response.callRoomId
            return data.optString("callRoomId", "").takeIf { it.isNotBlank() }
        }

        @Throws(JSONException::class)
        fun parseProducers(array: MessageJsonArray): ArrayList<ProducerInfo> {
            // Entries are read in array order into a new list.
            val producers = ArrayList<ProducerInfo>()
            // getString throws JSONException when producerId, peerId or kind is missing, which
            // aborts the whole list. Only paused has a default.
            for (index in 0 until array.length) {
                val obj = array.getObject(index)
                producers.add(
                    ProducerInfo(
                        producerId = obj.getString("producerId"),
                        peerId = obj.getString("peerId"),
                        kind = MediaKind.fromString(obj.getString("kind")),
                        paused = try {
                            // paused is optional. When reading it throws, false is used and the
                            // entry is still added.
                            obj.getBoolean("paused")
                        } catch (e: Exception) {
                            false
                        },
                    ),
                )
            }
            return producers
        }

        // Decodes a payload, returning null when it cannot be parsed.
        private fun <T> decodeOrNull(deserializer: DeserializationStrategy<T>, text: String): T? =
            try {
                // ignoreUnknownKeys lets payloads carry fields the model classes do not declare.
                // Malformed JSON or a missing required field still throws, and the catch below
                // turns that into null.
                val json = Json { ignoreUnknownKeys = true }
                json.decodeFromString(deserializer, text)
            } catch (e: Exception) {
                val trace = e.printStackTrace()
                Log.e { trace.toString() }
                null
            }
    }
}
