/*
 * Handles an InstallApk request by asking the installer to install the APK at its path, then
 * acting on the result. A launched install is logged, and a failure is logged with its reason.
 * When the unknown-sources permission is required, the installer opens that settings screen.
 */
package view.appUpdate

import app.install.ApkInstaller
import app.install.Failed
import app.install.InstallLaunched
import app.install.UnknownSourcesRequired
import app.logging.Log2

class InstallResultCollector(
    private val installer: ApkInstaller,
) {
    suspend operator fun invoke(event: InstallApk) {
        when (val result = installer.installApk(event.apkPath)) {
            InstallLaunched ->
                Log2.i { "AppUpdatePage: install intent launched for ${event.apkPath}" }
            UnknownSourcesRequired -> {
                Log2.w { "AppUpdatePage: install requires unknown-sources permission" }
                installer.openUnknownSourcesSettings()
            }
            is Failed -> Log2.e { "AppUpdatePage: install failed — ${result.reason}" }
        }
    }
}
