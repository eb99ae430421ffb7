/*
 * Immutable screen state that the view model replaces with modified copies.
 */
package view.profilesetup

import app.base.UiState

data class ProfileSetupState(
    val displayName: String,
    val bio: String,
    val profileImageUri: String?,
    val isLoading: Boolean,
    val canSubmit: Boolean
) : UiState
