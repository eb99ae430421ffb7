/*
 * Immutable snapshot of the QR code screen, where every field except isLoading may be null.
 */
package app.qrcode

import app.base.UiState

data class QRCodeState(
    val isLoading: Boolean = false,
    val name: String? = null,
    val avatar: String? = null,
    val userId: String? = null,
    val displayNameOrUsername: String? = null,
    val qrCodeData: String? = userId, 
    val error: String? = null
) : UiState
