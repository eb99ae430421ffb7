/*
 * Packs many small actions into one no-argument function object: the integer kind picks a branch,
 * and that branch casts the two captured values to the types it needs. Most branches pass a
 * derived key, id, url or event to a captured callback. Others flip Compose state, start
 * activity-result launchers, unregister a network callback, or forward both values to a static
 * helper and return its result.
 */
package app.callback

import android.net.ConnectivityManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.files.NetworkCallback
import dataModel.ChatList
import dataModel.LinkPreview
import dataModel.SharedGroupItem
import entity.response.AuthEntity
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.di2.VisibilityOption
import repository.CallMediaManagerImpl
import sessions.SessionEvent
import ui.chatlists.ConfirmClicked
import ui.chatlists.EditChatListMembersState
import userprofile.BlockContact
import userprofile.UnblockContact
import userprofile.UserProfileState
import view.archivedChats.ArchivedChatsEvent
import view.archivedChats.ArchivedChatsViewModel
import view.call.CallViewModel
import view.call.OnBackPressedEvent

/**
 * A no-argument callback whose action is selected by [kind] and which works on the
 * captured [target] and [payload].
 */
class ActionThunk(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : () -> Any? {

    constructor(target: (Any?) -> Unit, kind: Int, payload: Any?) : this(kind, target, payload)

    /**
     * Fixes the kind at 11, the branch that trims the list held by target.
     */
    constructor(target: l1.l, payload: androidx.navigation.NavBackStackEntry, saveState: Boolean) : this(11, target, payload)

    /**
     * Each branch casts target and payload without checking, so a kind paired with the wrong types
     * fails with ClassCastException only when invoked. Callback branches return Unit, helper
     * branches return the helper's result, and kind 24 returns a Long.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val key = (payload as OptionItem).key
            (target as (Any?) -> Unit).invoke(key)
            Unit
        }
        1 -> {
            val connectivityManager = target as ConnectivityManager
            val networkCallback = payload as NetworkCallback
            // Any exception is swallowed, such as the one Android throws for a callback that is
            // not registered, so a repeated unregister never reaches the caller.
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } catch (_: Exception) {
            }
            Unit
        }
        // Helper kinds pass both captured values straight through and return whatever the helper
        // returns; kind 4 passes payload first.
        2 -> GlobalScope.writer(target as CoroutineContext) {
            (payload as OutgoingContent.WriteChannelContent).writeTo(channel)
        }.channel
        // ktor Url.encodedPath's lazy value (target is the url's own path segments).
        3 -> (payload as Url).encodedPath
        // ktor WebSocketExtensionsConfig.install: the factory installs with the config block.
        4 -> (payload as WebSocketExtensionFactory<Any, *>).install(target as Any.() -> Unit)
        5 -> {
            val key = (payload as VisibilityOption).key
            (target as (Any?) -> Unit).invoke(key)
            Unit
        }
        6 -> SealedClassSerializer.c(target as String, payload as SealedClassSerializer<*>)
        7 -> EnumSerializer.a(target as EnumSerializer<*>, payload as String)
        8 -> ObjectSerializer.b(target as String, payload as ObjectSerializer<*>)
        9 -> JsonNamesMapKt.a(target as SerialDescriptor, payload as Json)
        10 -> JsonNamesMapKt.b(target as SerialDescriptor, payload as JsonNamingStrategy)
        11 -> {
            val navigatorState = target as l1.l
            val popUpTo = payload as androidx.navigation.NavBackStackEntry
            // Keep only the entries that come before popUpTo.
            synchronized(navigatorState.a) {
                val backStack = navigatorState.b
                backStack.value = backStack.value.takeWhile { it != popUpTo }
            }
            Unit
        }
        12 -> {
            (target as m1.o_2).f(payload as androidx.navigation.NavBackStackEntry, false)
            Unit
        }
        13 -> {
            val event = SessionEvent(payload as AuthEntity.Session)
            (target as (Any?) -> Unit).invoke(event)
            Unit
        }
        14 -> (target as ScopedInstanceFactory<*>).get(payload as ResolutionContext).let { Unit }
        15 -> (target as SingleInstanceFactory<*>).get(payload as ResolutionContext).let { Unit }
        16 -> {
            (target as ActivityResultLauncher<Array<String>>).launch(arrayOf(payload as String))
            Unit
        }
        17 -> {
            val id = (target as ChatList).id
            (payload as MutableState<String?>).value = id
            Unit
        }
        18 -> {
            if (Build.VERSION.SDK_INT >= 33) {
                (target as ActivityResultLauncher<PickVisualMediaRequest>)
                    .launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                (payload as ActivityResultLauncher<String>).launch("image/*")
            }
            Unit
        }
        19 -> {
            val manager = payload as CallMediaManagerImpl
            CallMediaManagerImpl.resolve(target as String, manager)
        }
        20 -> {
            (payload as MutableState<Any?>).value = null
            val event = ArchivedChatsEvent.DeleteChatsWithListCheck
            val viewModel = target as ArchivedChatsViewModel
            viewModel.launchSafely { viewModel.onEvent(event) }
            Unit
        }
        21 -> {
            val expanded = target as MutableState<Boolean>
            expanded.value = !expanded.value
            // The counter grows only when the flag turns true: false to true moves it from 0 to 1,
            // and the next toggle back to false leaves it at 1.
            if (expanded.value) {
                val counter = payload as MutableIntState
                counter.intValue = counter.intValue + 1
            }
            Unit
        }
        22 -> {
            // A null callback falls back to sending the back-press event to the call view model.
            val onBack = target as (() -> Any?)?
            if (onBack != null) {
                onBack.invoke()
            } else {
                (payload as CallViewModel).onEvent(OnBackPressedEvent)
            }
            Unit
        }
        23 -> {
            (target as (Any?) -> Unit).invoke(payload)
            Unit
        }
        24 -> {
            val owner = payload as v3.h_2
            val previous = target as v3.h_2?
            val baseTimestamp = if (previous == null) 0L else previous.e + 1L
            owner.a_3.a("Found output base timestamp: $baseTimestamp")
            baseTimestamp
        }
        25 -> {
            val groupId = (payload as SharedGroupItem).groupId
            (target as (Any?) -> Unit).invoke(groupId)
            Unit
        }
        26 -> {
            val contact = (payload as UserProfileState).contact
            val onAction = target as (Any?) -> Unit
            // A null contact counts as not blocked, so the action sent is BlockContact.
            if (contact != null && contact.isBlocked) {
                onAction(UnblockContact)
            } else {
                onAction(BlockContact)
            }
            Unit
        }
        27 -> {
            (target as (Any?) -> Unit).invoke(payload)
            Unit
        }
        28 -> {
            // While a submit is in progress the tap is ignored, so ConfirmClicked is not sent
            // twice.
            if (!(payload as EditChatListMembersState).isSubmitting) {
                (target as (Any?) -> Unit).invoke(ConfirmClicked)
            }
            Unit
        }
        else -> {
            // Every kind not listed above lands here, including out-of-range values, and passes
            // the preview's url to the callback.
            val url = (payload as LinkPreview).url
            (target as (Any?) -> Unit).invoke(url)
            Unit
        }
    }
}
