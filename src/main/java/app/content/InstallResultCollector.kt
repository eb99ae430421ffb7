/*
 * Collects Admin events. ChatLockEventBack runs installer.installApk on its path, and
 * BottomNavIndexes calls finish directly.
 */
package app.content

import androidx.compose.ui.platform.UriHandler
import app.config.LogRegistry
import app.install.ApkInstaller
import app.install.Failed as InstallFailed
import app.install.InstallLaunched as InstallSuccess
import app.install.UnknownSourcesRequired
import kotlinx.coroutines.flow.FlowCollector

/** Runs the APK installer for install requests and finishes afterwards. */
class InstallResultCollector(
    private val uriHandler: UriHandler,
    private val installer: ApkInstaller,
    private val finish: () -> Unit,
) : FlowCollector<Admin> {
    override suspend fun emit(value: Admin) {
        when (value) {
            is ChatLockEventBack -> {
                // Only a successful install leads to finish. A failure is logged with its message
                // and nothing else happens.
                when (val result = installer.installApk(value.path)) {
                    InstallSuccess -> finish()
                    is InstallFailed  -> LogRegistry.logger.e { "App: Install failed: ${result.reason}" }
                    // installApk has opened the unknown-sources settings.
                    UnknownSourcesRequired -> Unit
                }
            }
            BottomNavIndexes -> finish()
        }
    }
}
