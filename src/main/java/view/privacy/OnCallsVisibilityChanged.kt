/*
 * Wraps a new visibility string as a PinChangeEvent for event handlers.
 */
package view.privacy

data class OnCallsVisibilityChanged(val visibility: String) : PinChangeEvent
