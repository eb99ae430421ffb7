/*
 * Collects Admin events. ChatLockEventBack runs installer.install on its path, and
 * BottomNavIndexes calls finish directly.
 */
package app.content

import androidx.compose.ui.platform.UriHandler
import app.config.LogRegistry
import kotlinx.coroutines.flow.FlowCollector

/** Runs the APK installer for install requests and finishes afterwards. */
class InstallResultCollector(
    private val uriHandler: UriHandler,
    private val installer: CacheBean
) : FlowCollector<Admin> {
    override suspend fun emit(value: Admin) {
        when (value) {
            is ChatLockEventBack -> {
                // Only a successful install leads to finish. A failure is logged with its message
                // and nothing else happens.
                when (val result = installer.install(value.path)) {
                    InstallSuccess -> installer.finish()
                    is InstallFailed  -> LogRegistry.logger.e { "App: Install failed: ${result.message}" }
                }
            }
            BottomNavIndexes -> installer.finish()
        }
    }
}
