/*
 * Immutable screen state: the current chat lists, the list awaiting delete confirmation, and
 * whether the folder-limit dialog is shown.
 */
package ui.chatlists

import app.base.UiState
import dataModel.ChatList

data class ManageChatListsState(
    val lists: List<ChatList> = emptyList(),
    val deleteConfirmListId: String? = null,
    val showFolderLimitDialog: Boolean = false,
) : UiState
