/*
 * Event carrying the new last-seen visibility as a string.
 */
package view.privacy

data class OnLastSeenVisibilityChanged(val visibility: String) : PinChangeEvent
