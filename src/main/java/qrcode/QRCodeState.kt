/*
 * Immutable UI state holding a loading flag, user profile fields, QR payload and error text.
 */
package qrcode

import app.base.UiState

data class QRCodeState(
    val isLoading: Boolean,
    val name: String?,
    val avatar: String?,
    val userId: String?,
    val displayNameOrUsername: String? = null,
    val qrCodeData: String?,
    val error: String?,
) : UiState
