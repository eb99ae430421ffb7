/*
 * Turns one general callback into many adapters, chosen by `caseId`. Each adapter casts its input
 * to the type that case expects and passes the callback a wrapped, filtered or converted value. A
 * wrong input type fails with a `ClassCastException`. Most cases return `Unit`. Case 19 returns a
 * list of media viewer items, and cases 27 and 28 return whatever `q` or `a` returns. Any `caseId`
 * outside 0–28 falls through to the focus-state case.
 */
package app.model.chat

import android.app.Activity
import android.net.Uri
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.message.isAlbumMessage
import app.model.webview.WebViewLoadingChanged
import app.text.truncateToLimit
import app.time.toEpochMillis
import app.time.twoDigits
import auth.verification.VerificationCodeEntered
import chat2.MessageTextChanged
import chat2.OnAttachmentDownloadRequested
import chat2.OnCallLogCallback
import chat2.OnMessageLongPress
import chat2.OnMessageResendRequested
import com.yalantis.ucrop.UCrop
import dataModel.Attachment
import dataModel.Message
import app.chat.status.MessageType
import encoding.EncodedPayload
import app.chat.status.AttachmentType
import io.ktor.client.plugins.sse.SSEConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.q
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.a
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import result.IntentResult
import view.OnMobileNumberChanged
import view.OnSearchTextChanged
import view.OnSearchTextChanged2
import view.OnShareCaptionChanged
import view.callDetail.OnBlockUserPressed
import view.callDetail.OnDeleteChatPressed
import view.callDetail.OnReportUserPressed
import view.callDetail.OnUnblockUserPressed
import view.callDetail.ReportUserConfirmed
import view.component.messageViews.ChatMediaViewerItem
import view.component.messageViews.MessageOptionsTarget
import view.component.messageViews.filterMediaAttachments
import view.input.OnInputTextChanged

/**
 * `callback` is called at most once per `invoke`, except in case 19, where it is called once for
 * each attachment kept.
 */
