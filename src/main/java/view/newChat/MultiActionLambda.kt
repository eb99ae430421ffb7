/*
 * Bundles many unrelated callbacks behind one single-argument function type. The arity chosen at
 * construction picks a branch, and inside that branch the two captured values, context and ent,
 * are cast along with the argument to whatever it needs. Most branches are reducers that return a
 * copy of a screen state built from the captured values. Others register lifecycle observers, fill
 * lazy lists, forward events to view models or delegate to library helpers. No state is kept
 * between calls: each result depends only on the captured pair, the argument and any flow values
 * read at call time.
 */
package view.newChat

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import app.call.handlers.NavigationState
import app.cash.sqldelight.db.SqlPreparedStatement
import app.chat.camera.ResourceDisposer
import app.contact.NewContactState
import app.content.SetStateSuspendLambda
import app.dispatch.LoginType
import app.dispatch.ProfileStateUpdater
import app.dispatch.ScreenState
import app.files.IncomingShare
import app.files.ShareSession
import view.ListItemContent
import app.input.InputFieldState
import app.zenvozo.SelectorLambda
import app.model.NetworkMediaSettings
import app.model.NetworkType
import app.ringback.RingbackToneCallback
import ringback.RingbackTonePlayer
import app.search.HashtagItemContent
import app.storage.OnMediaSettingsUpdated
import app.view.mediapreview.LazyItemKeyFactory
import app.view.mediapreview.LazyItemTypeFactory
import chat.search.ChatMessage
import chat.search.ChatSearchState
import chat.search.ChatSearchViewModel
import chat.search.HashtagSearchUiState
import com.sky.database.SignalTableQueries
import dataModel.CallSession
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools
import userprofile.LockChangeRequestAction
import app.profile.ProfileState
import userprofile.UserProfileViewModel
import view.CallsViewModel
import view.ConfirmDeleteChats
import view.HomePageViewModel
import view.StoryState
import view.call.CallViewModel
import view.group.info.AudioDurationLoader
import view.shareMedia.ShareMediaState
import view.shareMedia.ShareMediaViewModel
import java.util.concurrent.CompletableFuture
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * The captured values carry no type of their own, so a wrong pairing of arity and values only
 * shows up as a ClassCastException when the branch runs.
 */
