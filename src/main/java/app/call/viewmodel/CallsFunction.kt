/*
 * Implements many unrelated small lambdas as one function object, where the integer kind picks the
 * branch and the two stored captures, first and second, supply its inputs. The argument passed at
 * call time is the receiver for that branch. It may be a state to copy, a Compose scope to fill, a
 * Ktor client config, a Koin application or a prepared SQL statement. Each branch casts value,
 * first and second to the exact types it expects. State branches return a modified copy, and the
 * other branches return Unit or whatever their last call yields.
 */
package app.call.viewmodel

import app.profile.ProfileState
import app.chat2.ArchivedChatItem
import app.chat2.ChatItemCard
import app.chat2.ChatListHelper
import app.chat2.ChatListState
import app.contactcall.ContactsViewModel
import app.selectcontact.SelectContactForCallState
import app.config.BuildFlavor
import app.di.CallbackDispatcher
import app.compose.host.LauncherResultCallback
import app.camera.review.PhotoItem
import app.call.ui.CallScreen
import app.extras.putMetaData
import app.extras.putMimeType
import app.media.RingbackTonePlayer
import app.media.ToneHolder
import app.mediapicker.MediaPathData
import app.mediapicker.MediaPickerController
import app.permissions.PermissionManager
import app.model.NetworkMediaSettings
import app.model.NetworkType
import app.util.mimeTypeFromPath
import app.zalverio.AudioPlayer
import app.zalverio.VoicePlayerController
import view.HomePageViewModel
import view.HomePageState
import view.StatusItem
import view.StoryState
import view.storageManagement.OnMediaSettingsUpdated
import com.sky.database.SignalTableQueries

import dataModel.CallSession
import dataModel.Chat
import dataModel.Status

import entity.ResultState
import entity.response.ProfileEntity

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

import android.content.ComponentCallbacks2
import android.content.Context
import android.webkit.MimeTypeMap

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import androidx.navigation.NavGraphBuilder

import app.cash.sqldelight.db.SqlPreparedStatement

import kotlinx.serialization.json.Json

import navigation.composableRoute
import navigation.destinations.CallsGraphDestinations

import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module

