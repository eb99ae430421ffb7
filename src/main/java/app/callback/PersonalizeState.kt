package app.callback

import app.base.UiState

/**
 * Personalize Screen State
 *
 * - All properties are val (immutable)
 * - State updates create new instances via copy()
 */
data class PersonalizeState(
    val isLoading: Boolean,
    val language: String?,
    val theme: String?,
    val fontSize: String?,
    val messageTextSize: String?,
    val showFontSizeBottomSheet: Boolean,
    val showMessageTextSizeBottomSheet: Boolean,
    val showLanguageBottomSheet: Boolean,
    val showThemeBottomSheet: Boolean,
) : UiState
