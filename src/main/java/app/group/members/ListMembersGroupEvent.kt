/*
 * What the group members screen sends to GroupViewModel.onEvent.
 */
package app.group.members

import app.base.UiEvent
import dataModel.CallType

sealed interface ListMembersGroupEvent : UiEvent {
    data class SearchQueryChanged(val query: String) : ListMembersGroupEvent
    data class MemberClicked(val member: GroupMemberItem) : ListMembersGroupEvent
    data object DismissMemberSheet : ListMembersGroupEvent
    data class CallClicked(val callType: CallType) : ListMembersGroupEvent
    data object CallConfirmed : ListMembersGroupEvent
    data object ProfileClicked : ListMembersGroupEvent
    data object ChatClicked : ListMembersGroupEvent
    data object RemoveMemberClicked : ListMembersGroupEvent
    data object ToggleAdminClicked : ListMembersGroupEvent
    data object TransferOwnershipClicked : ListMembersGroupEvent
    data class SuccessorSelected(val userId: String) : ListMembersGroupEvent
    data object LeaveConfirmed : ListMembersGroupEvent
    data class SecretCodeChanged(val code: String) : ListMembersGroupEvent
    data object SecretCodeSubmitted : ListMembersGroupEvent
    data object SecretCodeDismissed : ListMembersGroupEvent
    data object Refresh : ListMembersGroupEvent
    // Sent by the page: the app bar's back button, the call confirmation's cancel and the secret
    // code sheet's show/hide toggle.
    data object Back : ListMembersGroupEvent
    data object CallCancelled : ListMembersGroupEvent
    data object ToggleSecretCodeVisibility : ListMembersGroupEvent
}
