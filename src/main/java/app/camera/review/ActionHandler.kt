/*
 * Turns one function object into one of many small callbacks, chosen by the integer kind fixed at
 * construction; owner and target are values captured up front, and the invoke argument supplies
 * the per-call input. Each branch casts all three to the types it expects, so a handler built with
 * one kind must only be invoked with that kind's argument type. Some branches run side effects and
 * return Unit: replacing a photo, logging a deep link, forwarding ids, seeking a player, fading a
 * view, completing a future, setting navigation options. The rest return a value, mostly a copy of
 * a screen state with fields refreshed from the captured view model, pagination or scroll objects.
 */
package app.camera.review

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import dataModel.Attachment
import dataModel.DeviceContact
import dataModel.Message
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavOptionsBuilder
import app.chat.contacts.ContactLoadResult
import app.chat.contacts.ForwardMessageState
import app.chat.contacts.ForwardMessageViewModel
import app.chat4.GroupChatState
import app.groupchat.GroupChatViewModel
import app.chat4.ScrollPositionChangedAction
import app.chat3.PaginationState
import app.chat3.ScrollState2
import app.chat2.ChatState
import app.chat.ChatPageViewModel
import app.core.PendingIncomingCall
import app.core.DeepLinkHandler
import app.callbacks2.CallbackAdapter
import app.startup2.TitleUpdate
import view.components.VideoRendererView
import view.components.mutableStateBoolean
import view.incomingCall.IncomingCallViewModel
import view.incomingCall.EffectResult
import view.newChat.NewChatState
import view.newChat.NewChatViewModel
import ui.newgroup.NewGroupState
import ui.newgroup.NewGroupViewModel
import app.ui.pager.Disposable as PagerDisposable

class ActionHandler(private val kind: Int, private val owner: Any?, private val target: Any?) : (Any?) -> Any? {

    /**
     * Always builds kind 0, with owner as the currently shown item and target as the state that
     * holds it; the BoxScopeInstance argument is not stored.
     */
    constructor(owner: PathProvider, instance: BoxScopeInstance, target: MutableState<*>) : this(0, owner, target)

