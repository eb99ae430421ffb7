/*
 * Packs twenty two-argument callbacks into one class, one branch of invoke per kind, each acting
 * on the single captured target. The branches merge message maps, handle a pointer drag, track a
 * video aspect ratio, edit composer and picker state, send or store locations, start the call
 * screen, search text, and forward to helpers. Every argument and the target are cast to the types
 * their branch expects, so pairing a kind with the wrong target or arguments throws
 * ClassCastException when the callback runs. A kind with no branch of its own, including any value
 * above 19, reaches the call-timeout branch.
 */
package app.socket

import java.util.concurrent.CompletionException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import android.app.Application
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.navigation.NavBackStackEntry
import app.chat.ChatComposerState
import app.chat.ChatPageViewModel
import app.chat.SendLocationJob
import app.chat.status.MessageStatus
import app.contact.NameChangedEvent
import app.contact.NewContactPageViewModel
import app.core.DeepLinkHandler
import app.groupchat.GroupChatUiState
import app.groupchat.GroupChatViewModel
import app.groupchat.SendLocationCoroutine
import co.touchlab.kermit.Logger
import com.sky.app.IncomingCallActivity
import dataModel.Message
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CallRepositoryImpl
import repository.call.CallTimeoutReason
import java.net.HttpURLConnection

