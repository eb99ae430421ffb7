/*
 * The root view model's events (AppViewModel.handleEvent) and the one-off messages it sends to the
 * app shell (AppViewModel.messages).
 */
package app.content

/** An event for [AppViewModel.handleEvent]. */
sealed interface AppEvent

/** Back pressed at the root of the back stack: leave to the launcher home screen. */
data object ChatLockEventNoop : AppEvent

/** Start (or restart) the APK download of the known update. */
data object PrivateIntent : AppEvent

/** Later: hides the update sheet. */
data object GroupIntent : AppEvent

/** Retry the APK download. */
data object ActionKind : AppEvent

/** Cancel the running APK download. */
data object ChatLockEvent : AppEvent

/** Install the downloaded APK. */
data object GalleryAction : AppEvent

/** A message from [AppViewModel] to the app shell. */
sealed interface Admin

/** Install the APK at [path]. */
data class ChatLockEventBack(val path: String) : Admin

/** Close the app. */
data object BottomNavIndexes : Admin
