/*
 * Builds the next screen state from data the caller gathered: a group-info member view for kind 0
 * or a user profile for kind 1. The private constructor keeps everything in shared fields whose
 * types differ by kind. Each public constructor fixes kind and places its arguments so that invoke
 * can cast them back. invoke takes the previous state and returns a copy with the derived fields
 * filled in.
 */
package view.group.info

import app.group.members.GroupMemberItem
import view.group.GroupMemberPermissions
import view.group.GroupViewerCapabilities
import app.support2.canShareWith
import app.support2.toPrivacyLevel
import dataModel.Contact
import userprofile.UserProfileState
import userprofile.UserProfileViewModel

class ContactStateMapper private constructor(val kind: Int, val eventId: Any?, val remoteId: Boolean, val uri: Any?, val mimeType: List<*>, val isError: Any?, val message: Boolean) : (Any?) -> Any? {

    /**
     * Kind 1 stores source in eventId, the eventId Boolean in remoteId, message in isError and
     * isError in message.
     */
    constructor(source: Contact?, eventId: Boolean, uri: UserProfileViewModel, mimeType: List<*>, message: String?, isError: Boolean) : this(1, source, eventId, uri, mimeType, message, isError);
    /**
     * Kind 0 stores the capabilities in eventId, content in remoteId, entry in uri, attachIds in
     * isError and event in message.
     */
    constructor(mimeType: List<*>, fileName: GroupViewerCapabilities, content: Boolean, event: Boolean, entry: GroupMemberItem?, attachIds: GroupMemberPermissions?) : this(0, fileName, content, entry, mimeType, attachIds, event)

    override fun invoke(args: Any?): Any? {
        when (this.kind) {
            0 -> {
                val input = args as GroupInfoState
                // Only the first seven members are listed, but the count uses the full list. With
                // 12 members, 7 are listed and membersCount becomes 12; an empty list keeps the
                // previous count.
                val recentMembers = mimeType.take(7)
                val validSize = mimeType.size.takeIf { it > 0 } ?: input.membersCount
                val authZ = eventId as GroupViewerCapabilities
                // Each capability needs both remoteId and message to be false, so either flag
                // alone disables it.
                val memberActionsEnabled = authZ.canManageRoles && !remoteId && !message
                val addMemberEnabled = authZ.canTransferOwnership && !remoteId && !message
                val removeMemberEnabled = authZ.canRemoveMembers && !remoteId && !message
                val selected = uri as GroupMemberItem?
                val showEditMemberInfoHeader = input.isSelectedMemberOwner && selected != null
                val showChangeOwnerOption = input.isSelectedMemberAdmin && selected != null
                return input.copy(membersCount = validSize, groupMemberPermissions = isError as GroupMemberPermissions?, members = recentMembers, selectedMember = selected, isSelectedMemberOwner = showEditMemberInfoHeader, isSelectedMemberAdmin = showChangeOwnerOption, canManageRoles = memberActionsEnabled, canTransferOwnership = addMemberEnabled, canRemoveMembers = removeMemberEnabled)
            }
            else -> {
                val screenState = args as UserProfileState
                val senderName = eventId as Contact?
                val displayName = senderName?.getEffectiveDisplayName() ?: screenState.displayName
                var lastSeen: Long? = null
                val username = if (senderName != null && senderName.isUserAddedContact()) senderName.getMobileNumber() else null
                val isUserAdded = senderName != null && senderName.isUserAddedContact()
                val viewModel = uri as UserProfileViewModel
                // Online status is false when remoteId is true. Otherwise it depends on the local
                // last-seen visibility, whether the contact reports ONLINE, and whether the user
                // added the contact.
                val isOnline = !remoteId && canShareWith(viewModel.userRepository.getLastSeenVisibilityLocally(), senderName?.getStatus() == "ONLINE", senderName != null && senderName.isUserAddedContact())
                if (!remoteId) {
                    val lastSeenVisibility = viewModel.userRepository.getLastSeenVisibilityLocally()
                    val contactLastSeen = senderName?.getLastSeen()
                    // The last-seen time is only exposed when the privacy level allows it
                    if (toPrivacyLevel(lastSeenVisibility, senderName != null && senderName.isUserAddedContact()).isVisible) {
                        lastSeen = contactLastSeen
                    }
                }
                // Both loading flags are cleared and isMessagesMuted is reset to false on every
                // call.
                return screenState.copy(isLoadingProfile = false, contact = senderName, displayName = displayName, username = username, isCallButtonEnabled = isUserAdded, isOnline = isOnline, lastSeen = lastSeen, isLoadingAvatar = false, items = mimeType, referenceId = isError as String?, isReadOnly = message, isMessagesMuted = false)
            }
        }
    }
}
