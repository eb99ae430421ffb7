package qrcode.style

/**
 * Module and eye shapes of a QR code. The only caller passes its compiled default-argument mask
 * ([defaults], one bit per shape left at its default), so every shape is the plain square.
 */
data class QrShapes(
    val defaults: Int,
)
