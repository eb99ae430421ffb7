package app.messaging

import app.call.signaling.CallEventHandler
import app.call.signaling.MuteTogglePending
import app.torlero.TorleRoProcessor
import dataModel.CallE2eeStartEnvelope
import dataModel.MediaKind
import dataSource.socket.models.CallAcceptRequest
import dataSource.socket.models.CallEndedRequest
import dataSource.socket.models.CallGetProducersRequest
import dataSource.socket.models.CallJoinWithWebRtcRequest
import dataSource.socket.models.CallLeaveRequest
import dataSource.socket.models.CallReconnectedRequest
import dataSource.socket.models.CallRejectedRequest
import dataSource.socket.models.CallRingingAcceptedRequest
import dataSource.socket.models.CallStartEnvelope
import dataSource.socket.models.CallStatusRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.logging.Log2 as LogHub
import app.config.LogLevel2 as LogSeverity
import monitor.Analytics
import monitor.MonitorContext
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext
import payload.SocketPayload
import repository.TorleRoService
import events.SocketEventType

/**
 * Implementación de [TorleRoService] sobre el socket: emite las peticiones de llamada
 * mediante [socketConnection], espera las respuestas con [timeoutRunner] y expone los eventos
 * entrantes de señalización vía un SharedFlow.
 */
