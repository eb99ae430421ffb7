/*
 * Combines the controller's wake mode and dimmed flow, pairing the newest value of each whenever
 * either one changes. Each pair is then passed to the screen controller's applyMode.
 */
package app.notify

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun CoroutineScope.screenStateSync(
    controller: PrivateIntent,
    screenController: KeepScreenOnController
) {
    combine(
        controller.wakeState,
        controller.dimmed,
        { mode, dimmed -> mode to dimmed }
    ).collectLatest { (mode, dimmed) -> screenController.applyMode(mode, dimmed) }
}
