package view.personalize

import reducers.BackgroundRemover

suspend fun applyProfileAction(action: ActionKind, viewModel: PersonalizeViewModel) {
    // Change actions save through the SettingsUpdateLambda kind for their field (theme 0, message
    // text size 1, language 2, font size 3). That kind also closes the matching bottom sheet, so
    // no separate dismiss is needed.
    when (action) {
        OnBackClick -> viewModel.emitNavigateBack()
        OnLanguageClick -> viewModel.updateState(BackgroundRemover(10))
        OnLanguageSheetDismiss -> viewModel.updateState(BackgroundRemover(11))
        OnThemeClick -> viewModel.updateState(BackgroundRemover(12))
        OnThemeSheetDismiss -> viewModel.updateState(BackgroundRemover(13))
        OnFontSizeClick -> viewModel.updateState(BackgroundRemover(14))
        OnFontSizeSheetDismiss -> viewModel.updateState(BackgroundRemover(15))
        OnMessageTextSizeClick -> viewModel.updateState(BackgroundRemover(16))
        OnMessageTextSizeSheetDismiss -> viewModel.updateState(BackgroundRemover(17))
        is OnLanguageChanged -> viewModel.updateAndSave(SettingsUpdateLambda(action.language, 2))
        is OnThemeChanged -> viewModel.updateAndSave(SettingsUpdateLambda(action.theme, 0))
        is OnFontSizeChanged -> viewModel.updateAndSave(SettingsUpdateLambda(action.fontSize, 3))
        is OnMessageTextSizeChanged -> viewModel.updateAndSave(SettingsUpdateLambda(action.messageTextSize, 1))
    }
}
