/*
 * Routes each contact-screen action to the view model: some change state through dispatch, some
 * navigate, and longer work is launched in the view model scope so this handler returns without
 * waiting. That longer work covers permission, sync and adding a contact by number. Several
 * branches read currentState() first, so invite mode, refresh status and dialog visibility decide
 * whether an action toggles selection, is ignored or goes ahead. Selection is shared state, read
 * back through selectedContacts().
 */
package view.newChat

import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import app.chat.resources.StringKeys
import share.PendingShare
import snackbar.ErrorLevel
import snackbar.ErrorState

internal suspend fun NewChatViewModel.handleContactActionCoroutine(
    action: ContactAction
) {
    when (action) {

        // --------------------------------------------------
        // PERMISSION
        // --------------------------------------------------

        ContactPermission -> {
            launchInViewModelScope { contactPermissionCoroutine() }
        }

        // --------------------------------------------------
        // SEARCH
        // --------------------------------------------------

        is FindContact -> {
            // The query is stored in searchText before dispatching, so the stored text matches the
            // query carried by the results action.
            searchText.value = action.text
            dispatch(NewChatAction.SearchResults(action.text))
        }

        // --------------------------------------------------
        // CONTACT CLICK
        // --------------------------------------------------

        is OnClickContact -> {

            val contact = action.contact

            // In invite mode a tap only toggles selection, the same as a long click, and never
            // opens a chat.
            if (currentState().isInviteMode) {
                dispatch(NewChatAction.ToggleSelection(contact.id))
                return
            }

            val chatId = contact.directChatId
            // Outside invite mode, tapping a contact whose direct chat id is null or blank does
            // nothing.
            if (!chatId.isNullOrBlank()) {
                navigateTo(
                    ChatGraphDestinations.ChatDestination(chatId),
                    ChatGraphDestinations.NewChatScreen::class,
                    true
                )
            }
        }

        is OnLongClickContact -> {
            dispatch(NewChatAction.ToggleSelection(action.contact.id))
        }

        // --------------------------------------------------
        // SELECTION
        // --------------------------------------------------

        ClearSelection -> {
            clearSelection()
        }

        CreateGroupFromSelection -> {
            val selected = selectedContacts()
            if (selected.isNotEmpty()) {
                // The group info page opens for the selected contacts' users
                val selectedIds = selected.mapNotNull { it.userId?.takeIf { id -> id.isNotBlank() } }
                // Contacts whose userId is null or blank are dropped. With three selected and one
                // lacking a userId, the page receives two ids.
                navigateTo(
                    ChatGraphDestinations.GroupInfoDestination(selectedIds),
                    ChatGraphDestinations.NewChatScreen::class,
                    false
                )
            }
        }

        ConfirmSelection -> {
            val selected = selectedContacts()
            if (selected.isNotEmpty()) {
                val selectedIds = selected.map { it.id }
            }
        }

        // --------------------------------------------------
        // NAVIGATION
        // --------------------------------------------------

        OnClickNewGroup -> {
            navigateTo(
                ChatGraphDestinations.NewGroupScreen,
                ChatGraphDestinations.NewChatScreen::class,
                false
            )
        }

        OnClickNewContact -> {
            navigateTo(GeneralGraphDestinations.NewContactDestination())
        }

        RefreshContacts -> {
            // While the state reports a refresh in progress, further refresh actions launch no new
            // sync.
            if (currentState().isRefreshing) return
            launchInViewModelScope { syncContactsCoroutine() }
        }

        OnBackClick -> {
            // In invite mode, back clears the selection. Only outside invite mode does it leave
            // the screen.
            if (currentState().isInviteMode) {
                clearSelection()
            } else {
                // The pending share is cleared before navigating back when either the state or the
                // shared PendingShare holder reports one.
                if (currentState().pendingShare != null || PendingShare.isPending()) {
                    PendingShare.clear()
                }
                navigateBack()
            }
        }

        OpenAppSettings -> {
            openAppSettings()
        }

        is SelectTab -> {
            dispatch(NewChatAction.TabSelected(action))
        }

        OnClickScanCode -> {
            scanCode()
        }

        // --------------------------------------------------
        // INVITE
        // --------------------------------------------------

        is OnClickInviteContact -> {
            saveDeviceContact(action.contact)
        }

        DismissLoading -> {
            // Clearing loadingJob after cancelling leaves no stale job reference. HideLoading is
            // dispatched even when no job was running.
            loadingJob?.cancel()
            loadingJob = null
            dispatch(NewChatAction.HideLoading)
        }

        LoadMore -> {
            loadMore()
        }

        ShowLoadError -> {
            emitShowMessage(ErrorState(StringKeys.loadErrorMessage.value, ErrorLevel.ERROR))
        }

        is AddContactByNumber -> {
            launchInViewModelScope { addContactByNumber(action.phoneCode, action.phoneNumber) }
        }

        EditSelectedContact -> {
            val contact = selectedContacts().firstOrNull()
            // Only the first selected contact is shown. Nothing happens when the selection is
            // empty or the state disallows editing.
            if (contact == null || !currentState().canEditSelection) return
            dispatch(NewChatAction.ShowContactDetails(contact))
        }

        is UpdateQueryField -> {
            dispatch(NewChatAction.QueryFieldChanged(action))
        }

        ShowInviteDialog -> {
            // An invite dialog that is already visible is not requested again.
            if (currentState().isInviteDialogShown) return
            dispatch(NewChatAction.ShowInviteDialog)
        }

        OnClickShareLink -> {
            shareLink()
        }
    }
}
