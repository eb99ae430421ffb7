/*
 * Immutable UI state with a loading flag, four nullable setting strings and four flags for showing
 * each bottom sheet.
 */
package view.personalize

import app.base.UiState

data class PersonalizeState(
    val isLoading: Boolean,
    val language: String?,
    val theme: String?,
    val fontSize: String?,
    val messageTextSize: String?,
    val showFontSizeBottomSheet: Boolean,
    val showMessageTextSizeBottomSheet: Boolean,
    val showLanguageBottomSheet: Boolean,
    val showThemeBottomSheet: Boolean
) : UiState
