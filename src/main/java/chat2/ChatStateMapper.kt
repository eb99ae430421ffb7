/*
 * Maps a value to a result using a selector fixed when the instance is built. Each selector casts
 * the input to the one type it expects. It then returns one of three things: a modified copy of a
 * chat, forward or group state; an enter or exit transition; or a value derived from the input. If
 * the input has the wrong type, the cast throws ClassCastException.
 */
package chat2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import app.chat.contacts.ForwardMessageState
import app.chat4.GroupChatState
import dataModel.Message
import zendanex.CallRtpStatsProbe
import zendanex.transport.IceRestartCoordinator

class ChatStateMapper(val selector: Int) : (Any?) -> Any? {
    /**
     * For example, with selector 3 and a ChatState input, the result is a copy with isLoading set
     * to true and every other field unchanged.
     */
    override fun invoke(s: Any?): Any? =
        when (selector) {
            0 -> (s as ChatState).copy(audioRecordDuration = null)
            1 -> (s as ChatState).copy(pinSettingsSuccessMessage = null)
            2 -> (s as ChatState).copy(pinSettingsSuccessMessage = null)
            3 -> (s as ChatState).copy(isLoading = true)
            4 -> (s as ChatState).copy(isLoading = false)
            5 -> (s as ChatState).copy(isRefresh = false)
            6 -> (s as ChatState).copy(isRefresh = false)
            // Selectors 7 and 9 ignore the input and return a 700 ms fade in or fade out.
            7 -> fadeIn(animationSpec = tween(durationMillis = 700))
            8 -> {
                // Both casts assume the transition target is a NavBackStackEntry whose destination
                // is a composable destination; any other destination type throws here.
                val targetDestination = ((s as AnimatedContentTransitionScope<*>).targetState as NavBackStackEntry)
                    .destination as ComposeNavigator.Destination
                // No destination in the hierarchy supplies its own transition, so the result is always null
                for (destination in targetDestination.hierarchy) {
                    when (destination) {
                        is ComposeNavigator.Destination -> Unit
                        is ComposeNavGraphNavigator.ComposeNavGraph -> Unit
                    }
                }
                null
            }
            9 -> fadeOut(animationSpec = tween(durationMillis = 700))
            // Returns the back stack entry's id.
            10 -> (s as NavBackStackEntry).id
            11 -> (s as ForwardMessageState).copy(isSending = true)
            12 -> (s as ForwardMessageState).copy(isSending = false)
            13 -> (s as ForwardMessageState).copy(isLoading = false, isRefreshing = false)
            14 -> (s as ForwardMessageState).copy(isLoading = true)
            15 -> (s as ForwardMessageState).copy(isLoading = true)
            16 -> (s as ForwardMessageState).copy(isRefreshing = true)
            17 -> (s as ForwardMessageState).copy(isLoading = false, isRefreshing = false)
            // Selectors 18 and 19 hand the input to factory functions and return what they build.
            18 -> CallRtpStatsProbe.fromMatch(s as MatchResult)
            19 -> IceRestartCoordinator.fromFlag(s as Boolean)
            20 -> (s as GroupChatState).copy(isSending = false)
            21 -> (s as GroupChatState).copy(lastMessageId = null, hasMoreMessage = false)
            22 -> (s as GroupChatState).copy(error = null, successMessage = "")
            23 -> (s as GroupChatState).copy(lastMessageId = null, hasMoreMessage = false)
            24 -> (s as GroupChatState).copy(selectedMessages = emptyList())
            25 -> (s as GroupChatState).copy(error = null, successMessage = "")
            // Falls back to an empty string when the message has no content.
            26 -> (s as Message).content ?: ""
            27 -> (s as GroupChatState).copy(selectedMessages = emptyList())
            // Any selector not matched above, including negative values, clears selectedMessages
            // just as 24, 27 and 28 do.
            28 -> (s as GroupChatState).copy(selectedMessages = emptyList())
            else -> (s as GroupChatState).copy(selectedMessages = emptyList())
        }
}
