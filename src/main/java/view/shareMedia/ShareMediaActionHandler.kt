/*
 * Turns each pager action into view-model calls or into immutable state updates made by copying
 * the state inside updateState. Search filtering reads the full target list and stores the query
 * and the filtered result in one update. The selection actions read currentState once, ignore
 * input while a send is in progress, and keep ids in the order they were picked.
 */
package view.shareMedia

internal class ShareMediaActionHandler(
    private val viewModel: ShareMediaViewModel
) {
    suspend fun handleAction(action: ShareMediaPagerAction) {
        when (action) {
            is OnCaptionChanged ->
                viewModel.updateState { s ->
                    s.copy(caption = action.text)
                }

            OnSendClick ->
                viewModel.prepareShare()

            OnConfirmSendClick ->
                viewModel.sendShare()

            OnDismissMaxContactsDialog ->
                viewModel.updateState { s ->
                    s.copy(showMaxSelectionDialog = false)
                }

            OnNewContactClick ->
                viewModel.updateAfterSend()

            is OnSearchTextChanged -> {
                val search = action.text
                // Filtering always starts from allTargets rather than the previous filtered list,
                // so deleting characters widens the results again.
                val all = viewModel.allTargets.value
                val filtered = ShareMediaViewModel.filterContacts(search, all)
                viewModel.updateState { s ->
                    s.copy(searchText = search, filteredTargets = filtered)
                }
            }

            is OnToggleContact -> {
                val contact = action.contact
                val current = viewModel.currentState
                // While sending, toggles are ignored so the selection cannot change during an
                // in-flight send.
                if (current.isSending) return

                val currentIds = current.selectedContactIds
                // Example: with [a, b] selected, toggling b gives [a] and toggling c gives [a, b,
                // c], because new ids are appended at the end.
                if (currentIds.contains(contact.id)) {
                    viewModel.updateState { s ->
                        s.copy(
                            selectedContactIds =
                                currentIds.filterNot { it == contact.id }
                        )
                    }
                } else if (currentIds.size >= 5) {
                    // At most five contacts can be selected at once
                    viewModel.updateState { s ->
                        s.copy(showMaxSelectionDialog = true)
                    }
                } else {
                    viewModel.updateState { s ->
                        s.copy(
                            selectedContactIds = currentIds + listOf(contact.id)
                        )
                    }
                }
            }

            is OnRemoveSelectedContact -> {
                val current = viewModel.currentState
                // Removal is also blocked while sending, and an id that is not in the list leaves
                // the selection unchanged.
                if (current.isSending) return

                viewModel.updateState { s ->
                    s.copy(
                        selectedContactIds =
                            current.selectedContactIds.filterNot { id ->
                                id == action.contactId
                            }
                    )
                }
            }
        }
    }
}
