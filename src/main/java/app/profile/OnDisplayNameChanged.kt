/*
 * Event carrying the new display name entered for the profile.
 */
package app.profile

data class OnDisplayNameChanged(val displayName: String) : ProfileEvent