/** Single function whose [kind] selects the state update or UI callback it runs. */
class CallsFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Secondary constructor that takes its arguments in the order second, kind, first and forwards
     * them to the primary constructor. Because second is typed String here, calls with a String
     * first argument and an Int second resolve to this overload.
     */
    constructor(second: String, kind: Int, first: Any?) : this(kind, first, second)

    /**
     * The casts are unchecked against kind, so a capture or argument of the wrong type for the
     * chosen branch throws ClassCastException at the first cast that fails.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
        val s = value as OngoingCallBarState
        val c = first as CallSession
        // Example: state callId "a", session id "a" and an empty name keep the old peerName. A
        // session id "b" with an empty name clears it to "".
        val sameCall = s.callId == c.id
        s.copy(
            status = c.status,
            callId = c.id,
            callType = c.type,
            // An empty name keeps the previous one only while it is the same call.
            peerName = if ((second as String).isEmpty()) if (sameCall) s.peerName else "" else second,
        )
    }
            1 -> {
        val s = value as ProfileState
        // The first capture must be a ResultState.Success; its data may be null, in which case
        // every profile-derived field below becomes null.
        val profile = (first as ResultState.Success<*>).data as ProfileEntity.Profile?
        s.copy(
            isLoading = false,
            profilePicture = profile?.profilePictureId,
            userId = second as String? ?: s.userId,
            displayName = profile?.displayName,
            username = profile?.username,
            bio = profile?.bio,
            initialDisplayName = profile?.displayName,
            initialUsername = profile?.username,
            initialBio = profile?.bio,
        )
    }
            // The name is stored exactly as typed, spaces included. Submission is allowed only
            // when it has a non-blank character, so "   " gives false and " a " gives true.
            2 -> {
        val s = value as ProfileSetupState
        s.copy(
            displayName = second as String,
            canSubmit = second.trim().isNotBlank()
        )
    }
            3 -> {
        val scope = value as LazyListScope
        // Renders the already filtered list, not the full chat list.
        val list = (first as ChatListState).filteredChats
        val onUnarchive = second as (Chat) -> Unit
        // Keys are chat ids, and Compose lazy lists reject duplicate keys, so each id may appear
        // only once in the filtered list.
        scope.items(
            items = list,
            key = { chat -> chat.id },
            itemContent = { chat ->
                ArchivedChatItem(
                    chatName = chat.chatName,
                    lastMessage = chat.lastMessage ?: "",
                    lastMessageTime = chat.createdAt,
                    unreadCount = chat.unReadMessagesCount,
                    profilePictureId = chat.profilePictureId,
                    onUnarchive = { onUnarchive(chat) }
                )
            }
        )
    }
            // Filtering always runs over the full chats list with the new search text, so widening
            // a query brings back chats hidden by a narrower one.
            4 -> {
        val s = value as ChatListState
        s.copy(
            searchText = second as String,
            filteredChats = (first as ChatListHelper).filterChats(second, s.chats)
        )
    }
            // New chats are filtered with the search text already in the state, so an active
            // search stays applied after a reload.
            5 -> {
        val s = value as ChatListState
        val chats = first as List<Chat>
        s.copy(
            isLoading = false,
            chats = chats,
            filteredChats = (second as ChatListHelper).filterChats(s.searchText, chats)
        )
    }
            // The contacts field takes the list passed in second, while filteredContacts is
            // computed from the view model's current searchQuery and contactsState values read at
            // this moment.
            6 -> {
        val s = value as SelectContactForCallState
        val vm = first as ContactsViewModel
        s.copy(
            isLoading = false,
            contacts = second as java.util.ArrayList<*>,
            filteredContacts = ContactsViewModel.filterContacts(
                vm.searchQuery.value,
                vm.contactsState.value
            )
        )
    }
            // Configures a Ktor client: every request defaults to JSON content type, bodies use
            // the given Json instance, cookies are kept, and bearer auth is set up by the
            // dispatcher's configuration2.
            7 -> {
        val config = value as HttpClientConfig<*>
        config.defaultRequest {
            contentType(ContentType.Application.Json)
        }
        val json = first as Json
        config.install(ContentNegotiation) {
            json(json)
        }
        config.install(HttpCookies) {
        }
        val applicationClient = second as CallbackDispatcher
        config.install(Auth) {
            bearer {
                applicationClient.configuration2(this)
            }
        }
        // Looks up the "normal" flavor; request logging is only installed for QA builds.
        val flavor: BuildFlavor = BuildFlavor.entries.firstOrNull { it.flavorName.uppercase() == "normal".uppercase() }
            ?: BuildFlavor.NORMAL
        // Full request logging is added only when the resolved flavor is QA_TEST.
        if (flavor == BuildFlavor.QA_TEST) {
            config.install(Logging) {
                level = LogLevel.ALL
            }
        }

        // All three timeouts are 40 000 ms, so a connect, a whole request or a silent socket each
        // fail after 40 seconds.
        config.install(HttpTimeout) {
            connectTimeoutMillis = 40000
            requestTimeoutMillis = 40000
            socketTimeoutMillis = 40000
        }
    }
            // Passing key null keys grid items by position, so item state follows the index rather
            // than the chat when the list changes.
            8 -> {
        val scope = value as LazyGridScope
        val list = first as List<Chat>
        val onChatClick = second as (Chat) -> Unit
        scope.items(
            items = list,
            key = null,
            itemContent = { chat ->
                ChatItemCard(
                    modifier = Modifier.clickable(role = Role.Button) {
                        // The click is exposed with a Button role for accessibility services.
                        onChatClick(chat)
                    },
                    chat = chat
                )
            })
    }
            // Wraps the updated settings with the network type captured at creation and hands them
            // to the callback as one event.
            9 -> {
        val updatedSettings = value as NetworkMediaSettings
        (first as (OnMediaSettingsUpdated) -> Unit).invoke(
            OnMediaSettingsUpdated(
                settings = updatedSettings,
                networkType = (second as NetworkType)
            )
        )
        Unit
    }
            // For each permission in the result map that the manager tracks, the observed status
            // is re-read from the system, then the raw results are forwarded to the caller's
            // callback.
            10 -> {
        val results = value as Map<String, Boolean>
        results.keys.forEach { permission ->
            val delegate =
                (first as PermissionManager).permissions.find { it.permission == permission }
            // The null check skips keys whose value is absent, so only answered permissions
            // refresh their status.
            if (delegate != null && results[permission] != null) {
                delegate.status.value = delegate.getPermissionStatus()
            }
        }
        (second as (Map<String, Boolean>) -> Unit).invoke(results)
        Unit
    }
            // Makes the given launcher the manager's active one while this effect is in
            // composition, and clears it on dispose so no stale launcher is used.
            11 -> {
        val manager = first as PermissionManager
        manager.launcher = second as LauncherResultCallback
        (value as DisposableEffectScope).onDispose {
            manager.launcher = null
        }
    }
            // The observer is registered as soon as the effect runs and removed on dispose, so
            // each addObserver is paired with exactly one removeObserver.
            12 -> {
        val lifecycle = first as Lifecycle
        val observer = second as LifecycleObserver
        lifecycle.addObserver(observer)
        (value as DisposableEffectScope).onDispose {
            lifecycle.removeObserver(observer)
        }
    }
            // Writes into the map the MIME type derived from the picked path, plus metadata that
            // holds the path provider's current path, or null when it has none.
            13 -> {
        val map = value as MutableMap<String, Any?>
        val path = second as String
        val params = first as MediaPickerController
        map.putMimeType(
            mime = MimeTypeMap.getSingleton().mimeTypeFromPath(path)
        )
        map.putMetaData(
            metaData = params.pathProvider.currentPath()?.let { absolutePath -> MediaPathData(path = absolutePath) }
        )
        Unit
    }
            // Rotates the canvas by the animated angle around the center, draws a brush-filled
            // circle whose radius is the full width so it covers the whole area at any angle, and
            // then draws the content on top.
            14 -> {
        val scope = value as ContentDrawScope
        val angle = (first as State<Float>).value
        val center = scope.center
        val drawContext = scope.drawContext
        val saved = drawContext.size
        drawContext.canvas.save()
        try {
            drawContext.transform.rotate(
                degrees = angle,
                pivot = center
            )
            scope.drawCircle(
                brush = second as Brush,
                radius = (scope.size.width)
            )
        } finally {
            // Restoring the canvas and the saved size in finally keeps the rotation from leaking
            // into drawContent even if drawing throws.
            drawContext.canvas.restore()
            drawContext.size = saved
        }
        scope.drawContent()
    }
            15 -> {
        var finalChats = second as List<Chat>
        val list = first as HomePageViewModel
        val state = value as HomePageState
        // The merge runs only while the view model is syncing and a list is already shown;
        // otherwise the incoming list replaces it as is.
        if (list.isSyncing && state.chatList.isNotEmpty()) {
            val previousChats = state.chatList.associateBy { it.id }
            // While syncing, keep the current order unless a chat's pin changed;
            // new chats are placed at their incoming position.
            val pinChanged = finalChats.any { incomingChat ->
                val previousChat = previousChats[incomingChat.id]
                // A chat that is new, absent from the previous map, never counts as a pin change.
                previousChat != null && previousChat.isPin != incomingChat.isPin
            }
            if (!pinChanged) {
                val incomingById = finalChats.associateBy { it.id }
                // Example: shown [A,B,C] and incoming [D,C,A] give [A,C] in the old order, since B
                // is dropped. D is then inserted at its incoming index 0, giving [D,A,C].
                val mergedChats = ArrayList<Chat>(finalChats.size)
                state.chatList.forEach { existingChat ->
                    incomingById[existingChat.id]?.let { mergedChats.add(it) }
                }
                finalChats.forEachIndexed { index, incomingChat ->
                    if (!previousChats.containsKey(incomingChat.id)) {
                        // The index is clamped to the current size, so a new chat whose incoming
                        // index lies past the end is appended.
                        mergedChats.add(index.coerceAtMost(mergedChats.size), incomingChat)
                    }
                }
                finalChats = mergedChats
            }
        }
        state.copy(chatList = finalChats)
    }
            // Status items have no key, so they are tracked by position; the click callback comes
            // from second.
            16 -> {
        val scope = value as LazyListScope
        val statusList = (first as StoryState).statusList
        scope.items(
            items = statusList,
            itemContent = {
                StatusItem(
                    modifier = Modifier.padding(4.dp),
                    status = it,
                    onStatusClick = second as (Status) -> Unit
                )
            })
    }
            17 -> {
        // Koin's startKoin(modules, level) block: the platform logger at level, then the modules.
        val app = value as KoinApplication
        app.logger(org.koin.mp.KoinPlatformTools.defaultLogger(first as Level))
        // The module list must hold Module instances; the list cast itself is unchecked.
        app.modules(second as List<Module>)
        Unit
    }
            // Releases the captured tone holder through the ringback player when the effect leaves
            // composition.
            18 -> {
        val ringbackTonePlayer = first as RingbackTonePlayer
        val toneHolder = second as ToneHolder
        (value as DisposableEffectScope).onDispose {
            ringbackTonePlayer.release(toneHolder)
        }
    }
            // Registers the call screen destination on the nav graph, and the route renders
            // CallScreen with the two captured callbacks.
            19 -> {
        val builder = value as NavGraphBuilder
        val collectProfileEffects = first as () -> Unit
        val onEndCall = second as () -> Unit
        builder.composableRoute(
            CallsGraphDestinations.CallScreenDestination::class,
            emptyMap(),
            null,
            null
        ) {
            CallScreen(collectProfileEffects, onEndCall)
        }
        Unit
    }
            // With start and end both at the tapped offset, only URL annotations whose range
            // covers that character are returned. The first one's item is passed to the callback,
            // and a tap outside every URL does nothing.
            20 -> {
        val offset = value as Int
        val firstOrNull = (first as AnnotatedString).getStringAnnotations(
            tag = "URL",
            start = offset,
            end = offset
        ).firstOrNull()
        firstOrNull?.let {
            (second as (String) -> Unit).invoke(firstOrNull.item)
        }
        Unit
    }
            21 -> {
        val scope = value as LazyListScope
        val displayName = (first as List<Chat>)
        // The click sets the selected index through indexOf, which uses equality, so two equal
        // chats would both select the first one's index.
        val selectedIndex = second as MutableIntState
        scope.items(
            items = displayName,
            key = { chat -> chat.id },
            itemContent = { chat ->
                ChatItemCard(
                    modifier = Modifier.clickable {
                        selectedIndex.intValue = displayName.indexOf(chat)
                    },
                    chat = chat
                )
            }
        )
    }
            22 -> {
        // Converts a tap's x position into a 0..1 seek fraction. For example, width 200 with x 50
        // gives 0.25, x -10 gives 0 and x 250 gives 1; a zero width skips the seek.
        val width = (first as PointerInputScope).size.width
        width.takeIf { it > 0 }?.let {
            (second as VoicePlayerController).seekTo(((value as Offset).x / it).coerceIn(0f, 1f))
        }
        Unit
    }
            // Releases the audio player against the captured player state on dispose.
            23 -> {
        val playerState = first as MutableState<*>
        val audioPlayer = second as AudioPlayer
        (value as DisposableEffectScope).onDispose {
            audioPlayer.release(playerState)
        }
    }
            24 -> {
        // The callback is read from the State when the event arrives, so the latest one is used,
        // and a null callback ignores the tap.
        val fraction = ((value as Offset).x / (first as PointerInputScope).size.width).coerceIn(0f, 1f)
        (second as State<((Float) -> Unit)?>).value?.invoke(fraction)
        Unit
    }
            25 -> {
        // Same mapping as the seek branch, but it reports the clamped fraction to a plain
        // callback.
        val width = (first as PointerInputScope).size.width
        width.takeIf { it > 0 }?.let {
            (second as (Float) -> Unit).invoke(((value as Offset).x / it).coerceIn(0f, 1f))
        }
        Unit
    }
            // Applies one uniform scale to both axes and a translation from the offset state,
            // reading both states inside the graphics layer block.
            26 -> {
        val scope = value as GraphicsLayerScope
        val state = first as MutableFloatState
        scope.scaleX = state.floatValue
        scope.scaleY = state.floatValue
        val offset = second as MutableState<Offset>
        scope.translationX = offset.value.x
        scope.translationY = offset.value.y
        Unit
    }
            // Delegates binding of the identity insert's parameters to SignalTableQueries, passing
            // the String capture, the ByteArray capture and the statement.
            27 -> {
        SignalTableQueries.bindTrustedIdentityInsert(
            second as String,
            first as ByteArray,
            value as SqlPreparedStatement
        )
    }
            // Sets the boolean state to false and stores a PhotoItem built from the received uri
            // string.
            28 -> {
        (first as MutableState<Boolean>).value = false
        (second as MutableState<PhotoItem?>).value = PhotoItem(
            uri = value as String
        )
        Unit
    }

            else -> {
        // Fallback for every unmatched kind. On dispose it unregisters the component callbacks
        // currently held in the state, if any, from the captured context.
        val scope = value as DisposableEffectScope
        val callbacks = first as MutableState<ComponentCallbacks2?>
        val context = second as Context
        scope.onDispose {
            callbacks.value?.let { context.unregisterComponentCallbacks(it) }
        }
    }
        }
    }
}
