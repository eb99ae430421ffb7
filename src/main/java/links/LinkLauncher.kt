/*
 * Opens the external links the root view model emits (AppViewModel.externalLinks) in the browser.
 */
package links

import androidx.compose.ui.platform.UriHandler
import app.config.LogRegistry

class LinkLauncher {
    /** Opens [url]; a link no installed app can open is logged, not thrown. */
    fun open(uriHandler: UriHandler, url: String) {
        try {
            uriHandler.openUri(url)
        } catch (e: IllegalArgumentException) {
            LogRegistry.logger.e { "App: cannot open $url: ${e.message}" }
        }
    }
}
