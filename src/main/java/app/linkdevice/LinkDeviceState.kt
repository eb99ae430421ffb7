/*
 * Immutable screen state for device linking, replaced only through copy in the view model.
 */
package app.linkdevice

import app.base.UiState

data class LinkDeviceState(
    val isLoading: Boolean = true,
    val pairingToken: String? = null,
    val qrCodeData: String? = null,
    val approved: Boolean = false,
    val expired: Boolean = false,
    val error: String? = null,
) : UiState
