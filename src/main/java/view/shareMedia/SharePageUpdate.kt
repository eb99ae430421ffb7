/*
 * Acts as a plain function from state to state, so it can be passed wherever an update lambda is
 * expected. Each call reads source.allTargets at that moment, not when the object was built.
 */
package view.shareMedia

/**
 * State reducer of the share-media screen: mode 0 leaves the search and shows all
 * targets again, any other mode resets the whole share state.
 */
class SharePageUpdate(
    val source: ShareMediaViewModel,
    val mode: Int,
) : (ShareMediaState) -> ShareMediaState {
    override fun invoke(currentState: ShareMediaState): ShareMediaState = when (mode) {
        0 -> currentState.copy(
            searchQuery = "",
            isSearchActive = false,
            filteredTargets = source.allTargets.value,
        )

        else -> currentState.copy(
            isLoading = false,
            activeSessionId = 0L,
            incomingShare = null,
            caption = "",
            searchQuery = "",
            isSearchActive = false,
            filteredTargets = source.allTargets.value,
            selectedContactIds = emptyList(),
            isPreparingShare = false,
        )
    }
}
