package app.screen

/**
 * A one-off effect a screen's view model asks its screen to carry out (a navigation, a dialog,
 * a message).
 */
interface NavigationRequest
