/*
 * Turns a numeric kind into one fixed state transition, so a single class can serve as many
 * different callbacks. Kinds 0 to 13 take a GroupInfoState, 18 to 24 a NewGroupState, and 26
 * onward a ListMembersGroupState, and each returns a copy with a few fields changed. Kinds 14, 15
 * and 25 only check the argument's type and return Unit, and 16 and 17 read a Contact's id. The
 * caller must pass the argument type its kind expects, because each branch casts directly and a
 * mismatch throws ClassCastException.
 */
package view.group.info

import app.group.members.ListMembersGroupState
import dataModel.Contact
import view.group.newGroup.NewGroupEvent
import view.group.newGroup.NewGroupState

/**
 * kind is fixed at construction and is the only state, so one instance always applies the same
 * transition.
 */
class StateCopier(val kind: Int) : (Any?) -> Any? {

    override fun invoke(args: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Flips the leave spinner instead of setting it, so two calls restore the original
                // value: false becomes true, then false again.
                val current = args as GroupInfoState
                return current.copy(
                    isLeaveLoading = !current.isLeaveLoading
                )
            }
            1 -> {
                val current = args as GroupInfoState
                return current.copy(
                    showChangeNameDialog = false
                )
            }
            2 -> {
                val current = args as GroupInfoState
                return current.copy(
                    pendingMembershipEdit = null
                )
            }
            // Kinds 3 to 7 drive the dissolve flow: 3 starts loading, 4 and 6 stop it, 5 stops it
            // and shows the confirmation, and 7 hides the confirmation.
            3 -> {
                val current = args as GroupInfoState
                return current.copy(
                    isDissolveLoading = true
                )
            }
            4 -> {
                val current = args as GroupInfoState
                return current.copy(
                    isDissolveLoading = false
                )
            }
            5 -> {
                val current = args as GroupInfoState
                return current.copy(
                    isDissolveLoading = false,
                    isDissolveConfirmationVisible = true
                )
            }
            6 -> {
                val current = args as GroupInfoState
                return current.copy(
                    isDissolveLoading = false
                )
            }
            7 -> {
                val current = args as GroupInfoState
                return current.copy(
                    isDissolveConfirmationVisible = false
                )
            }
            // Closing the invite dialog also clears its error and sets the URL to an empty string,
            // so a reopened dialog shows no earlier link or error.
            8 -> {
                val current = args as GroupInfoState
                return current.copy(
                    showInviteDialog = false,
                    inviteError = null,
                    inviteUrl = ""
                )
            }
            // Kinds 9 and 10 show and hide the introduction banner, and 11 and 12 set and clear
            // export loading in the same way.
            9 -> {
                val current = args as GroupInfoState
                return current.copy(
                    showIntroductionBanner = true
                )
            }
            10 -> {
                val current = args as GroupInfoState
                return current.copy(
                    showIntroductionBanner = false
                )
            }
            11 -> {
                val current = args as GroupInfoState
                return current.copy(
                    isExportLoading = true
                )
            }
            12 -> {
                val current = args as GroupInfoState
                return current.copy(
                    isExportLoading = false
                )
            }
            13 -> {
                val current = args as GroupInfoState
                return current.copy(
                    showGroupAccessSheet = true
                )
            }
            // Checks only that the argument is a Boolean and reads GroupInfoDimens.defaultSize;
            // neither reaches the result, which is always Unit.
            14 -> {
                args as Boolean
                val defaultSize = GroupInfoDimens.defaultSize
                return Unit
            }
            15 -> {
                args as NewGroupEvent
                return Unit
            }
            // Kinds 16 and 17 give the same result: the Contact's id.
            16 -> {
                val wrapper = args as Contact
                return wrapper.getId()
            }
            17 -> {
                val wrapper = args as Contact
                return wrapper.getId()
            }
            18 -> {
                // Kinds 18, 21 and 22 all set isLoading and 19 clears it; 20 and 24 clear it and
                // mark the name unavailable, and 24 also ends the name check.
                val previous = args as NewGroupState
                return previous.copy(
                    isLoading = true
                )
            }
            19 -> {
                val previous = args as NewGroupState
                return previous.copy(
                    isLoading = false
                )
            }
            20 -> {
                val value = args as NewGroupState
                return value.copy(
                    isLoading = false,
                    isGroupnameAvailable = false
                )
            }
            21 -> {
                val previous = args as NewGroupState
                return previous.copy(
                    isLoading = true
                )
            }
            22 -> {
                val previous = args as NewGroupState
                return previous.copy(
                    isLoading = true
                )
            }
            // Marks the name available but leaves isLoading and isCheckingGroupname as they were
            // in the previous state.
            23 -> {
                val previous = args as NewGroupState
                return previous.copy(
                    isGroupnameAvailable = true
                )
            }
            24 -> {
                val previous = args as NewGroupState
                return previous.copy(
                    isLoading = false,
                    isGroupnameAvailable = false,
                    isCheckingGroupname = false
                )
            }
            25 -> {
                args as Map<*, *>
                return Unit
            }
            // Clears the error together with the challenge dialog and its pending context, so a
            // dismissed challenge leaves nothing to resume.
            26 -> {
                val previous = args as ListMembersGroupState
                return previous.copy(
                    error = null,
                    showChallengeDialog = false,
                    pendingChallengeContext = null
                )
            }
            27 -> {
                val previous = args as ListMembersGroupState
                return previous.copy(
                    showBanUserDialog = true
                )
            }
            28 -> {
                val previous = args as ListMembersGroupState
                return previous.copy(
                    showBanUserDialog = false
                )
            }
            else -> {
                // Every kind not listed above, negative ones included, lands here and hides the
                // ban dialog just as kind 28 does.
                val value = args as ListMembersGroupState
                return value.copy(
                    showBanUserDialog = false
                )
            }
        }
    }
}
