/*
 * Maps an integer kind to one single-argument function, so one class stands in for many different
 * lambdas. Kinds 0 to 21 cast the argument to GroupChatState and return a copy with chosen fields
 * reset or toggled. Kinds 22 to 28 handle creation extras, navigation destinations and options, a
 * byte and a GroupInfoState, and any other kind takes a ZipEntry. Passing the wrong argument type
 * for a kind throws ClassCastException.
 */
package app.chat4

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.model.newgroup.GroupInfoState
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry

class ViewStateTransformer(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Several kinds give the same result. Kinds 5, 8, 9 and 21 only clear scrollToMessageId,
        // and the pairs 1 and 11, 4 and 18, 12 and 13, and 19 and 20 each match.
        return when (kind) {
            // Clears the scroll target and all prefilled draft content, leaving
            // keyboardRestoreRequested false.
            0 -> (p1 as GroupChatState).copy(
                scrollToMessageId = null,
                keyboardRestoreRequested = false,
                prefillDraftText = "",
                pendingAttachments = emptyList(),
                prefillCursorPosition = 0,
            )
            1 -> (p1 as GroupChatState).copy(prefillReplyId = null, prefillReplyText = null)
            2 -> (p1 as GroupChatState).copy(inlineSearchQuery = "")
            // Like kind 0, but it clears the selection instead of the scroll target and sets
            // keyboardRestoreRequested to true.
            3 -> (p1 as GroupChatState).copy(
                selectedMessageIds = emptySet(),
                keyboardRestoreRequested = true,
                prefillDraftText = "",
                pendingAttachments = emptyList(),
                prefillCursorPosition = 0,
            )
            4 -> (p1 as GroupChatState).copy(showMediaSelector = false)
            5 -> (p1 as GroupChatState).copy(scrollToMessageId = null)
            6 -> (p1 as GroupChatState).copy(inlineSearchActive = false)
            7 -> (p1 as GroupChatState).copy(inlinePinnedDismissed = true)
            8 -> (p1 as GroupChatState).copy(scrollToMessageId = null)
            9 -> (p1 as GroupChatState).copy(scrollToMessageId = null)
            10 -> (p1 as GroupChatState).copy(inlineSearchQuery = "", inlineSearchResultId = null)
            11 -> (p1 as GroupChatState).copy(prefillReplyId = null, prefillReplyText = null)
            12 -> (p1 as GroupChatState).copy(selectedMessageIds = emptySet())
            13 -> (p1 as GroupChatState).copy(selectedMessageIds = emptySet())
            // The flip reads isMuted from the given state, so true becomes false and false becomes
            // true.
            14 -> (p1 as GroupChatState).let { state -> state.copy(isMuted = !state.isMuted) }
            15 -> (p1 as GroupChatState).copy(sortedMessages = emptyList())
            16 -> (p1 as GroupChatState).copy(contextMessage = null, contextAttachmentId = null)
            17 -> (p1 as GroupChatState).copy(showMediaSelector = true)
            18 -> (p1 as GroupChatState).copy(showMediaSelector = false)
            19 -> (p1 as GroupChatState).copy(showReactionOverlay = false)
            20 -> (p1 as GroupChatState).copy(showReactionOverlay = false)
            21 -> (p1 as GroupChatState).copy(scrollToMessageId = null)
            // Builds a SavedStateHandle from the creation extras and returns whatever o1.b_2
            // returns for it.
            22 -> {
                val extras = p1 as CreationExtras
                o1.b_2(
                    extras.createSavedStateHandle(),
                )
            }
            23 -> {
                // Parent graph, but only while this destination is its start destination
                val destination = p1 as androidx.navigation.NavDestination
                destination.parent?.takeIf {
                    it.startDestinationId == destination.id
                }
            }
            // Same as kind 23: the result is null when there is no parent or the parent starts at
            // a different destination.
            24 -> {
                val destination = p1 as androidx.navigation.NavDestination
                destination.parent?.takeIf {
                    it.startDestinationId == destination.id
                }
            }
            25 -> {
                val navOptions = p1 as androidx.navigation.NavOptionsBuilder
                // Mutates the builder in place; the Unit result carries no data.
                navOptions.restoreState = true
                Unit
            }
            26 -> {
                val it = p1 as androidx.navigation.NavDestination
                // Returns the destination's integer id.
                it.id
            }
            // Gives two lowercase hex digits per byte. A negative byte is shown unsigned, so 10
            // gives "0a" and -1 gives "ff".
            27 -> String.format("%02x", p1 as Byte)
            // Clears only searchQuery. Any kind above 28 casts the argument to ZipEntry and
            // returns ResourceFileSystem.g for it.
            28 -> (p1 as GroupInfoState).copy(
                searchQuery = "",
            )
            else -> ResourceFileSystem.g(p1 as ZipEntry)
        }
    }
}
