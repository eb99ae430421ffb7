/*
 * Maps each call-screen event to a view-model action: a state update, a navigation or a launched
 * task. Search and tap handling read the current state first, so their result depends on the
 * latest call list and selection.
 */
package view

import navigation.destinations.CallsGraphDestinations

suspend fun CallActionEffect(action: ChatEvent2, viewModel: CallsViewModel) {
    when (action) {
        is OnSearchTextChanged -> {
            val searchText = action.text
            // Groups are rebuilt from the current call list on every keystroke, so the filter
            // never works on stale groups.
            val groupedCalls = CallsViewModel.groupCalls(viewModel.calls.value)
            val displayGroupedCalls = CallsViewModel.filterCalls(searchText, groupedCalls)

            viewModel.updateState {
                copy(
                    searchText = searchText,
                    groupedCalls = groupedCalls,
                    displayGroupedCalls = displayGroupedCalls,
                )
            }
        }

        is OnClickCall -> {
            val call = action.call
            // While any call is selected, a tap toggles that call's selection instead of opening
            // it.
            if (viewModel.getState().hasSelectedCalls()) {
                viewModel.updateState { toggleSelection(call.id) }
            } else {
                val callId = call.id
                // A blank id skips navigation, so the tap does nothing.
                if (callId.isNotBlank()) {
                    viewModel.navigateTo(CallsGraphDestinations.CallDetailDestination(callId))
                }
            }
        }

        is OnClickCallIcon -> viewModel.handleCallClick(action.call)

        is OnLongClickCall -> viewModel.updateState { toggleSelection(action.call.id) }

        // Emptying the selection means the next tap opens details again.
        ExitSelectionMode -> viewModel.updateState { copy(selectedCalls = emptySet()) }

        StartNewCall -> viewModel.navigateTo(CallsGraphDestinations.SelectContactForCallDestination)

        ClearCallList -> viewModel.updateState { copy(callGroups = emptyList()) }

        AppUpdateAction -> viewModel.launchInViewModelScope { viewModel.getActiveChatId() }

        CommonLambdaHolder -> viewModel.deleteSelectedCalls()
    }
}
