package app.chat2

suspend fun HandleEventCoroutine(event: ChatSearchEvent, viewModel: CallConsumeRequestCompanion) {
    when (event) {
        // Selecting a result also just navigates back; the clicked id is not used here.
        ChatSearchEvent.BackClicked ->
            viewModel.emitNavigateBack()

        is ChatSearchEvent.SearchQueryChanged -> viewModel.updateState { it.copy(query = event.query) }

        is ChatSearchEvent.SearchResultClicked -> viewModel.emitNavigateBack()

    }
}