// Two-argument callbacks: [kind] selects the body, [target] is the captured value it acts on.
internal class SwitchFunction2(private val target: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            p1 as String
            val message = p2 as Message
            val condemned = target as Set<String>
            // Only messages whose id is in the captured set get the DELETED status. p1 is cast but
            // otherwise unused.
            if (message.id in condemned) message.copy(status = MessageStatus.DELETED) else message
        }
        1 -> {
            p1 as String
            val best = p2 as Message?

            // Keep the newer message unless the stored one is the same message already marked deleted.
            val bestCreatedAt = best?.createdAt ?: Long.MIN_VALUE
            // A missing createdAt on either side counts as Long.MIN_VALUE, so a message with a
            // timestamp always beats one without.
            val candidateCreatedAt = (target as Message).createdAt ?: Long.MIN_VALUE
            when {
                best == null -> target

                // Ties go to the candidate: with both at 100 the result is target. The exception
                // is a best that has the same id and is already DELETED, which is kept so the
                // deleted mark survives.
                candidateCreatedAt >= bestCreatedAt &&
                        !(best.id == target.id && best.status == MessageStatus.DELETED) ->
                    target
                else -> best
            }
        }
        2 -> {
            val change = p1 as PointerInputChange
            val offset = p2 as Offset
            // Marks the change consumed so that other pointer handlers which check for consumption
            // skip this drag event.
            change.consume()
            // The captured drag offset is held as its packed long value.
            (target as Ref.LongRef).element = offset.packedValue
            Unit
        }
        3 -> {
            val remoteAspect = target as MutableState<Float?>
            val width = p1 as Int
            val height = p2 as Int
            // Ignore sizes too small to be a real video frame.
            if (width >= 320) {
                // For example, 1280x720 gives 1.7778.
                val newRatio = width.toFloat() / height
                val old = remoteAspect.value
                // Only update (and log) on a real change.
                if (old == null || abs(old - newRatio) > 0.01f) {
                    Logger.i("VideoCallView: remote aspect ${width}x$height → $newRatio${if (old == null) " (first)" else " (was $old)"}")
                    remoteAspect.value = newRatio
                }
            }
            Unit
        }
        4 -> {
            val original = p1 as String
            val edited = p2 as String
            val composer = target as ChatComposerState
            val viewMode = composer.viewMode
            // plus builds a new value instead of changing the old one, so this assignment is what
            // the state registers as a change.
            viewMode.value = viewMode.value + (original to edited)
            Unit
        }
        5 -> {
            val original = p1 as String
            val edited = p2 as String
            val state = target as GroupChatUiState
            // Follows the same pattern as kind 4, on the group chat state's pickerMode.
            state.pickerMode.value = state.pickerMode.value + (original to edited)
            Unit
        }
        6 -> {
            val lat = p1 as Double
            // Kinds 6 and 7 do the same thing for a one-to-one and a group chat view model: the
            // coordinates go to launchSafely inside a job object.
            val lng = p2 as Double
            val vm = target as ChatPageViewModel
            vm.launchSafely(SendLocationJob(vm, lat, lng, null))
            Unit
        }
        7 -> {
            val lat = p1 as Double
            val lng = p2 as Double
            val vm = target as GroupChatViewModel
            vm.launchSafely(SendLocationCoroutine(vm, lat, lng, null))
            Unit
        }
        8 -> {
            val lat = p1 as Double
            val lng = p2 as Double
            // A null entry makes this branch do nothing. Otherwise the coordinates are stored as
            // one string, so 52.5 and 13.4 become "52.5,13.4".
            val backStackEntry = target as NavBackStackEntry?
            backStackEntry?.savedStateHandle?.set(
                "KEY_PENDING_CHAT_LOCATION",
                "$lat,$lng",
            )
            Unit
        }
        9 -> {
            val callId = p1 as String
            val callType = p2 as String
            val activity = target as IncomingCallActivity
            val reg = DeepLinkHandler.current

            // Resolve identity: prefer the registry, fall back to the Intent extras.
            val callerId = reg?.callerId
                ?: (activity.intent.getStringExtra("callerId") ?: "")
            // callerId is never null (at worst it is the empty string), while the device id and
            // display name may stay null and are then left out of the Intent.
            val senderDeviceId = reg?.senderDeviceId
                ?: activity.intent.getStringExtra("senderDeviceId")
            val callerDisplayName = reg?.callerDisplayName
                ?: activity.intent.getStringExtra("callerDisplayName")
            // A blank call type falls back to the registry's, then to VOICE.
            val resolvedType = callType.ifBlank { reg?.callType ?: "VOICE" }

            val launch = Intent().apply {
                setClassName(activity.packageName, "com.sky.app.CallActivity")
                // NEW_TASK lets the call screen start from this activity in a task of its own.
                // CLEAR_TOP with SINGLE_TOP reuses an existing call screen instead of stacking
                // another one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("callRoomId", callId)
                putExtra("callerId", callerId)
                putExtra("callType", resolvedType)
                if (!senderDeviceId.isNullOrBlank()) {
                    putExtra("senderDeviceId", senderDeviceId)
                }
                if (!callerDisplayName.isNullOrBlank()) {
                    putExtra("callerDisplayName", callerDisplayName)
                }
            }
            activity.startActivity(launch)
            // Closes the incoming-call screen and drops its task from recents, so going back does
            // not return to it.
            activity.finishAndRemoveTask()
            Unit
        }
        10 -> {
            val charSequence = p1 as CharSequence
            val startIndex = p2 as Int
            val chars = target as CharArray
            // A char match is always one character long, so the result pairs its index with length
            // 1. null means no match from startIndex on.
            val idx = charSequence.indexOfAny(chars, startIndex, ignoreCase = false)
            if (idx >= 0) idx to 1 else null
        }
        11 -> {
            val charSequence = p1 as CharSequence
            val startIndex = p2 as Int
            val strings = target as List<String>

            // First of [strings] found at or after startIndex, with its position.
            val found: Pair<Int, String>? = if (strings.size == 1) {
                val str = strings.single()
                val idx = charSequence.indexOf(str, startIndex)
                if (idx >= 0) idx to str else null
            } else {
                // The scan runs up to length inclusive. At each position the strings are tried in
                // list order, so the earliest position wins and ties go to the string listed
                // first.
                val indices = startIndex.coerceAtLeast(0)..charSequence.length
                var match: Pair<Int, String>? = null
                walk@ for (i in indices) {
                    for (s in strings) {
                        val hit = if (charSequence is String) {
                            s.regionMatches(0, charSequence, i, s.length, ignoreCase = false)
                        } else {
                            s.regionMatches(0, charSequence, i, s.length, ignoreCase = false)
                        }
                        if (hit) {
                            match = i to s
                            break@walk
                        }
                    }
                }
                match
            }
            // Returns the index and the matched length: "a;;b" with [";;", ";"] from 0 gives (1,
            // 2).
            found?.let { it.first to it.second.length }
        }
        12 -> {
            p1 as String
            val message = p2 as String
            val vm = target as NewContactPageViewModel
            // Only the second argument reaches the view model, wrapped in a NameChangedEvent.
            vm.handleEvent(NameChangedEvent(message))
            Unit
        }
        // Kinds 13 to 19 only cast their arguments, pass target and them to a helper, and return
        // whatever it returns.
        13 -> {
            val name = p1 as String
            val value = p2 as String
            target as HttpURLConnection
            target.addRequestProperty(name, value)
        }
        14 -> {
            val name = p1 as String
            val value = p2 as String
            target as okhttp3.Request.Builder
            // ktor's OkHttp engine copies every header but Content-Length onto the request.
            if (name != HttpHeaders.ContentLength) target.addHeader(name, value)
            Unit
        }
        15 -> {
            val encodedComponent = p1 as String
            val parameterValue = p2 as List<*>
            target as URLBuilder
            // ktor's query parser: each key's values appended to the encoded parameters.
            target.encodedParameters.appendAll(encodedComponent, parameterValue as List<String>)
            Unit
        }
        16 -> {
            val value = p1 as Int
            val element = p2 as CoroutineContext.Element
            target as kotlinx.coroutines.flow.internal.SafeCollector<*>
            SafeCollector_commonKt.a(target,value,element)
        }
        17 -> {
            val value = p1
            val error = p2 as Throwable?
            target as kotlinx.coroutines.CompletableDeferred<Any?>
            // kotlinx-coroutines asDeferred's handler: the value, or the failure without its CompletionException wrapper.
            try {
                if (error == null) target.complete(value)
                else target.completeExceptionally((error as? CompletionException)?.cause ?: error)
            } catch (t: Throwable) {
                @OptIn(InternalCoroutinesApi::class) handleCoroutineException(EmptyCoroutineContext, t)
                Unit
            }
        }
        18 -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // koin's androidContext(): the Application definition is the given context itself.
            target as Application
        }
        19 -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // koin's androidContext(): the Context definition is the given context itself.
            target as android.content.Context
        }
        else -> {
            // Reached for kind 20 and for every other kind not matched above. It passes the
            // repository, call id and reason to handleCallTimeout and returns the result.
            val callId = p1 as String
            val reason = p2 as CallTimeoutReason
            val repo = target as CallRepositoryImpl
            CallRepositoryImpl.handleCallTimeout(repo, callId, reason)
        }
    }
}
