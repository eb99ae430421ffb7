/*
 * The home page's chat lists (folders): a tab per list after the built-in filters (a tap shows the list's chats, a long
 * press opens the list's menu: members, rename, reorder, delete), a tab for a new list, and the dialogs and sheets the
 * home state opens for them (rename, delete, the folder limit, reorder, add the selected chats to lists).
 */
package view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens
import app.home.resources.ChatListStringProvider
import app.home.resources.ResourceKeys
import app.home.resources.StringResourceProvider
import app.resources.ResourceSupplier
import app.resources2.StringResources
import dataModel.ChatList
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Strings
import ui.chatlists.FolderLimitReachedDialog
import view.component.ConfirmActionDialog

/**
 * Renders the home page's chat list tabs and the dialogs and sheets for managing lists, turning
 * every user choice into a HomeEvent passed to onAction instead of changing anything itself.
 * ChatListTabs draws one chip per list with a long-press menu. HomeChatListDialogs reads HomeState
 * fields to decide which dialog or sheet is shown, so a dialog closes only when the view model
 * clears that field after a dismiss or confirm event. Only the reorder sheet keeps local state: a
 * working copy of the order, sent once on save. chatListString and homeString cast a numbered
 * provider's result to StringResource, and the cast throws if the provider returns another type.
 */
private fun chatListString(index: Int) = ChatListStringProvider(index).invoke() as StringResource
/**
 * Uses the same cast as chatListString, over the home string provider; the index is not checked
 * here.
 */
private fun homeString(index: Int) = StringResourceProvider(index).invoke() as StringResource

/** One tab per list, in the lists' order, then the new-list tab. */
@Composable
internal fun ChatListTabs(chatLists: List<ChatList>, selectedListId: String?, onAction: (HomeEvent) -> Unit) {
    // The open flag is remembered with list.id as its key, so if a different list lands at this
    // position, its menu starts closed.
    chatLists.forEach { list ->
        var menuOpen by remember(list.id) { mutableStateOf(false) }
        // The Box anchors the DropdownMenu to this chip, so the menu opens at the pressed tab.
        Box {
            FilterChip(
                label = list.name,
                selected = list.id == selectedListId,
                onClick = { onAction(OnSelectChatList(list.id)) },
                onLongClick = { menuOpen = true }
            )
            // Each item closes the menu before sending its event. The reorder entry sends the same
            // ShowChatListReorderSheet(true) from every list, because the sheet edits the whole
            // order.
            DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                listOf(
                    chatListString(2) to OnEditChatListMembers(list.id),
                    chatListString(27) to HomeEvent.ShowRenameChatList(list.id),
                    chatListString(29) to HomeEvent.ShowChatListReorderSheet(true),
                    homeString(26) to OnDeleteChatListClick(list.id),
                ).forEach { (label, event) ->
                    DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = { menuOpen = false; onAction(event) })
                }
            }
        }
    }
    // The new-list chip always follows the list tabs and is never drawn selected; with no lists it
    // is the only chip drawn here.
    FilterChip(label = stringResource(homeString(24)), selected = false, onClick = { onAction(HomeEvent.NewChatList) })
}

