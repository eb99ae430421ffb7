package app.linkdevice

/**
 * What the link-device screen asks of its view model: a fresh pairing (a new QR), or resuming the
 * pairing whose QR is already shown.
 */
sealed interface LinkDeviceEvent

data object StartPairing : LinkDeviceEvent

data object ResumePairing : LinkDeviceEvent
