/*
 * Checks the incoming-call permission and shows the loading state, then publishes every call,
 * newest first, with its groups (as the shared collector's calls case did).
 */
package view

internal suspend fun CallsLoader(owner: CallsViewModel) {
    owner.checkIncomingCallPermission()
    owner.updateState {
        copy(isLoading = true)
    }
    val calls = owner.callRepository.getAllCalls().sortedByDescending { it.createdAt }
    // The sorted list is published before grouping, so the raw list and the groups share one order.
    owner.state.value = calls
    val groupedCalls = owner.groupCalls(calls)
    owner.updateState {
        copy(
            isLoading = false,
            calls = calls,
            callGroups = groupedCalls,
            filteredCallGroups = owner.filterCallGroups(searchText, groupedCalls),
        )
    }
}
