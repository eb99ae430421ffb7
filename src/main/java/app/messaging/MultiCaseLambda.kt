/*
 * A two-argument function whose branch picks one of many unrelated jobs. Each job casts captured
 * and both arguments to its own types, so a mismatch throws ClassCastException. The jobs cover
 * merging and deleting messages, searching text for delimiters, supplying Koin definitions,
 * handing off an incoming call, copying headers and query parameters, and tracking drags. They
 * also log video aspect, update state maps, report call timeouts and anchor messages after a
 * fling. The instance keeps no state of its own, and every side effect lands on the captured
 * object.
 */
package app.messaging

import java.util.concurrent.CompletionException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import chat2.ChatScreenState
import app.chat.ChatViewModel
import chat2.UpdateMessageAnchor
import app.core.DeepLinkHandler
import app.chat.status.MessageStatus
import app.chat4.ChatUiState
import co.touchlab.kermit.Logger
import com.sky.app.IncomingCallActivity
import dataModel.Message
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import okhttp3.Request
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CallRepositoryImpl
import repository.call.CallTimeoutReason

class MultiCaseLambda(
    val captured: Any,
    val branch: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        // Marks the message DELETED only when its id is in the captured set; for set {"a"},
        // message "a" becomes DELETED and message "b" is returned as is.
        0 -> (p1 as String).let { _ -> (p2 as Message).let { _ ->
                if ((captured as Set<String>).contains(p2.id)) p2.copy(status = MessageStatus.DELETED) else p2
            }
        }
        // Chooses between the stored message p2 and the captured one, and a missing createdAt
        // counts as Long.MIN_VALUE.
        1 -> (p1 as String).let { _ -> (p2 as Message?).let { _ ->
                val ct = p2?.createdAt ?: Long.MIN_VALUE
                val lw = (captured as Message).createdAt ?: Long.MIN_VALUE
                // Since && binds tighter than ||, captured wins when nothing is stored, or when it
                // is at least as new and the stored one is not this same message already DELETED.
                // Stored "m" DELETED at 5 against captured "m" at 7 keeps the stored copy.
                if (p2 == null || lw >= ct && (p2.id != captured.id || p2.status != MessageStatus.DELETED)) captured else p2
            }
        }
        // Finds the next captured char at or after p2 and returns its index with match length 1,
        // or null when none remains.
        2 -> (p1 as CharSequence).let { _ -> (p2 as Int).let { _ ->
                p1.indexOfAny(captured as CharArray, p2, false).takeIf { it >= 0 }?.let { Pair(it, 1) }
            }
        }
        // Returns the next occurrence of any captured string from startIndex as (index, matched
        // length), or null.
        3 -> (p1 as CharSequence).let { _ -> (p2 as Int).let { startIndex ->
                val list = captured as List<String>
                (if (list.size == 1) {
                    val single = list.single()
                    p1.indexOf(single, startIndex, ignoreCase = false).takeIf { it >= 0 }?.let { Pair(it, single) }
                } else {
                    val chSeq = p1
                    val t = chSeq.indexOfAny(list, startIndex, ignoreCase = false)
                    // When several strings match at the same index, list order decides: ["ab",
                    // "abc"] in "abcd" yields "ab", so the length is 2.
                    if (t >= 0) Pair(t, list.first { str: String -> chSeq.startsWith(str, t) }) else null
                })?.let { (index, value) -> Pair(index, value.length) }
            }
        }
        // Koin definitions that return the captured Application or Context and ignore scope and
        // parameters.
        4 -> (p1 as Scope).let { _ -> (p2 as ParametersHolder).let { hook -> captured as Application } }
        5 -> (p1 as Scope).let { _ -> (p2 as ParametersHolder).let { hook -> captured as Context } }
        // Opens CallActivity for the answered call. Each caller detail comes from
        // DeepLinkHandler.pendingCall first and then from this activity's launch intent.
        6 -> (p1 as String).let { callId -> (p2 as String).let { callType ->
                val pendingCall = DeepLinkHandler.pendingCall
                val activity = captured as IncomingCallActivity
                val callerId = pendingCall?.callerId ?: activity.intent.getStringExtra("callerId") ?: ""
                val senderDeviceId = pendingCall?.senderDeviceId ?: activity.intent.getStringExtra("senderDeviceId")
                val callerDisplayName = pendingCall?.callerDisplayName ?: activity.intent.getStringExtra("callerDisplayName")
                // A blank callType falls back to the pending call's type, then to "VOICE".
                val resolvedCallType = callType.ifBlank { pendingCall?.callType ?: "VOICE" }
                val intent = Intent().apply {
                    setClassName(activity.packageName, "com.sky.app.CallActivity")
                    flags = 872415232
                    putExtra("callRoomId", callId)
                    putExtra("callerId", callerId)
                    putExtra("callType", resolvedCallType)
                    // Optional extras are added only when non-blank.
                    if (!senderDeviceId.isNullOrBlank()) putExtra("senderDeviceId", senderDeviceId)
                    if (!callerDisplayName.isNullOrBlank()) putExtra("callerDisplayName", callerDisplayName)
                }
                activity.startActivity(intent)
                // Removes the incoming-call screen and its task after the call activity starts.
                activity.finishAndRemoveTask()
            }
        }
        7 -> (p1 as String).let { _ -> (p2 as String).let { _ -> (captured as HttpURLConnection).addRequestProperty(p1, p2) } }
        // Every header except Content-Length is copied onto the OkHttp request builder.
        8 -> (p1 as String).let { _ -> (p2 as String).let { _ -> if (p1 != HttpHeaders.ContentLength) (captured as Request.Builder).addHeader(p1, p2) } }
        // Appends all values under one name to encodedParameters as given.
        9 -> (p1 as String).let { _ -> (p2 as List<String>).let { _ -> (captured as URLBuilder).encodedParameters.appendAll(p1, p2) } }
        // Consumes the drag change and stores the offset as its packed Long in the captured ref.
        10 -> (p1 as PointerInputChange).let { change -> (p2 as Offset).let { offset: Offset ->
                change.consume()
                (captured as Ref.LongRef).element = offset.packedValue
            }
        }
        // Logs the remote video aspect only for widths of at least 320 and a ratio change above
        // 0.01. 640x480 logs 1.3333, and a later 1280x960 logs nothing. A height of 0 gives
        // Infinity through float division rather than an exception.
        11 -> (captured as MutableState<Float?>).let { lastAspectLogged -> (p1 as Int).let { rW -> val rH = p2 as Int
            if (rW >= 320) {
                val newAspect = rW.toFloat() / rH
                val previous = lastAspectLogged.value
                if (previous == null || abs(previous - newAspect) > 0.01f) {
                    val verb = if (previous == null) " (first)" else " (was $previous)"
                    Logger.i("VideoCallView: remote aspect ${rW}x$rH → $newAspect$verb")
                    lastAspectLogged.value = newAspect
                }
            }
        }
        }
        12 -> (p1 as Int).let { index -> (p2 as CoroutineContext.Element).let { element ->
                SafeCollector_commonKt.a(captured as SafeCollector<*>, index, element)
            }
        }
        // kotlinx-coroutines asDeferred's handler: the value, or the failure without its CompletionException wrapper.
        13 -> (captured as CompletableDeferred<Any?>).let { deferred -> (p2 as Throwable?).let { error ->
            try {
                if (error == null) deferred.complete(p1)
                else deferred.completeExceptionally((error as? CompletionException)?.cause ?: error)
            } catch (t: Throwable) {
                @OptIn(InternalCoroutinesApi::class) handleCoroutineException(EmptyCoroutineContext, t)
                Unit
            }
        } }
        14 -> (p1 as String).let { _ -> (p2 as String).let { _ ->
                val stateFlow = (captured as ChatScreenState).pickerState
                // Assigns a new map instead of mutating the old one, and the pair overwrites any
                // existing value for that key.
                stateFlow.value = (stateFlow.value as Map<String, String>) + Pair(p1, p2)
            }
        }
        15 -> (p1 as String).let { _ -> (p2 as String).let { _ ->
                val stateFlow = (captured as ChatUiState).selectedMode
                // Same as the previous branch: a new map with the pair added or replaced.
                stateFlow.value = (stateFlow.value as Map<String, String>) + Pair(p1, p2)
            }
        }
        // Forwards the call id and timeout reason to the captured repository's handleCallTimeout2.
        16 -> (p1 as String).let { _ -> (p2 as CallTimeoutReason).let { _ -> CallRepositoryImpl.handleCallTimeout2(captured as CallRepositoryImpl, p1, p2) } }
        else -> (p1 as Double).let { velocityX -> (p2 as Double).let { velocityY ->
                val viewModel = captured as ChatViewModel
                // Runs UpdateMessageAnchor in the view model's scope with the fling velocities.
                viewModel.launchInViewModelScope(UpdateMessageAnchor(viewModel, velocityX, velocityY, null))
                Unit
            }
        }
    }
}