class ActionCallbackWrapper(val callback: (Any?) -> Any?, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                callback(CallScreenState(p1 as Boolean))
                Unit
            }

            1 -> {
                // The input is ignored; the same object is sent every time.
                callback(PipPositionEffect)
                Unit
            }

            2 -> {
                callback(VerificationCodeEntered(p1 as String))
                Unit
            }

            3 -> {
                callback(WebViewLoadingChanged(p1 as Boolean))
                Unit
            }

            4 -> {
                callback(OnSearchTextChanged(p1 as String))
                Unit
            }

            5 -> {
                // Only the first 20 URIs are forwarded, as strings. An empty list forwards an
                // empty list.
                callback((p1 as List<*>).take(20)
                    .map { (it as Uri).toString() })
                Unit
            }

            6 -> {
                callback(OnSearchTextChanged2(p1 as String))
                Unit
            }

            7 -> {
                callback(OnShareCaptionChanged(p1 as String))
                Unit
            }

            8 -> {
                val result = p1 as IntentResult
                val resultCode = result.resultCode
                val data = result.data

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // On success, the cropped image's URI is forwarded as a string. It becomes
                        // null if the result carries no data.
                        val uri = data?.let { UCrop.getOutput(it) }
                        callback(uri?.toString())
                    }

                    UCrop.RESULT_ERROR -> {
                        data?.let { UCrop.getError(it) }
                        // An error result and any other result code both forward null, so the
                        // receiver sees null for every outcome other than success.
                        callback(null)
                    }

                    else -> {
                        callback(null)
                    }
                }
                Unit
            }

            9 -> {
                // A null URI forwards null rather than failing.
                callback((p1 as Uri?)?.toString())
                Unit
            }
            10 -> {
                callback((p1 as Uri?)?.toString())
                Unit
            }
            11 -> {
                callback(OnMobileNumberChanged(p1 as String))
                Unit
            }
            12 -> {
                // Non-digits are removed first and the result is then cut to 6 characters. For
                // example, "12-34 567" becomes "123456".
                callback((p1 as String).filter { it.isDigit() }.take(6))
                Unit
            }
            13 -> {
                (p1 as String).takeIf { it.length <= 120 }?.let { callback(it) }
                Unit
            }
            14 -> {
                callback(OnInputTextChanged(p1 as String))
                Unit
            }
            15 -> {
                callback(ReportUserConfirmed(p1 as Boolean))
                Unit
            }
            16 -> {
                val actionType = p1 as String
                // Any string other than these four is ignored, with no callback.
                when (actionType) {
                    "unblock" -> callback(OnUnblockUserPressed)
                    "delete" -> callback(OnDeleteChatPressed)
                    "report" -> callback(OnReportUserPressed)
                    "block" -> callback(OnBlockUserPressed)
                }
                Unit
            }
            17 -> {
                callback(
                    MessageTextChanged(
                        truncateToLimit(p1 as String)
                    )
                )
                Unit
            }
            18 -> {
                val coordinates = p1 as LayoutCoordinates
                val position = coordinates.positionInWindow()
                val size = coordinates.size

                // Forwards the element's centre in window coordinates. A position of (100, 200)
                // with size 40×60 gives (120, 230).
                callback?.invoke(
                    androidx.compose.ui.geometry.Offset(
                        x = position.x + size.width / 2f,
                        y = position.y + size.height / 2f
                    )
                )
                Unit
            }

            19 -> {
                val message = p1 as Message

                // Album messages use `filterMediaAttachments`. Otherwise the message type decides
                // which attachments become viewer items.
                val attachments = if (message.isAlbumMessage) {
                    message.filterMediaAttachments()
                } else when (message.type) {
                    // Image messages keep only image attachments, but fall back to every
                    // attachment when none has the image type.
                    MessageType.IMAGE ->
                        message.attachments
                            .filter { it.type == AttachmentType.IMAGE }
                            .ifEmpty { message.attachments }

                    // Video messages keep only video attachments and may end up with no items.
                    MessageType.VIDEO ->
                        message.attachments
                            .filter { it.type == AttachmentType.VIDEO }

                    else -> emptyList<Attachment>()
                }

                // Unlike most cases, this returns the list itself. A message with no kept
                // attachments yields an empty list.
                attachments.map { attachment ->
                    ChatMediaViewerItem(
                        message = message,
                        attachment = attachment,
                        senderName = "",
                        senderInitial = callback(message) as String?,
                        dateTime = message.createdAt?.let {
                            // The creation time is shown as hour and minute in Asia/Tehran, joined
                            // with a colon through `twoDigits`. A missing creation time gives an
                            // empty string.
                            Instant.fromEpochMilliseconds(it.toEpochMillis())
                                .toLocalDateTime(TimeZone.of("Asia/Tehran"))
                                .let {
                                    "${it.hour.twoDigits()}:${it.minute.twoDigits()}"
                                }
                        } ?: ""
                    )
                }
            }

            20 -> {
                // After the first cast, `p1` is smart-cast, so the later properties are read
                // without casting again.
                callback(
                    OnMessageLongPress(
                        message = (p1 as MessageOptionsTarget).message,
                        anchorBoundsInWindow = p1.boundsInWindow,
                        isMine = p1.isOwnMessage
                    )
                )
                Unit
            }

            21 -> {
                callback(OnAttachmentDownloadRequested(p1 as String))
                Unit
            }

            22 -> {
                callback(OnMessageResendRequested((p1 as Message).id))
                Unit
            }

            23 -> {
                callback(OnCallLogCallback(p1 as Boolean))
                Unit
            }

            24 -> {
                // Passes the input through unchanged.
                callback(p1)
                Unit
            }

            25 -> {
                // ktor SSE { } install block: the config block run on the plugin config.
                callback(p1 as SSEConfig)
                Unit
            }

            26 -> {
                // ktor WebSockets { } install block: the config block run on the plugin config.
                callback(p1 as WebSockets.Config)
                Unit
            }

            27 -> {
                // The value returned by `q` becomes this case's result, not `Unit`.
                q(callback, p1 as HttpRequestBuilder)
            }

            28 -> {
                a(callback, p1 as EncodedPayload)
            }

            else -> {
                // Used for every `caseId` not matched above, including negative ones. Only the
                // `isFocused` flag is forwarded.
                callback((p1 as FocusState).isFocused)
                Unit
            }
        }
    }
}
