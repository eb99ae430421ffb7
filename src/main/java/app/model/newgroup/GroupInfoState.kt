/*
 * Immutable group-page state; name, description, avatar URL, member count and search text have no
 * defaults and must be given.
 */
package app.model.newgroup

import app.base.UiState

data class GroupInfoState(
    val isLoading: Boolean = false,
    val groupName: String,
    val groupDescription: String,
    val groupAvatarUrl: String?,
    val membersCount: Int,
    val mediaCount: Int = 0,
    val searchText: String,
    val secretChatEnabled: Boolean = false
) : UiState
