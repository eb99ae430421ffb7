/*
 * Loads stored auto-download settings into state without closing the sheet.
 */
package app.storage

suspend fun StorageManagementViewModel.loadSettings() {
    val settings = autoDownloadUseCases.settings
    updateState(SettingsLambda(settings, 1))
}
