package app.base

/**
 * A one-off event a view model sends to its screen (navigation, error, message, back).
 */
interface UiEvent
