package qrcode.style

import androidx.compose.ui.graphics.Color

/**
 * Colours of a QR code: dark modules on a light background.
 */
data class ShapeSet(
    val dark: Color = Color.Black,
    val light: Color = Color.White,
)
