/*
 * Uses `kind` to pick one of two unrelated two-argument functions. Kind 0 builds a
 * MediaDownloader2 from dependencies resolved in a Koin scope. Any other kind maps an
 * EmojiCategory to its id. Both arguments arrive as Any and are cast, so an argument of the wrong
 * type throws ClassCastException.
 */
package utils.mediaDownload

import app.core.NetworkMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import view.component.EmojiCategory

class MediaDownloadDefinitions(private val kind: Int) : Function2<Any, Any, Any?> {
    override fun invoke(p1: Any, p2: Any): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as Scope
                @Suppress("UNUSED_VARIABLE")
                val params = p2 as ParametersHolder
                MediaDownloader2(
                    downloadItem = scope.get<DownloadItem>(),
                    mediaCache = scope.get<MediaCache>(),
                    networkMonitor = scope.get<NetworkMonitor>(),
                    readState = { m, c -> utils.mediaDownload.readState(m, c) }
                )
            }
            else -> {
                // The index is cast, so a non-Int argument still fails, but only the category
                // decides the result.
                @Suppress("UNUSED_VARIABLE")
                val index = p1 as Int
                val category = p2 as EmojiCategory
                category.id
            }
        }
    }
}
