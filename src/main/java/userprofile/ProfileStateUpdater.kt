/*
 * Builds a state transform by kind. Kinds 0 to 3 return a copy of the given state with one flag
 * set to flag. Any other kind returns the negated flag instead.
 */
package userprofile

import chatlists.ChatListsState
import links.LinkSheetState

class ProfileStateUpdater(
    val flag: Boolean,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any =
        when (kind) {
            0 -> (arg as UserProfileState).copy(showReportDialog = flag)
            1 -> (arg as UserProfileState).copy(showChatLockDialog = flag)
            2 -> (arg as ChatListsState).copy(showDeleteChatDialog = flag)
            3 -> { val it = arg as LinkSheetState; LinkSheetState(it.title, it.url, flag) }
            // Sheet value changes are accepted only while the flag is off.
            else -> !flag
        }
}
