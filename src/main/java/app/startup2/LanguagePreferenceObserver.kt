package app.startup2

internal class LanguagePreferenceObserver(
    private val viewModel: AppViewModel
) {
    suspend fun observe() {
        // Uses "fa" when no language is stored. The value is passed on unchecked.
        viewModel.userLocalDataSource.dataManager.observeValue("PERSONALIZE_LANGUAGE", "fa").collect(StateCollector(viewModel,2))
    }
}
