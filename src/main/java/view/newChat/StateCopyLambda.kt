/*
 * Maps a fixed integer code to one change of a NewChatState, so one function type can serve as
 * many different state-update callbacks. Each call takes the current state and returns a copy with
 * a few flags or fields changed, leaving the input as it was. The last three codes instead cast
 * the argument to another type and forward it to a helper.
 */
package view.newChat

import coil3.compose.AsyncImagePainter
import com.sky.database.AttachmentTableQueries

/**
 * The arity is fixed at construction, so an instance always applies the same branch. Codes 0 to 26
 * expect a NewChatState, and any other argument makes the cast throw ClassCastException.
 */
public class StateCopyLambda(public val arity: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.arity) {
            0 -> {
                // Code 0 raises the loading flag and the permission dialog in one copy, so
                // observers never see one set without the other.
                return (p1 as NewChatState).copy(isLoading = true, showPermissionDialog = true)
            }
            1 -> {
                return (p1 as NewChatState).copy(showPermissionDialog = false)
            }
            2 -> {
                return (p1 as NewChatState).copy(showInviteSheet = true)
            }
            3 -> {
                return (p1 as NewChatState).copy(showInviteSheet = false)
            }
            4 -> {
                return (p1 as NewChatState).copy(showPermissionDialog = true)
            }
            5 -> {
                return (p1 as NewChatState).copy(showPermissionDialog = false)
            }
            6 -> {
                return (p1 as NewChatState).copy(showInviteSheet = false)
            }
            7 -> {
                return (p1 as NewChatState).copy(showInviteSheet = false)
            }
            8 -> {
                return (p1 as NewChatState).copy(showInviteSheet = true)
            }
            9 -> {
                // Clears the selected contact, the loading flag and the invite sheet together, so
                // the screen returns to idle in a single copy.
                return (p1 as NewChatState).copy(selectedContact = null, isLoading = false, showInviteSheet = false)
            }
            10 -> {
                // Resets every group-image and creation field at once. For example, a state with
                // an uploaded image URL and isCreatingChat true comes back with the URL null, the
                // flag false and group settings hidden.
                return (p1 as NewChatState).copy(
                    groupImageUri = null,
                    isUploadingImage = false,
                    uploadedImageUrl = null,
                    isCreatingChat = false,
                    showGroupSettings = false
                )
            }
            11 -> {
                // Codes 11 and 12 switch between the scanner and the code view, so after either
                // call exactly one of the two is shown.
                return (p1 as NewChatState).copy(showQrScanner = false, showQrCode = true)
            }
            12 -> {
                return (p1 as NewChatState).copy(showQrScanner = true, showQrCode = false)
            }
            13 -> {
                return (p1 as NewChatState).copy(showGroupNameDialog = true)
            }
            14 -> {
                // Clears the typed group name as the dialog closes, so reopening it with code 13
                // starts from an empty field.
                return (p1 as NewChatState).copy(groupName = "", showGroupNameDialog = false)
            }
            15 -> {
                return (p1 as NewChatState).copy(isLoading = true)
            }
            16 -> {
                return (p1 as NewChatState).copy(selectedContact = null, isLoading = false, showInviteSheet = false)
            }
            17 -> {
                return (p1 as NewChatState).copy(isCreatingGroup = true)
            }
            18 -> {
                return (p1 as NewChatState).copy(isCreatingGroup = false)
            }
            19 -> {
                return (p1 as NewChatState).copy(
                    selectedContact = null,
                    isLoading = false,
                    showInviteSheet = false,
                    errorMessage = null
                )
            }
            20 -> {
                return (p1 as NewChatState).copy(showInviteSheet = true)
            }
            21 -> {
                return (p1 as NewChatState).copy(memberLimitMessage = null, showMemberLimitDialog = false)
            }
            22 -> {
                // Opening the join-link dialog also clears the link text and closes selection
                // mode, the scanner, the code view and the share sheet, so no other overlay stays
                // visible under it.
                return (p1 as NewChatState).copy(
                    showJoinLinkDialog = true,
                    joinLink = "",
                    isSelectionMode = false,
                    showQrScanner = false,
                    showQrCode = false,
                    showShareSheet = false
                )
            }
            23 -> {
                return (p1 as NewChatState).copy(showJoinLinkDialog = false, showShareSheet = true)
            }
            24 -> {
                return (p1 as NewChatState).copy(showShareSheet = false)
            }
            25 -> {
                val localState: NewChatState = p1 as NewChatState
                // Toggles from the state passed in rather than a captured value, so two calls in a
                // row put selection mode back where it started.
                return localState.copy(isSelectionMode = !localState.isSelectionMode)
            }
            26 -> {
                return (p1 as NewChatState).copy(showInviteSheet = false)
            }
            27 -> {
                // From here on the argument is not a NewChatState. The delegate's result is
                // returned unchanged.
                return AsyncImagePainter.DefaultTransform(p1 as AsyncImagePainter.State)
            }
            28 -> {
                return AttachmentTableQueries.applyRowMapper(p1 as (Any?) -> Any?)
            }
            else -> {
                // Every code outside 0 to 28, including negative ones, lands here.
                return AttachmentTableQueries.applyResultMapper(p1 as (Any?) -> Any?)
            }
        }
    }
}