/**
 * Each block below depends only on state, so more than one can be visible at once if the state
 * sets several of these fields.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeChatListDialogs(state: HomeState, onAction: (HomeEvent) -> Unit) {
    // The text field's value comes from state.renameChatListName, so each keystroke goes through
    // OnRenameChatListNameChanged and shows up only after the state updates. Dismissing and
    // cancelling both send ShowRenameChatList(null).
    if (state.renameChatListId != null) {
        AlertDialog(
            onDismissRequest = { onAction(HomeEvent.ShowRenameChatList(null)) },
            title = { Text(stringResource(chatListString(27))) },
            text = { OutlinedTextField(value = state.renameChatListName, onValueChange = { onAction(OnRenameChatListNameChanged(it)) }, singleLine = true) },
            confirmButton = { TextButton(onClick = { onAction(HomeEvent.ConfirmRenameChatList) }) { Text(stringResource(ResourceKeys.chatListSave.value)) } },
            dismissButton = {
                TextButton(onClick = { onAction(HomeEvent.ShowRenameChatList(null)) }) { Text(stringResource(StringResources.cancelTitle.value as StringResource)) }
            }
        )
    }
    // The confirm and dismiss events carry no id; the view model acts on the deleteChatListId it
    // already holds.
    if (state.deleteChatListId != null) {
        ConfirmActionDialog(
            title = stringResource(Strings.deleteFolderTitle),
            message = stringResource(Strings.deleteFolderMessage),
            confirmText = stringResource(Strings.deleteFolderConfirm),
            dismissText = stringResource(StringResources.cancelTitle.value as StringResource),
            onConfirm = { onAction(HomeEvent.ConfirmDeleteChatList) },
            onDismiss = { onAction(HomeEvent.DismissDeleteChatList) },
            icon = painterResource(ResourceSupplier(29).invoke() as DrawableResource),
        )
    }
    if (state.showFolderLimitDialog) FolderLimitReachedDialog(onDismiss = { onAction(HomeEvent.DismissFolderLimitDialog) })
    if (state.showChatListReorderSheet) {
        // The order is edited here and goes to the view model on confirm.
        var order by remember(state.chatLists) { mutableStateOf(state.chatLists) }
        // Dismissing the sheet drops any edited order; only the save button sends it.
        ModalBottomSheet(onDismissRequest = { onAction(HomeEvent.ShowChatListReorderSheet(false)) }) {
            order.forEachIndexed { index, list ->
                Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.spaceLarge), verticalAlignment = Alignment.CenterVertically) {
                    Text(list.name, Modifier.weight(1f))
                    // Moves a row up one place. For order [A, B, C] and index 2, removeAt(2) takes
                    // C and add(1, C) gives [A, C, B]. A new list is assigned so the state change
                    // triggers recomposition. The first row's up button and the last row's down
                    // button are disabled, which keeps index - 1 and index + 1 in range.
                    IconButton(enabled = index > 0, onClick = { order = order.toMutableList().apply { add(index - 1, removeAt(index)) } }) {
                        Icon(Icons.Filled.KeyboardArrowUp, stringResource(chatListString(20)))
                    }
                    // Moves a row down the same way: for [A, B, C] and index 0, the result is [B,
                    // A, C].
                    IconButton(enabled = index < order.lastIndex, onClick = { order = order.toMutableList().apply { add(index + 1, removeAt(index)) } }) {
                        Icon(Icons.Filled.KeyboardArrowDown, stringResource(chatListString(19)))
                    }
                }
            }
            // Sends only the ids, in the edited order. Because the remembered order is keyed on
            // state.chatLists, a change to the lists while the sheet is open replaces any local
            // edits.
            TextButton(onClick = { onAction(OnConfirmChatListReorder(order.map { it.id })) }, Modifier.padding(Dimens.spaceLarge)) {
                Text(stringResource(ResourceKeys.chatListSave.value))
            }
        }
    }
    if (state.showAddToListSheet) {
        ModalBottomSheet(onDismissRequest = { onAction(HomeEvent.DismissAddToListSheet) }) {
            Text(stringResource(homeString(22)), Modifier.padding(Dimens.spaceLarge))
            // Tapping the whole row and tapping the checkbox send the same toggle. The checked
            // state is read from addToListDraftListIds, so the draft lives in the view model until
            // SaveListMembership.
            state.chatLists.forEach { list ->
                Row(
                    Modifier.fillMaxWidth().clickable { onAction(OnToggleAddToListFolder(list.id)) }.padding(horizontal = Dimens.spaceLarge),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked = list.id in state.addToListDraftListIds, onCheckedChange = { onAction(OnToggleAddToListFolder(list.id)) })
                    Text(list.name)
                }
            }
            // Sends the same NewChatList event as the new-list tab.
            TextButton(onClick = { onAction(HomeEvent.NewChatList) }, Modifier.padding(horizontal = Dimens.spaceLarge)) {
                Text(stringResource(homeString(24)))
            }
            TextButton(onClick = { onAction(HomeEvent.SaveListMembership) }, Modifier.padding(Dimens.spaceLarge)) {
                Text(stringResource(ResourceKeys.chatListSave.value))
            }
        }
    }
}
