/*
 * Pushes the stored timestamp into the view model's state as a ConfigAction.
 */
package view

import app.compare.ConfigAction

class ApplyLongValueCoroutine(
    private val viewModel: HomePageViewModel,
    private val timestamp: Long,
) {
    suspend operator fun invoke() {
        viewModel.updateState(ConfigAction(timestamp, 2))
    }
}
