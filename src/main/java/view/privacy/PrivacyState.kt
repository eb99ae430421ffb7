/*
 * Holds one UI snapshot of the privacy settings screen. Each visibility setting pairs a nullable
 * current value with a flag for its choice dialog. Three separate flags control the setup, options
 * and verify sheets for two-step verification. The PIN fields hold what the user has typed into
 * those sheets.
 */
package view.privacy

import app.base.UiState

/**
 * No field has a default, so every construction must state every field, and a copy keeps the
 * fields it does not override; equality compares all of them.
 */
data class PrivacyState(
    val isLoading: Boolean,
    val lastSeenVisibility: String?,
    val showLastSeenVisibilityDialog: Boolean,
    val profilePhotoVisibility: String?,
    val showProfilePhotoVisibilityDialog: Boolean,
    val statusVisibility: String?,
    val showStatusVisibilityDialog: Boolean,
    val readReceiptsEnabled: Boolean?,
    val callsVisibility: String?,
    val showCallsVisibilityDialog: Boolean,
    val groupsVisibility: String?,
    val showGroupsVisibilityDialog: Boolean,
    val twoStepVerificationPinEnabled: Boolean?,
    val isTwoStepSetupSheetVisible: Boolean,
    val isTwoStepOptionsSheetVisible: Boolean,
    val isTwoStepVerifySheetVisible: Boolean,
    val verifyPinIntent: ChatAction?,
    val verifyPinInput: String,
    val verifyPinError: LockState?,
    val newPin: String,
    val confirmPin: String,
) : UiState
