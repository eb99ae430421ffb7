/*
 * Event carrying edited bio text, which the view model stores unchanged.
 */
package view.profilesetup

data class OnBioChanged(val bio: String) : ProfileSetupEvent
