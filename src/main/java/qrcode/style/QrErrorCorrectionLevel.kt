package qrcode.style

/**
 * Error correction level of a QR code. Auto leaves the choice to the painter.
 */
enum class QrErrorCorrectionLevel {
    Auto,
}