class CallSocketDataSource(
    activeChatIdSupplier: ActiveChatIdSupplier
) : TorleRoService {

    /**
     * With no replay, a collector only sees events emitted after it subscribes. The 64 extra slots
     * let emitters run ahead of slow collectors by up to 64 events before emit has to suspend.
     */
    private val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    /**
     * Espera, con timeout, las respuestas del servidor a las peticiones emitidas.
     * También se entrega a [eventRouter].
     */
    private val timeoutRunner = TorleRoProcessor(13)

    /**
     * Manejador concreto de socket al que delegar los emits de
     * [TorleRoService].
     */
    private val socketConnection = TorleRoProcessor(activeChatIdSupplier, 12)

    /**
     * Manejador de los eventos de llamada entrantes; recibe [eventFlow] para publicarlos.
     */
    private val eventRouter = CallEventHandler(
        eventSignaling = timeoutRunner,
        eventFlow = eventFlow
    )

    /**
     * The read-only view keeps callers from emitting into the shared flow.
     */
    override fun observeCallEvents(): Flow<Any> =
        eventFlow.asSharedFlow().onSubscription {}

    /**
     * Despacha un evento de socket recibido al manejador de [eventRouter] que corresponde a su
     * ordinal. Los eventos sin manejador se registran como aviso y los fallos, como error.
     *
     * @param event tipo de evento recibido.
     * @param messageJson Payload crudo del evento.
     */
    fun handleEvent(event: SocketEventType, messageJson: SocketPayload) {
        try {
            // Dispatch keys on the enum's ordinal, not its name, so inserting, removing or
            // reordering constants in SocketEventType shifts every number below and silently
            // routes events to the wrong handler. Where two ordinals share a branch, both event
            // types get identical handling.
            when (event.ordinal) {
                64 -> eventRouter.onEvent64(messageJson)
                // Both branches call onEvent89 and differ only in the flag: true for ordinals 89
                // and 123, false for 90 and 124.
                89, 123 -> eventRouter.onEvent89(messageJson, true)
                90, 124 -> eventRouter.onEvent89(messageJson, false)
                93, 118 -> eventRouter.onEvent93(messageJson)
                94, 119 -> eventRouter.onEvent94(messageJson)
                95, 100 -> eventRouter.onEvent95(messageJson)
                96, 120 -> eventRouter.onEvent96(messageJson)
                97 -> eventRouter.onEvent97(messageJson)
                // Ordinals 98 and 99 share onEvent98 and differ only in the flag passed.
                98 -> eventRouter.onEvent98(messageJson, false)
                99 -> eventRouter.onEvent98(messageJson, true)
                101 -> eventRouter.onEvent101(messageJson)
                102 -> eventRouter.onEvent102(messageJson)
                103 -> eventRouter.onEvent103(messageJson)
                104 -> eventRouter.onEvent104(messageJson)
                105 -> eventRouter.onEvent105(messageJson)
                106 -> eventRouter.onEvent106(messageJson)
                107 -> eventRouter.onEvent107(messageJson)
                108 -> eventRouter.onEvent108(messageJson)
                109 -> eventRouter.onEvent109(messageJson)
                110 -> eventRouter.onEvent110(messageJson)
                111 -> eventRouter.onEvent111(messageJson)
                112 -> eventRouter.onEvent112(messageJson)
                113 -> eventRouter.onEvent113(messageJson)
                114 -> eventRouter.onEvent114(messageJson)
                115 -> eventRouter.onEvent115(messageJson)
                116 -> eventRouter.onEvent116(messageJson)
                117 -> eventRouter.onEvent117(messageJson)
                121 -> eventRouter.onEvent121(messageJson)
                122 -> eventRouter.onEvent122(messageJson)
                126 -> eventRouter.onEvent126(messageJson)
                // Unlike the other branches, this handler gets the event type itself and never
                // sees the payload.
                127, 128 -> eventRouter.onEvent127(event)
                else -> {
                    // Checking the level first skips building the interpolated message when
                    // warnings are filtered out.
                    if (LogHub.logger.config.minSeverity <= LogSeverity.Warn) {
                        LogHub.logger.log(LogSeverity.Warn, "CallEventHandler: Unhandled event ${event.eventName}")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from a handler is caught and logged here, so it never reaches whoever
            // feeds socket events in. The event is then dropped.
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallEventHandler: Failed to handle ${event.eventName} - ${e.message}")
            }
        }
    }

    /**
     * Emite la aceptación de la llamada.
     *
     * @param callRoomId Identificador de la sala.
     * @return `Result.success(Unit)` si se emitió, `Result.failure` con la excepción si no.
     */
    override suspend fun acceptCall(callRoomId: String): Result<Unit> {
        return try {
            socketConnection.emitEvent(
                SocketEventType.CALL_ACCEPT,
                Json { encodeDefaults = true }.encodeToString(CallAcceptRequest(callRoomId))
            )
            // Success only means the emit returned without throwing. No server reply is awaited.
            Result.success(Unit)
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: acceptCall failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Conecta los transports en el servidor y espera su respuesta.
     *
     * @param callRoomId Identificador de la sala.
     * @param dtlsParameters Lista de parámetros dtls
     */
    override suspend fun connectTransports(
        callRoomId: String,
        dtlsParameters: List<DtlsParameter>
    ): Result<Any?> {
        return try {
            socketConnection.sendConnectWebRTC(callRoomId, dtlsParameters)
            // The request is emitted first, then its reply is awaited for up to 10000 ms. The
            // Result from requestOnIo is returned as is, so a timeout or server error surfaces
            // there and not through the catch.
            timeoutRunner.requestOnIo(
                requestId = "connectTransports",
                timeoutMs = 10000
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: connectTransports failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Consume un remoto en un transport rtp
     *
     * @param callRoomId Identificador de la sala.
     * @param consumerTransportId Identificador del transport rtp.
     * @param producerId Identificador del producer.
     * @param rtpCapabilities Capacidades rtp.
     */
    override suspend fun consume(
        callRoomId: String,
        consumerTransportId: String,
        producerId: String,
        rtpCapabilities: String
    ): Result<Any?> {
        return try {
            // The wait is keyed per transport, so consumes on different transports wait on
            // different ids. For example, transport "t1" waits on "consume_t1".
            val consumerRequestId = "consume_$consumerTransportId"
            socketConnection.sendConsume(
                callRoomId,
                consumerTransportId,
                producerId,
                rtpCapabilities
            )
            timeoutRunner.requestOnIo(
                requestId = consumerRequestId,
                timeoutMs = 10000
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: consume failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Finaliza la llamada en el servidor.
     *
     * @param callRoomId Identificador de la sala.
     */
    override suspend fun endCall(callRoomId: String) {
        // Analytics is resolved from Koin on every call. If Koin is not started or has no binding,
        // runCatching falls back to NoOpLogger, so this line never throws.
        runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger)
            .logDebug("call", "end call")
        try {
            socketConnection.emitEvent(
                SocketEventType.CALL_ENDED,
                Json { encodeDefaults = true }.encodeToString(CallEndedRequest(callRoomId))
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: endCall failed - ${e.message}")
            }
            runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger).recordException(
                e,
                MonitorContext(category = "call", action = "endCall")
            )
        }
    }

    /**
     * Consulta el estado actual de la llamada en el servidor.
     *
     * @param callRoomId Identificador de la sala.
     */
    override suspend fun getCallStatus(callRoomId: String): Result<Any?> {
        return try {
            socketConnection.emitEvent(
                SocketEventType.CALL_STATUS,
                Json { encodeDefaults = true }.encodeToString(
                    CallStatusRequest(callRoomId)
                )
            )
            // Keyed by room, for example "callStatus:r1", and given 4000 ms, which is shorter than
            // the 10000 ms used by the other requests.
            timeoutRunner.requestOnIo("callStatus:$callRoomId", timeoutMs = 4000)
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: getCallStatus failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Pide al servidor los producers de la sala.
     *
     * @param callRoomId Identificador de la sala.
     */
    override suspend fun getProducers(callRoomId: String): Result<Any?> {
        return try {
            socketConnection.emitEvent(
                SocketEventType.CALL_GET_PRODUCERS,
                Json { encodeDefaults = true }.encodeToString(
                    CallGetProducersRequest(callRoomId)
                )
            )
            // The wait id is fixed and does not include the room.
            timeoutRunner.requestOnIo(requestId = "getProducers", timeoutMs = 10000)
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: getProducers failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Solicita al servidor los dispositivos del usuario.
     *
     * @param callRoomId Identificador de la sala.
     */
    override suspend fun getUserDevices(callRoomId: String): Result<Any?> {
        return try {
            socketConnection.sendGetUserDevices(callRoomId )
            timeoutRunner.requestOnIo(
                requestId = "getUserDevices",
                timeoutMs = 10000
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: getUserDevices failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Pide unirse a la llamada con WebRTC y espera la respuesta del servidor.
     *
     * @param callRoomId Identificador de la sala.
     */
    override suspend fun joinCallWithWebRtc(callRoomId: String): Result<Any?> {
        return try {
            socketConnection.emitEvent(
                SocketEventType.CALL_JOIN_WITH_WEBRTC,
                Json { encodeDefaults = true }.encodeToString(
                    CallJoinWithWebRtcRequest(
                        callRoomId
                    )
                )
            )
            // The wait id is fixed and does not include the room.
            timeoutRunner.requestOnIo(requestId = "joinWithWebRtc", timeoutMs = 10000)
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: joinCallWithWebRtc failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Sale de la llamada.
     *
     * @param callRoomId Identificador de la sala.
     */
    override suspend fun leaveCall(callRoomId: String) {
        // Errors are only logged, so the caller gets no signal that the leave was not sent.
        try {
            socketConnection.emitEvent(
                SocketEventType.CALL_LEAVE,
                Json { encodeDefaults = true }.encodeToString(CallLeaveRequest(callRoomId))
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: leaveCall failed - ${e.message}")
            }
        }
    }

    /**
     * Notifica al servidor que la llamada se reconectó.
     *
     * @param callRoomId Identificador de la sala.
     */
    override suspend fun notifyCallReconnected(callRoomId: String) {
        try {
            socketConnection.emitEvent(
                SocketEventType.CALL_RECONNECTED,
                Json { encodeDefaults = true }.encodeToString(
                    CallReconnectedRequest(callRoomId)
                )
            )
            // Logged only after emitEvent returned without throwing.
            if (LogHub.logger.config.minSeverity <= LogSeverity.Info) {
                LogHub.logger.log(LogSeverity.Info, "CallSocketDataSource: call:reconnected emitted room=$callRoomId")
            }
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: notifyCallReconnected failed - ${e.message}")
            }
        }
    }

    /**
     * Avisa al servidor de que el receptor aceptó el timbre de la llamada.
     *
     * @param callRoomId Identificador de la sala.
     */
    override suspend fun notifyRingingAccepted(callRoomId: String) {
        // Failures are only logged, with no Result, so a failed emit is invisible to the caller.
        try {
            socketConnection.emitEvent(
                SocketEventType.CALL_RINGING_ACCEPTED,
                Json { encodeDefaults = true }.encodeToString(CallRingingAcceptedRequest(callRoomId))
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: notifyRingingAccepted failed - ${e.message}")
            }
        }
    }

    /**
     * Crea un producer en el servidor y espera su respuesta.
     *
     * @param callRoomId Identificador de la sala.
     * @param sendTransportId Identificador del send-transport.
     * @param producerId Identificador del producer.
     * @param rtpParameters JSON con los rtpParameters.
     */
    override suspend fun produce(
        callRoomId: String,
        sendTransportId: String,
        producerId: String,
        rtpParameters: String
    ): Result<Any?> {
        return try {
            socketConnection.sendProduce(
                callRoomId,
                sendTransportId, producerId,
                rtpParameters
            )
            // The wait id is fixed and does not depend on the producer or transport.
            timeoutRunner.requestOnIo(requestId = "produce", timeoutMs = 10000)
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: produce failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Rechaza la llamada.
     *
     * @param callRoomId identificador de la sala rtp.
     */
    override suspend fun rejectCall(callRoomId: String) {
        // As with leaveCall, a failed rejection is only logged.
        try {
            socketConnection.emitEvent(
                SocketEventType.CALL_REJECTED,
                Json { encodeDefaults = true }.encodeToString(CallRejectedRequest(callRoomId))
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: rejectCall failed - ${e.message}")
            }
        }
    }

    /**
     * Reinicia el ICE de un transport y espera la respuesta del servidor.
     *
     * @param callRoomId Identificador de la sala
     * @param transport Identificador del transport.
     */
    override suspend fun restartIce(callRoomId: String, transport: String): Result<Any?> {
        return try {
            // Keyed per transport, for example transport "t2" waits on "restartIce_t2".
            val restartRequestId = "restartIce_$transport"
            socketConnection.sendRestartIce(callRoomId, transport)
            timeoutRunner.requestOnIo(
                requestId = restartRequestId,
                timeoutMs = 10000
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: restartIce failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Pide al servidor la capa preferida y espera su respuesta.
     *
     * @param callRoomId Identificador de la sala.
     * @param producerId Identificador del productor.
     * @param preferredLayer Capa preferida.
     */
    override suspend fun setPreferredLayers(
        callRoomId: String,
        producerId: String,
        preferredLayer: Int
    ): Result<Any?> {
        return try {
            // Keyed per producer, for example producer "p1" waits on "setPreferredLayers_p1".
            // preferredLayer is passed first here, ahead of callRoomId.
            val preferredLayersRequestId = "setPreferredLayers_$producerId"
            socketConnection.sendSetPreferredLayers(
                preferredLayer,
                callRoomId,
                producerId
            )
            timeoutRunner.requestOnIo(
                requestId = preferredLayersRequestId,
                timeoutMs = 10000
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: setPreferredLayers failed - ${e.message}")
            }
            Result.failure(e)
        }
    }

    /**
     * Inicia una llamada saliente y espera la respuesta del servidor.
     *
     * @param callRoomId Identificador de la sala.
     * @param rtpCapabilities caps del lado del caller.
     * @param callKeyEnvelopes sobres de la clave de llamada por dispositivo receptor.
     */
    override suspend fun startCall(
        callRoomId: String,
        localId: String,
        rtpCapabilities: String,
        callKeyEnvelopes: List<CallE2eeStartEnvelope>
    ): Result<Any?> {

        // This is logged before the try, so it is recorded even when the emit fails.
        runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger)
            .logDebug("call", "start call")
        return try {
            // Only receiverDeviceId and ciphertext are carried into the wire envelope, one per
            // receiving device. An empty list is sent as an empty list.
            val envelopes = callKeyEnvelopes.map { e: CallE2eeStartEnvelope ->
                CallStartEnvelope(
                    e.receiverDeviceId, e.ciphertext
                )
            }
            socketConnection.sendStartCall(
                callRoomId,
                localId,
                rtpCapabilities,
                envelopes
            )
            // The wait id is fixed, and the reply is awaited for up to 10000 ms.
            timeoutRunner.requestOnIo("startCall", timeoutMs = 10000)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: startCall failed - ${e.message}")
            }
            // Besides the log, a startCall failure is reported to analytics. Among the calls that
            // return a Result, only this one does so.
            runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger).recordException(
                e,
                MonitorContext(category = "call", action = "startCall")
            )
            Result.failure(e)
        }
    }

    /**
     * Registra en [eventRouter] el mute pendiente y emite el toggle hacia el servidor.
     *
     * @param callRoomId Identificador de la sala.
     * @param producerId ID del producer afectado.
     * @param isMuted Estado objetivo: `true` = mutear, `false` = desmutear.
     * @param mediaKind Categoría del track afectado; traducida vía [MediaKind.toSocketString].
     */
    override suspend fun toggleProducerMute(
        callRoomId: String,
        producerId: String,
        isMuted: Boolean,
        mediaKind: MediaKind
    ) {
        try {
            // The pending toggle is stored before the emit, with a millisecond timestamp, so it is
            // already in place when the socket call runs. The field holds only one entry, so a
            // second toggle replaces the first. It is not cleared here if the send throws.
            eventRouter.muteToggles.value = MuteTogglePending(callRoomId, isMuted, mediaKind, System.currentTimeMillis())

            // mediaKind goes over the wire in its toSocketString form, not the enum name.
            socketConnection.sendMuteToggle(
                callRoomId,
                producerId,
                mediaKind.toSocketString(),
                isMuted
            )
        } catch (e: Exception) {
            if (LogHub.logger.config.minSeverity <= LogSeverity.Error) {
                LogHub.logger.log(LogSeverity.Error, "CallSocketDataSource: toggleProducerMute failed - ${e.message}")
            }
        }
    }
}
