/*
 * Packs many small, unrelated callbacks into one function object; the selector fixed at
 * construction picks which branch invoke runs on its single argument. The branches cover HTTP
 * client setup, Signal pre-key id lookups, a Compose enter/exit animation, message sort keys, and
 * copy-based updates of archived-chat and call UI state. Each branch casts p1 to the type it
 * expects, so a dispatcher must only get that type or the cast throws ClassCastException.
 * Configuration branches return Unit; the rest return the computed value or the new state copy.
 */
package service

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import app.chat.status.MessageStatus
import dataModel.CallSessionStatus
import dataModel.Message
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import logging.LogDispatcher
import signal.SignalStore
import view.archivedChats.ArchivedChatsState
import view.call.CallUiState
import view.call.CallViewModel

/**
 * As a (Any?) -> Any? function, an instance can be passed wherever such a lambda is expected.
 */
class LambdaDispatcher(val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val unitResult = Unit
        return when (selector) {
            0 -> LinkPreviewRemoteDataSourceImpl.configureHttpClient(p1 as HttpClientConfig<*>)

            1 -> SignalStore.preKeyIdOrZero(p1 as Long?)

            2 -> SignalStore.signedPreKeyIdOrZero(p1 as Long?)

            // Selector 3 sets up a client config by nesting dispatchers: selector 4 configures
            // Logging and selector 5 configures the response validator. Each gets its config
            // block's receiver as p1.
            3 -> {
                val config = p1 as HttpClientConfig<*>
                config.install(Logging) { LambdaDispatcher(4)(this) }
                config.HttpResponseValidator { LambdaDispatcher(5)(this) }
                unitResult
            }

            4 -> {
                val config = p1 as LoggingConfig
                // HEADERS logs request and response lines with their headers but not bodies, and
                // the output goes to LogDispatcher(1).
                config.level = LogLevel.HEADERS
                config.logger = LogDispatcher(1)

                unitResult
            }

            5 -> {
                val config = p1 as HttpCallValidatorConfig
                // Exceptions other than ClientRequestException return from the handler at once.
                config.handleResponseExceptionWithRequest { exception, _ ->
                    val clientException = exception as? ClientRequestException
                        ?: return@handleResponseExceptionWithRequest
                    val exceptionResponse = clientException.response
                }
                unitResult
            }

            // A third of the height, upwards
            6 -> -(p1 as Int) / 3

            // A third of the height, upwards
            7 -> -(p1 as Int) / 3

            // On enter, content fades in and slides down from a third of its height above, both
            // over 220 ms. On exit, it fades out and slides up by a third over 180 ms, so leaving
            // content clears faster. For a 300 px item both offsets are -100; integer division
            // truncates, so 100 px gives -33. With clip = false, SizeTransform lets content draw
            // outside the bounds while the container resizes.
            8 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>

                with(scope) {
                    (fadeIn(
                        animationSpec = tween(220)
                    ) + slideInVertically(
                        animationSpec = tween(220)
                    ) { -it / 3 }) togetherWith (fadeOut(
                        animationSpec = tween(180)
                    ) + slideOutVertically(
                        animationSpec = tween(180)
                    ) { -it / 3 }) using SizeTransform(
                        clip = false
                    )
                }

            }

            9 -> (p1 as ArchivedChatsState).copy(error = emptySet())

            10 -> (p1 as ArchivedChatsState).copy(error = emptySet())

            11 -> (p1 as ArchivedChatsState).copy(error = emptySet())

            // Messages that are SENDING or PENDING map to 1 and all others map to 0, so an
            // ascending sort on this key places them after settled ones.
            12 -> {
                val message = p1 as Message

                if (message.status == MessageStatus.SENDING ||
                        message.status == MessageStatus.PENDING) 1 else 0
            }

            // Messages that are SENDING or PENDING and messages without createdAt both get
            // Long.MAX_VALUE, so they sort last in ascending order. The elvis applies only inside
            // the else branch.
            13 -> {
                val message = p1 as Message

                val isPendingOrSending = message.status == MessageStatus.SENDING ||
                        message.status == MessageStatus.PENDING
                if (isPendingOrSending) Long.MAX_VALUE else message.createdAt ?: Long.MAX_VALUE
            }

            14 -> (p1 as Message).sortId

            15 -> (p1 as CallUiState).copy(error = "No call ID available")

            16 -> (p1 as CallUiState).copy(isRinging = true)

            17 -> (p1 as CallUiState).copy(callConnectedAtMs = true)

            18 -> (p1 as CallUiState).copy(isRinging = true)

            19 -> (p1 as CallUiState).copy(
                callSessionStatus = CallSessionStatus.NOT_ALLOWED,
                isRinging = false,
                error = null
            )

            20 -> (p1 as CallUiState).copy(
                callSessionStatus = CallSessionStatus.BUSY,
                isRinging = false,
                error = null
            )

            // Clears per-call details (tracks, remote user, logs, duration, mute and speaker).
            // Other fields such as callSessionStatus, error, isVideoEnabled and isSharedDisplay
            // stay unchanged.
            21 -> (p1 as CallUiState).copy(
                logs = "",
                remoteUser = null,
                isMuted = false,
                isSpeakerOn = false,
                callDurationSeconds = 0,
                localVideoTrack = null,
                remoteVideoTrack = null,
                screenShareTrack = null
            )

            // Ending the call is handed to CallViewModel.withEndedStatus instead of being built
            // here.
            22 -> CallViewModel.withEndedStatus(p1 as CallUiState)

            23 -> (p1 as CallUiState).copy(isSharedDisplay = true)

            24 -> (p1 as CallUiState).copy(isVideoEnabled = false)

            25 -> (p1 as CallUiState).copy(isSharedDisplay = false)

            // Drops all three video tracks but leaves the video and screen-share flags as they
            // were.
            26 -> (p1 as CallUiState).copy(
                localVideoTrack = null,
                remoteVideoTrack = null,
                screenShareTrack = null
            )

            27 -> (p1 as CallUiState).copy(isSharedDisplay = false)

            // Selector 28 and every unmatched selector, negative ones included, clear
            // callConnectedAtMs, so the else branch also expects a CallUiState.
            28 -> (p1 as CallUiState).copy(callConnectedAtMs = false)

            else -> (p1 as CallUiState).copy(callConnectedAtMs = false)
        }
    }


}