    /**
     * Any kind outside 0 to 21 falls into the final else branch, so an unknown kind is treated as
     * the new-chat search reducer rather than rejected.
     */
    override fun invoke(o: Any?): Any? {
        when (this.kind) {
            0 -> {
                val s = o as String
                val mediaItem = this.owner as PathProvider
                // Only a PhotoItem is replaced; for any other PathProvider the state and the file
                // are left as they are.
                if (mediaItem is PhotoItem) {
                    // runCatching keeps a failed deletion from stopping the state update below.
                    runCatching {
                        File(mediaItem.path.removePrefix("file://")).delete()
                    }
                    (this.target as MutableState<PathProvider>).value = PhotoItem(s)
                }
                return Unit
            }
            1 -> {
                val encoding = this.target as HeaderValueEncoding
                return HttpAuthHeader.Parameterized.a(this.owner as HttpAuthHeader.Parameterized, encoding, o as HeaderValueParam)
            }
            2 -> {
                val value = o as String
                val message = "detectedDeepLink => " + value
                val logger = Logger
                val severity = Severity.Info
                // The message is logged only when the configured minimum severity is Info or
                // lower; the string is built either way.
                if (logger.config.minSeverity.compareTo(severity) <= 0) {
                    logger.processLog(severity, logger.tag, null, message)
                }
                (this.owner as CoroutineScope).launch(block = TitleUpdate(value, this.target as MutableState<Any?>, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            3 -> {
                val str = o as String
                (this.owner as Function3<String, String, Boolean, Unit>).invoke(str, (this.target as Attachment).id, false)
                return Unit
            }
            4 -> {
                val f = o as Float
                val disposable = this.owner as PagerDisposable
                // Seeking happens first; the player is resumed only if the captured flag says it
                // was playing, so a paused player stays paused after the seek.
                disposable.seekTo(f)
                if ((this.target as MutableState<Boolean>).value) {
                    disposable.play()
                }
                return Unit
            }
            5 -> {
                val request = o as HttpRequestBuilder
                return io.ktor.client.plugins.websocket.BuildersKt.m(this.owner as Int, this.target as Function1<Any?, Unit>, request)
            }
            6 -> {
                // roundToInt rounds to the nearest whole pixel with ties going up, e.g. 12.5 gives
                // 13 and -12.5 gives -12; a NaN value throws.
                return IntOffset((this.owner as MutableFloatState).floatValue.roundToInt(), (this.target as MutableFloatState).floatValue.roundToInt())
            }
            7 -> {
                val view = o as VideoRendererView
                // The view is fully opaque only when the flag is true and owner is null; otherwise
                // it stays in the layout but is invisible, and it never takes clicks.
                view.setAlpha(if (mutableStateBoolean(this.target as MutableState<Boolean>) && this.owner == null) 1.0f else 0.0f)
                view.setClickable(false)
                return Unit
            }
            8 -> {
                return HandlerContext.i(this.owner as HandlerContext, this.target as d.m_2, o as Throwable)
            }
            9 -> {
                // kotlinx-coroutines asCompletableFuture's handler: the deferred's value, or its failure.
                val future = this.owner as CompletableFuture<Any?>
                try {
                    future.complete((this.target as Deferred<*>).getCompleted())
                } catch (e: Throwable) {
                    future.completeExceptionally(e)
                }
                return Unit
            }
            10 -> {
                val builder = o as NavOptionsBuilder
                val option = builder.a
                option.h = 0
                option.i = 0
                val destination = this.owner as androidx.navigation.NavDestination
                if (destination is l1.y_2) {
                    val navController = this.target as app.navigation2.C_2
                    // Pop up to the graph's start destination unless the current destination's parent is already in this hierarchy
                    if (destination.hierarchy.none { it == navController.b.i()?.x }) {
                        val graph = navController.b.j()
                        val startId = NavGraph.findStartDestination(graph).id
                        // saveState keeps the popped destinations' state so it can be restored
                        // later.
                        builder.popUpTo(startId) { saveState = true }
                    }
                }
                return Unit
            }
            11 -> {
                val state = o as ChatState
                // The message list is snapshotted when the reducer runs, so the new state reflects
                // the store at that moment, while the pagination flags come from the captured
                // object.
                val messages = (this.owner as ChatPageViewModel).messageStore.snapshot()
                val pagination = this.target as PaginationState
                return state.copy(messages = messages, hasMoreOlderMessages = pagination.hasMoreOlder, hasMoreNewerMessages = pagination.hasMoreNewer)
            }
            12 -> {
                return unnamed.w_2(10, this.owner as State<*>, this.target as m1.i_2)
            }
            13 -> {
                val navController = this.owner as androidx.navigation.NavHostController
                val lifecycleOwner = this.target as androidx.lifecycle.LifecycleOwner
                // Moves the controller's lifecycle observer from the previous owner to the new one
                navController.setLifecycleOwner(lifecycleOwner)
                return m1.y_2()
            }
            14 -> {
                val state = o as ForwardMessageState
                val result = this.owner as ContactLoadResult
                val contacts = result.contacts
                val viewModel = this.target as ForwardMessageViewModel
                // filteredContacts is computed from the view model's current contactsState and
                // search query, while the contacts field takes the freshly loaded result.
                val allContacts = viewModel.contactsState.value
                return state.copy(
                    isLoading = false,
                    contacts = contacts,
                    filteredContacts = ForwardMessageViewModel.filterContacts(viewModel.searchQueryState.value, allContacts),
                    unregisteredContacts = result.unregisteredContacts
                )
            }
            15 -> {
                val state = o as GroupChatState
                val messages = (this.owner as GroupChatViewModel).messageCache.snapshot()
                val pagination = this.target as PaginationState
                return state.copy(messages = messages, hasMoreOlderMessages = pagination.hasMoreOlder, hasMoreNewerMessages = pagination.hasMoreNewer)
            }
            16 -> {
                val state = o as GroupChatState
                val pagination = this.owner as PaginationState
                // Applying a loaded page also clears any pending scroll target.
                return state.copy(
                    messages = this.target as List<Message>,
                    hasMoreOlderMessages = pagination.hasMoreOlder,
                    hasMoreNewerMessages = pagination.hasMoreNewer,
                    pendingScrollTarget = null
                )
            }
            17 -> {
                val state = o as GroupChatState
                val scrollStateObj = this.owner as ScrollState2
                val scrollAction = this.target as ScrollPositionChangedAction
                val isScrollable = scrollAction.isScrollable
                return state.copy(
                    newMessageCount = if (!scrollAction.isAtEnd) state.newMessageCount else null,
                    isAtBottom = scrollStateObj.isAtBottom,
                    firstVisibleItemIndex = scrollStateObj.firstVisibleItemIndex,
                    isScrollable = isScrollable
                )
            }
            18 -> {
                val builder = o as NewGroupState
                val viewModel = this.owner as NewGroupViewModel
                val text = viewModel.searchQuery.value
                val arrayList = this.target as ArrayList<DeviceContact>
                // Both lists come from the same loaded contacts, filtered by the search query as
                // it stands when the reducer runs.
                return builder.copy(isLoading = false, contacts = arrayList, filteredContacts = NewGroupViewModel.filterContacts(text, arrayList))
            }
            19 -> {
                // With a pending call the result is 0 and no listener is set; otherwise the view
                // model is installed as the process-wide incoming call listener, replacing any
                // earlier one, and the result is 1.
                val value = if ((this.owner as PendingIncomingCall?) != null) {
                    EffectResult(0)
                } else {
                    DeepLinkHandler.incomingCallListener = CallbackAdapter(this.target as IncomingCallViewModel, 18)
                    EffectResult(1)
                }
                return value
            }
            20 -> {
                val chatMessage = o as Message
                // A message from another user yields its sender id, e.g. sender "u2" with myUserId
                // "u1" gives "u2"; the user's own messages and messages without a sender yield the
                // captured target string.
                if (chatMessage.senderId != null) {
                    val state = this.owner as GroupChatState
                    if (chatMessage.senderId != state.myUserId) {
                        return chatMessage.senderId ?: state.chatTitle ?: ""
                    }
                }
                return this.target as String
            }
            21 -> {
                val str2 = o as String
                (this.owner as Function2<String, String, Unit>).invoke((this.target as DeviceContact).mobileNumber, str2)
                return Unit
            }
            else -> {
                // The captured query becomes the state's searchQuery, and both contact lists are
                // re-filtered with it.
                val state = o as NewChatState
                val viewModel = this.target as NewChatViewModel
                val contacts = viewModel.contactsFlow.value
                val searchQuery = this.owner as String
                return state.copy(
                    searchQuery = searchQuery,
                    filteredContacts = viewModel.searchContacts(searchQuery, contacts),
                    filteredDeviceContacts = NewChatViewModel.filterDeviceContacts(searchQuery, viewModel.deviceContactsFlow.value)
                )
            }
        }
    }
}
