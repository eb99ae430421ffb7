/*
 * A single function object that passes one argument, chosen by kind, to a handler. Each handler
 * reads the five captured slots through casts whose expected types differ per kind. The handlers
 * bind contact update values into a prepared SQL statement, send a UI action to
 * dispatchChatViewerAction with the right user id and event sink, build a call media disposable
 * result, register items in a lazy list, or add a navigation entry along with the entries restored
 * before it. A slot holding the wrong type throws ClassCastException, and unlisted kinds take the
 * NavBackStackEntry branch.
 */
package app.view.mediapreview

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.appcontent.NavGraphBuilderLambda
import app.base.NavigationAction
import app.cash.sqldelight.db.SqlPreparedStatement
import app.chat.ChatState
import app.chat.ChatPageViewModel
import app.chat.ReferenceFunctionAdapter
import app.chat.UiAction
import app.core.FileUtils
import app.groupchat.ChatEventCallback
import app.groupchat.GroupChatState
import app.groupchat.GroupChatViewModel
import app.navigation.transitions.dispatchChatViewerAction
import com.sky.database.ContactTableQueries
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import repository.CallMediaManager
import view.videocall.CallMediaEffectResult

class ScreenSwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? = when (kind) {
        6 -> invoke(param as SqlPreparedStatement)
        5 -> dispatchFromGroupChat(param as UiAction)
        4 -> dispatchFromChat(param as UiAction)
        3 -> dispatchFromGroupChatState(param as UiAction)
        2 -> dispatchFromChatState(param as UiAction)
        1 -> invoke(param as DisposableEffectScope)
        0 -> invoke(param as LazyListScope)
        else -> invoke(param as NavBackStackEntry)
    }

    private fun invoke(
        param: SqlPreparedStatement
    ): Any? {
        // The binder fixes the slot order: three strings, a nullable Long, then a string, followed
        // by the statement to bind into.
        return ContactTableQueries.bindUpdateIdAndDisplayNameAndMobileNumber(
            first as String,
            second as String,
            third as String,
            fourth as Long?,
            fifth as String,
            param,
        )
    }

    /**
     * Reads myUserId from a GroupChatState snapshot captured when this object was built, so it
     * does not follow later state changes.
     */
    private fun dispatchFromGroupChat(param: UiAction) {
        dispatchChatViewerAction(
            action = param,
            myUserId = (first as GroupChatState).myUserId,
            fileUtils = second as FileUtils,
            onEvent = ChatEventCallback(fifth as GroupChatViewModel, 4),
            navigationActions = third as NavigationAction,
            dispatchNavigation = fourth as NavGraphBuilderLambda,
        )
    }

    /**
     * Reads the user id from the State when the action is dispatched, so it reflects the latest
     * ChatState. The slots here are ordered differently from kind 4.
     */
    private fun dispatchFromChatState(param: UiAction) {
        @Suppress("UNCHECKED_CAST")
        dispatchChatViewerAction(
            action = param,
            myUserId = (fifth as State<ChatState>).value.myUserId,
            fileUtils = first as FileUtils,
            onEvent = ReferenceFunctionAdapter(1, second as ChatPageViewModel, ChatPageViewModel::class.java, "sendEvent", "sendEvent(Lview/direct/ChatEvent;)V", 0, 18),
            navigationActions = third as NavigationAction,
            dispatchNavigation = fourth as NavGraphBuilderLambda,
        )
    }

    /**
     * The group chat counterpart of kind 2: the user id is read from State at dispatch time, and
     * events go through a ChatEventCallback bound to the group view model.
     */
    private fun dispatchFromGroupChatState(param: UiAction) {
        @Suppress("UNCHECKED_CAST")
        dispatchChatViewerAction(
            action = param,
            myUserId = (fourth as State<GroupChatState>).value.myUserId,
            fileUtils = first as FileUtils,
            onEvent = ChatEventCallback(fifth as GroupChatViewModel, 3),
            navigationActions = second as NavigationAction,
            dispatchNavigation = third as NavGraphBuilderLambda,
        )
    }

    /**
     * The direct chat counterpart of kind 5: it uses a ChatState snapshot, and events go to the
     * view model's sendEvent.
     */
    private fun dispatchFromChat(param: UiAction) {
        dispatchChatViewerAction(
            action = param,
            myUserId = (first as ChatState).myUserId,
            fileUtils = second as FileUtils,
            onEvent = ReferenceFunctionAdapter(1, third as ChatPageViewModel, ChatPageViewModel::class.java, "sendEvent", "sendEvent(Lview/direct/ChatEvent;)V", 0, 19),
            navigationActions = fourth as NavigationAction,
            dispatchNavigation = fifth as NavGraphBuilderLambda,
        )
    }

    /**
     * Passes the four mutable states and the call media manager to CallMediaEffectResult, which
     * the effect returns as its dispose result.
     */
    private fun invoke(param: DisposableEffectScope): DisposableEffectResult {
        return CallMediaEffectResult(
            first as MutableState<*>,
            second as MutableState<*>,
            third as MutableState<*>,
            fourth as MutableState<*>,
            fifth as CallMediaManager,
        )
    }

    /**
     * Registers one lazy item per element of the list in the first slot. Keys and content types
     * come from that same list, and each item is drawn by ContactListItemContent using the pager,
     * coroutine scope, map and set slots.
     */
    private fun invoke(param: LazyListScope) {
        val keySelector = ItemKeySelector(0)
        val items = first as List<*>
        val count = items.size
        val key = IndexedItemKey(0, keySelector, items)
        val contentType = IndexedItemContentType(items, 0)
        val pagerState = second as PagerState
        val keyMap = fourth as Map<*, *>
        val keySet = fifth as Set<*>
        val coroutineScope = third as CoroutineScope
        param.items(count, key, contentType) { index ->
            ContactListItemContent(items, pagerState, coroutineScope, keyMap, keySet)(this, index)
        }
    }

    /**
     * First sets the shared boolean flag, then works out which earlier entries to restore, and
     * finally adds the entry to the controller's back stack.
     */
    private fun invoke(param: NavBackStackEntry) {
        (first as Ref.BooleanRef).element = true
        @Suppress("UNCHECKED_CAST")
        val backStack = second as ArrayList<NavBackStackEntry>
        val index = backStack.indexOf(param)
        // If the entry is found, this takes the entries from the stored position up to and
        // including it, then moves the stored position just past it. For example, a stored
        // position of 2 and an index of 4 give entries 2, 3 and 4 and a new position of 5. The
        // stored position must not exceed index + 1, or subList throws.
        val entries = if (index != -1) {
            val lastNavigatedIndex = third as Ref.IntRef
            val from = lastNavigatedIndex.element
            val next = index + 1
            val restored = backStack.subList(from, next)
            lastNavigatedIndex.element = next
            restored
        } else {
            // An entry that is not in the list restores nothing, but it is still added below.
            emptyList()
        }
        val destination = param.destination
        (fourth as NavController).addEntryToBackStack(destination, fifth as Bundle?, param, entries)
    }
}
