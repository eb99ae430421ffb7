/*
 * Collects argument-free function objects that set or reset single flags on calls and home state,
 * along with a message filter, small Int mappers and an animated-content transition. Each state
 * reducer returns a copy with one or a few fields changed, for callers that update state by
 * passing a function. FadeSlideTransition builds its enter and exit animations from
 * NegativeThirdOffset.
 */
package view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import dataModel.Chat
import dataModel.Message
import app.chat.status.MessageStatus

private class ShowCallsDeleteDialog : (CallsState) -> CallsState {
    override fun invoke(it: CallsState): CallsState = it.copy(showDeleteDialog = true)
}

private class ClearCallSelection : (CallsState) -> CallsState {
    override fun invoke(it: CallsState): CallsState = it.copy(selectedCallIds = emptySet())
}

private class ClearCallsError : (CallsState) -> CallsState {
    override fun invoke(it: CallsState): CallsState = it.copy(errorMessage = null)
}

private class StartCallsLoading : (CallsState) -> CallsState {
    override fun invoke(it: CallsState): CallsState = it.copy(isLoading = true)
}

private class HideCallsDeleteDialog : (CallsState) -> CallsState {
    override fun invoke(it: CallsState): CallsState = it.copy(showDeleteDialog = false)
}

/**
 * Applies the same exclusions as MessageSearchFilter but with no text term. Deleted messages and
 * types with ordinals 8..10 are rejected, and everything else passes.
 */
private class ActionableMessageFilter : (Message) -> Boolean {
    override fun invoke(it: Message): Boolean {
        if (it.status == MessageStatus.DELETED) {
            return false
        }
        // Message types with ordinals 8..10 are excluded
        return when (it.type.ordinal) {
            8, 9, 10 -> false
            else -> true
        }
    }
}

/**
 * Serves as a no-op callback for any value type.
 */
private class IgnoreValue<T> : (T) -> Unit {
    override fun invoke(it: T) {
        Unit
    }
}

/**
 * A chat without a title yields null unchanged.
 */
private class ChatTitleSelector : (Chat) -> String? {
    override fun invoke(it: Chat): String? = it.title
}

private class IntIdentity : (Int) -> Int {
    override fun invoke(it: Int): Int = it
}

/**
 * Integer division truncates toward zero, so 7 gives 3.
 */
private class HalfValue : (Int) -> Int {
    override fun invoke(it: Int): Int = it / 2
}

/**
 * Negation happens before division, so 300 gives -100 and 100 gives -33. As a slide offset, it
 * places content a third of its height above its resting position.
 */
private class NegativeThirdOffset : (Int) -> Int {
    override fun invoke(it: Int): Int = -it / 3
}

private class FadeSlideTransition : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    /**
     * Enter fades in and slides down from a third of the height above over 220 ms. Exit fades out
     * and slides up by a third over 180 ms. Both run together, and the size change is not clipped,
     * so content can draw outside the bounds while the size animates.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform = with(scope) {
        (fadeIn(tween(220)) + slideInVertically(tween(220), NegativeThirdOffset())) togetherWith
            (fadeOut(tween(180)) + slideOutVertically(tween(180), NegativeThirdOffset())) using
            SizeTransform(clip = false)
    }
}

/**
 * Ends selection mode and clears the chosen chat ids in one copy.
 */
private class ClearChatSelection : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState = it.copy(
        isSelectionMode = false,
        selectedChatIds = emptySet()
    )
}

/**
 * Besides leaving selection mode, this resets the folder-creation fields: the name is emptied, the
 * creation flag is turned off and any folder error is cleared.
 */
private class ClearChatSelectionAndFolder : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState = it.copy(
        isSelectionMode = false,
        selectedChatIds = emptySet(),
        folderName = "",
        isCreatingFolder = false,
        folderError = null
    )
}

private class ClearFolderError : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState = it.copy(folderError = null)
}

private class OpenSearch : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState = it.copy(isSearchActive = true)
}

private class ShowLockedChats : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState = it.copy(showLockedChats = true)
}

private class CollapseMenu : (HomeState) -> HomeState {
    override fun invoke(it: HomeState): HomeState = it.copy(isMenuExpanded = false)
}
