/*
 * Event carrying the new groups visibility as a string.
 */
package view.privacy

data class OnGroupsVisibilityChanged(val visibility: String) : PinChangeEvent
