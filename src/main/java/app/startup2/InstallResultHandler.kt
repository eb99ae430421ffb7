/*
 * Acts on an install-related effect. A DownloadError carrying an APK path starts installation, and
 * the follow-up depends on the installer's result. CachedPath goes straight to the unknown-sources
 * settings screen.
 */
package app.startup2

import androidx.compose.ui.platform.UriHandler
import app.logging.Log2 as AppLogger
import app.install.ApkInstaller
import app.install.Failed
import app.install.UnknownSourcesRequired

internal class InstallResultHandler(
    private val uriHandler: UriHandler,
    private val installer: ApkInstaller
) {
    suspend fun handle(result: ContentWidthMode) {
        when (result) {
            is DownloadError -> {
                val installResult = installer.installApk(result.path)
                when (installResult) {
                    // When installing needs permission for unknown sources, the user is sent to
                    // that settings screen and the install is not retried here.
                    UnknownSourcesRequired -> {
                        installer.openUnknownSourcesSettings()
                    }

                    is Failed -> {
                        // A failure is only logged with its reason. Every other install result
                        // falls through to the empty else branch and is ignored.
                        AppLogger.e("App: Install failed: ${installResult.reason}")
                    }

                    else -> {}
                }
            }

            CachedPath -> {
                installer.openUnknownSourcesSettings()
            }
        }
    }
}
