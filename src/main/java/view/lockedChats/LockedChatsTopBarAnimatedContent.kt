/*
 * Switches the locked-chats top bar between two bars with an animated transition keyed on the
 * shared searchState flag. A true flag shows the selection bar with lock, unlock and select
 * callbacks. A false flag shows the titled bar, whose right side receives the same MutableState.
 */
package view.lockedChats

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun LockedChatsTopBar(
    tabIndex: Int,
    onLockClick: () -> Unit,
    onUnlockClick: () -> Unit,
    onSelectClick: () -> Unit,
    onSearchClick: () -> Unit,
    searchState: MutableState<Boolean>,
    onSearchCloseClick: () -> Unit
) {

    // Reading searchState.value here ties the transition to the flag, so any write to it animates
    // between the two bars.
    AnimatedContent(
        targetState = searchState.value
    ) { isSearch ->

        if (isSearch) {
            SelectionLockedAppBar(
                tabIndex = tabIndex,
                onLockClick = onLockClick,
                onUnlockClick = onUnlockClick,
                onSelectClick = onSelectClick
            )
        } else {
            // onSearchClick is wired to this bar's back action.
            CustomTopAppBar(
                title = ChatLockStrings.lockedChatsTitle.stringResource(),
                onBackClick = onSearchClick,
                rightContent = {
                    TopBarContent(
                        searchState = searchState,
                        onSearchCloseClick = onSearchCloseClick
                    )
                }
            )
        }
    }
}