public class MultiActionLambda(
    public val arity: Int,
    public val context: Any?,
    public val ent: Any?
) : (Any?) -> Any? {

    /**
     * Takes the same three values in reverse order, with context typed as F1.j_2, and passes them
     * to the primary constructor.
     */
    public constructor(ent: Any?, context: F1.j_2, arity: Int) : this(arity, context, ent)

    override fun invoke(p1: Any?): Any? {
        when (this.arity) {
            0 -> {
                val localState: NewChatState = p1 as NewChatState
                // Reads the query flow at call time, not at construction, so the new invite list
                // is filtered by whatever the user has typed by then.
                val query = (this.context as NewChatViewModel).searchQueryFlow.value as String
                val inviteContacts = this.ent as List<BaseContact>
                return localState.copy(
                    filteredInviteContacts = NewChatViewModel.filterDeviceContacts(query, inviteContacts),
                    inviteContacts = inviteContacts
                )
            }

            // Sets the new query and refilters both the contact list and the invite list from
            // their current flow values, so both filtered lists always match the same query.
            1 -> {
                val localState: NewChatState = p1 as NewChatState
                val localContext: NewChatViewModel = this.context as NewChatViewModel
                val contacts = localContext.contactsFlow.value as List<BaseContact>
                val query = this.ent as String
                return localState.copy(
                    searchQuery = query,
                    filteredContacts = localContext.filterContacts(query, contacts),
                    filteredInviteContacts = NewChatViewModel.filterDeviceContacts(
                        query,
                        localContext.inviteContactsFlow.value as List<BaseContact>
                    )
                )
            }

            2 -> {
                return SignalTableQueries.bindInsertTrustedIdentity(
                    this.context as String,
                    this.ent as ByteArray,
                    p1 as SqlPreparedStatement
                )
            }

            3 -> {
                val message = p1 as String
                // The phone number is read from the state when the message arrives, so edits made
                // after this callback was created are included.
                val phoneNumber = (this.ent as State<NewContactState>).value.phoneNumber
                (this.context as (Any?, Any?) -> Any?).invoke(phoneNumber, message)
                return Unit
            }

            4 -> {
                val localState: NavigationState = p1 as NavigationState
                val localContext: CallSession = this.context as CallSession
                val isSame = (localState.id == localContext.id)
                val localEnt: String = this.ent as String
                return localState.copy(
                    status = localContext.status,
                    id = localContext.id,
                    type = localContext.type,
                    displayName = if (localEnt.length == 0) if (isSame) localState.displayName else "" else localEnt
                )
            }

            5 -> {
                val localContext: CoroutineScope = this.context as CoroutineScope
                val deepLinkState = this.ent as MutableState<String?>
                val uri = p1 as String
                val logTag = "detectedDeepLink => " + uri
                val activeLogger: Logger = Logger
                val logLevel = Severity.Info

                // The message is built unconditionally but only passed on when the configured
                // threshold compares at or below Info.
                if (activeLogger.config.minSeverity.compareTo(logLevel) <= 0) {
                    activeLogger.processLog(logLevel, activeLogger.tag, null, logTag)
                }
                // launch does not wait for the coroutine, so whatever it does with the uri and
                // deepLinkState happens after this call has returned.
                localContext.launch(block = SetStateSuspendLambda(uri, deepLinkState, null))
                return Unit
            }

            6 -> {
                return io.ktor.client.plugins.websocket.m(
                    this.context as Int?,
                    this.ent as (Any?) -> Any?,
                    p1 as HttpRequestBuilder
                )
            }

            7 -> {
                return (p1 as ScreenState).copy(
                    loginType = this.context as LoginType,
                    loginIdentifier = this.ent as String
                )
            }

            8 -> {
                return HandlerContext.l(
                    this.context as HandlerContext,
                    this.ent as com.mapbox.maps.renderer.egl.a_2,
                    p1 as Throwable
                )
            }

            9 -> {
                return kotlinx.coroutines.future.b(
                    this.context as CompletableFuture<*>,
                    this.ent as Deferred<*>,
                    p1 as Throwable
                )
            }

            10 -> {
                val focus: androidx.navigation.NavOptionsBuilder = p1 as androidx.navigation.NavOptionsBuilder
                val options: l1.D_2 = focus.a
                // Both values are reset to 0 for every destination, even when the hierarchy check
                // below is skipped.
                options.h = 0
                options.i = 0
                val destination: androidx.navigation.NavDestination = this.context as androidx.navigation.NavDestination
                if (destination is androidx.navigation.NavGraph) {
                    val navigator: androidx.navigation.NavHostController = this.ent as androidx.navigation.NavHostController
                    // Pops up to the start destination (saving state) unless the current destination's
                    // parent is part of the target's hierarchy.
                    var isInHierarchy = false
                    for (node in destination.hierarchy) {
                        // The safe call makes the comparison against null when navigator.b.i()
                        // returns null, so a non-null node never matches in that case.
                        if (node == navigator.b.i()?.x) {
                            isInHierarchy = true
                            break
                        }
                    }
                    if (!isInHierarchy) {
                        val graph = navigator.b.j()
                        // Pops up to the graph's start destination, not inclusive, saving its state.
                        focus.popUpTo(androidx.navigation.NavGraph.findStartDestination(graph).id) { saveState = true }
                    }
                }
                return Unit
            }

            11 -> {
                val text: String = this.context as String
                return (p1 as InputFieldState).copy(
                    text = text,
                    isValid = !(text.trim().toString()).isBlank()
                )
            }

            12 -> {
                return ResourceDisposer(11, this.context as State<*>, this.ent as m1.i_2)
            }

            13 -> {
                val navigator: androidx.navigation.NavHostController = this.context as androidx.navigation.NavHostController
                val owner: LifecycleOwner = this.ent as LifecycleOwner
                val controller: o1.e_2 = navigator.b
                // Re-registering only when the owner changes keeps a repeated call with the same
                // owner from adding the observer twice.
                if (owner != controller.o) {
                    val previousOwner: LifecycleOwner? = controller.o
                    val observer = controller.s
                    // The observer is removed from the previous owner before it is added to the
                    // new one, so it is never attached to two lifecycles at once. With no previous
                    // owner, removal is skipped.
                    previousOwner?.lifecycle?.removeObserver(observer)
                    controller.o = owner
                    owner.lifecycle.addObserver(observer)
                }
                return m1.y_2()
            }

            14 -> {
                val scope = p1 as LazyListScope
                val results = (this.context as ChatSearchState).results
                val keySelector = SelectorLambda(18)
                // Each row gets a stable key from SelectorLambda(18) through the key factory. The
                // integer passed to composableLambdaInstance is its composition key, and true
                // marks the lambda as tracked.
                scope.items(
                    results.size,
                    LazyItemKeyFactory(16, keySelector, results),
                    LazyItemTypeFactory(results, 12),
                    composableLambdaInstance(-632812321, true, ListItemContent(results, this.ent as (Any?) -> Any?, 3))
                )
                return Unit
            }

            15 -> {
                val state = p1 as ChatSearchState
                val query = this.context as String
                return state.copy(
                    searchQuery = query,
                    results = (this.ent as ChatSearchViewModel).filterMessages(query, state.messages)
                )
            }

            16 -> {
                val state = p1 as ChatSearchState
                // Keeps the current query when new messages arrive, so the results match what the
                // user typed before loading finished.
                val query = state.searchQuery
                val messages = this.ent as List<ChatMessage>
                return state.copy(
                    isLoading = false,
                    messages = messages,
                    results = (this.context as ChatSearchViewModel).filterMessages(query, messages)
                )
            }

            17 -> {
                val scope = p1 as LazyListScope
                val uiState = this.context as HashtagSearchUiState
                val items = uiState.items
                val keySelector = io.ktor.client.plugins.d_2(22)
                // Like the chat-search list, but each item's content also gets the whole uiState
                // together with the click callback in ent.
                scope.items(
                    items.size,
                    LazyItemKeyFactory(17, keySelector, items),
                    LazyItemTypeFactory(items, 13),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        HashtagItemContent(items, uiState, this.ent as (Any?) -> Any?, 2)
                    )
                )
                return Unit
            }

            18 -> {
                val observer = AudioDurationLoader(this.ent as CallsViewModel, 7)
                val owner = this.context as LifecycleOwner
                // The observer is attached right away; the returned ResourceDisposer keeps both
                // owner and observer.
                owner.lifecycle.addObserver(observer)
                return ResourceDisposer(12, owner, observer)
            }

            19 -> {
                val confirmed = p1 as Boolean
                (this.ent as MutableState<Any?>).value = null
                (this.context as HomePageViewModel).onEvent(ConfirmDeleteChats(confirmed))
                return Unit
            }

            20 -> {
                val scope = p1 as LazyListScope
                val stories = (this.context as StoryState).stories
                // A null key makes the lazy list key stories by position, so reordering them gives
                // rows new identities.
                scope.items(
                    stories.size,
                    null,
                    LazyItemTypeFactory(stories, 17),
                    composableLambdaInstance(-1091073711, true, ListItemContent(stories, this.ent as (Any?) -> Any?, 4))
                )
                return Unit
            }

            21 -> {
                val ov: ShareMediaState = this.context as ShareMediaState
                val cid: String = this.ent as String
                // The new selection is built from the passed-in state's ids and cid, and every
                // other field is copied from that state.
                val current: ShareMediaState = p1 as ShareMediaState
                return current.copy(
                    selectedContactIds = current.selectedContactIds.minus(cid)
                )
            }

            22 -> {
                val state: ShareMediaState = p1 as ShareMediaState
                val shareId: Long = (this.context as IncomingShare).id
                // Media and text shares reset the same set of fields, so switching from one kind
                // to the other leaves no text, caption, sending flag, search or confirm dialog
                // behind. The chat list is a snapshot of recentChats at call time.
                return state.copy(
                    isMediaShare = true,
                    shareId = shareId,
                    textShare = null,
                    text = "",
                    caption = "",
                    isSending = false,
                    chats = (this.ent as ShareMediaViewModel).recentChats.value,
                    selectedContactIds = emptyList(),
                    isSearching = false,
                    showConfirmDialog = false
                )
            }

            23 -> {
                val state: ShareMediaState = p1 as ShareMediaState
                val session: ShareSession = this.context as ShareSession
                // A share without text gets an empty string, so text is never null in the
                // resulting state.
                val receivedText: String = session.text ?: ""
                return state.copy(
                    isMediaShare = false,
                    shareId = session.id,
                    textShare = session,
                    text = receivedText,
                    caption = "",
                    isSending = false,
                    chats = (this.ent as ShareMediaViewModel).recentChats.value,
                    selectedContactIds = emptyList(),
                    isSearching = false,
                    showConfirmDialog = false
                )
            }

            24 -> {
                (p1 as KoinApplication).logger(KoinPlatformTools.defaultLogger(this.context as Level))
                    .modules(this.ent as List<Module>)
                return Unit
            }

            25 -> {
                val observer = AudioDurationLoader(this.ent as CallViewModel, 9)
                val owner = this.context as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // Same pattern as the calls observer, for the single-call view model.
                return ResourceDisposer(14, owner, observer)
            }

            26 -> {
                return ResourceDisposer(15, this.context as RingbackTonePlayer, this.ent as RingbackToneCallback)
            }

            27 -> {
                val updatedSettings = p1 as NetworkMediaSettings
                (this.context as (Any?) -> Any?).invoke(OnMediaSettingsUpdated(this.ent as NetworkType, updatedSettings))
                return Unit
            }

            28 -> {
                val ltv: Boolean = p1 as Boolean
                // Sends an event only when the requested value differs from the current one. For
                // example, with isLockEnabled true, passing true does nothing and passing false
                // sends LockChangeRequestAction(false).
                if (((this.ent as State<ProfileState>).value.isLockEnabled != ltv)) {
                    (this.context as UserProfileViewModel).onEvent(LockChangeRequestAction(ltv))
                }
                return Unit
            }

            else -> {
                // Every arity outside 0 to 28 lands here.
                return HttpAuthHeader.Parameterized.a(
                    this.context as HttpAuthHeader.Parameterized,
                    this.ent as HeaderValueEncoding,
                    p1 as HeaderValueParam
                )
            }
        }
    }
}
