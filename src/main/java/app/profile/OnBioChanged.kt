/*
 * Event carrying the new bio text entered for the profile.
 */
package app.profile

data class OnBioChanged(val bio: String) : ProfileEvent
