/*
 * Suspends while the view model runs its startup routine.
 */
package app.groupchat

internal suspend fun GroupChatViewModel.startupCoroutine() {
    startup()
}
