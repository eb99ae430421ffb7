package view.profilesetup

/** What the profile setup screen sends its view model: field edits (OnDisplayNameChanged, OnBioChanged) and the submit. */
sealed interface ProfileSetupEvent {
    data object Submit : ProfileSetupEvent
}
