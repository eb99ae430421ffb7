/*
 * Turns each personalize screen action into a view model call. Back navigates away, the four click
 * actions open their bottom sheet and the four dismiss actions close it, all through updateState.
 * The four change actions go through updateAndSave, which also stores the chosen value.
 */
package view.personalize

/**
 * Every action is handled by exactly one branch, and each branch makes a single view model call,
 * so one action produces one state change or one navigation.
 */
suspend fun applyProfileAction(action: ActionKind, viewModel: PersonalizeViewModel) {
    // Change actions save their field and close the matching bottom sheet in the same update, so
    // no separate dismiss is needed.
    when (action) {
        OnBackClick -> viewModel.navigateBack()
        OnLanguageClick -> viewModel.updateState { copy(showLanguageBottomSheet = true) }
        OnLanguageSheetDismiss -> viewModel.updateState { copy(showLanguageBottomSheet = false) }
        OnThemeClick -> viewModel.updateState { copy(showThemeBottomSheet = true) }
        OnThemeSheetDismiss -> viewModel.updateState { copy(showThemeBottomSheet = false) }
        OnFontSizeClick -> viewModel.updateState { copy(showFontSizeBottomSheet = true) }
        OnFontSizeSheetDismiss -> viewModel.updateState { copy(showFontSizeBottomSheet = false) }
        OnMessageTextSizeClick -> viewModel.updateState { copy(showMessageTextSizeBottomSheet = true) }
        OnMessageTextSizeSheetDismiss -> viewModel.updateState { copy(showMessageTextSizeBottomSheet = false) }
        is OnLanguageChanged -> viewModel.updateAndSave { copy(language = action.language, showLanguageBottomSheet = false) }
        is OnThemeChanged -> viewModel.updateAndSave { copy(theme = action.theme, showThemeBottomSheet = false) }
        is OnFontSizeChanged -> viewModel.updateAndSave { copy(fontSize = action.fontSize, showFontSizeBottomSheet = false) }
        is OnMessageTextSizeChanged -> viewModel.updateAndSave { copy(messageTextSize = action.messageTextSize, showMessageTextSizeBottomSheet = false) }
    }
}
