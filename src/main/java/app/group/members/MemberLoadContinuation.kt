/*
 * Loads a group's members for the view model and hands them to buildMemberList. It can raise the
 * loading flag, then reads the profile name and a non-blank mobile number. It may fetch the remote
 * group to build access rules from its settings. It then publishes the locally stored group info
 * and the edit permission, and uses local members or falls back to a remote fetch. Either failure
 * path sets an error state, emits the error and returns early.
 */
package app.group.members

import dataModel.GroupInfo
import entity.ResultState
import kotlinx.coroutines.flow.first

internal suspend fun GroupMembersViewModel.loadMemberList(showLoading: Boolean, preferSync: Boolean) {
    if(showLoading){
        updateState {
            copy(isLoading = true)
        }
    }
    val currentUserName = resolveProfileName()
    val mobileNumber = userRepository.getMobileNumber().first()?.takeIf { it.isNotBlank() }

    // A failed remote sync only aborts the load when nothing is cached locally
    val remoteAccess = if (preferSync && groupRepository.isCurrentUserMember(groupId)) {
        when (val remoteGroupResult = groupRepository.fetchRemoteGroup(groupId)) {
            is ResultState.Success -> {
                val remoteGroupInfo = remoteGroupResult.data
                // A success with null data or null settings gives null access rules, the same as
                // when no fetch ran.
                remoteGroupInfo?.groupSettings?.let(GroupAccessRules::fromSettings)
            }

            is ResultState.Error -> {
                // Local members are read here only to decide whether to abort, and they are read
                // again after the remote attempt.
                val cachedMembers = groupRepository.getLocalMembers(groupId)
                if (cachedMembers.isEmpty()) {
                    updateState {
                        copy(groupMembersState = ResultState.Error(remoteGroupResult.error))
                    }
                    emitError(remoteGroupResult.error)
                    return
                }
                null
            }
        }
    } else {
        null
    }

    // This runs on every path that did not return. Group info and edit permission are published
    // before the member list is resolved, so they stay set even if the remote member fetch below
    // fails.
    val localMembers = groupRepository.getLocalMembers(groupId)
    val hydratedGroupInfo: GroupInfo? = groupRepository.getGroupInfo(groupId)
    val canEditMembers = hasOtherMembers()
    updateState {
        copy(
            groupInfo = hydratedGroupInfo,
            canEditMembers = canEditMembers
        )
    }

    // If local members are missing, try remote
    val members = if (localMembers.isEmpty()) {
        when (val remoteMembersResult = groupRepository.getMembers(groupId)) {
            is ResultState.Success -> {
                remoteMembersResult.data.orEmpty()
            }

            is ResultState.Error -> {
                updateState {
                    copy(groupMembersState = ResultState.Error(remoteMembersResult.error))
                }
                emitError(remoteMembersResult.error)
                return
            }
        }
    } else {
        localMembers
    }

    // remoteAccess is null whenever the fetch was skipped, failed or carried no settings.
    buildMemberList(members, currentUserName, mobileNumber, remoteAccess)
}
