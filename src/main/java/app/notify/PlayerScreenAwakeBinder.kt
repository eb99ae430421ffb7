/*
 * Pairs a voice playback controller with a screen-awake controller and owns a main-thread scope.
 * The scope's supervisor job keeps one failing child from cancelling the others.
 */
package app.notify

import app.chats.ZalveRioController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PlayerScreenAwakeBinder(
    val player: ZalveRioController,
    val controller: ScreenAwakeController,
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
