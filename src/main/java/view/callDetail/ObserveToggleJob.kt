/*
 * Pushes a FlagSettingsMapper carrying the toggle value into the view model's state through
 * updateState.
 */
package view.callDetail

import app.call.viewmodel.FlagSettingsMapper

suspend fun CallDetailViewModel.observeToggle(enabled: Boolean) {
    val updater = FlagSettingsMapper(enabled, 10)
    updateState(updater)
}
