/*
 * Replaces all state with a fresh checking state, then probes for a cached APK.
 */
package view.appUpdate

private suspend inline fun AppUpdatePageViewModel.startUpdateCoroutine() {
    updateState { AppUpdateState(isChecking = true) }
    probeCachedApk()
}
