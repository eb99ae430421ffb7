/*
 * Event carrying the typed display name; a non-blank name also enables submit.
 */
package view.profilesetup

data class OnDisplayNameChanged(val displayName: String) : ProfileSetupEvent
