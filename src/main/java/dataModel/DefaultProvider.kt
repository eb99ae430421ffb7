/*
 * Acts as a zero-argument factory picked by an integer kind, handing out default values on demand:
 * serializers from ChatFolderSyncPlaintext and Message, empty image placeholders, resource and
 * theme objects, and HTTP client helpers. The kind is fixed when the instance is built, and every
 * invoke re-runs the chosen branch with no caching.
 */
package dataModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import kotlin.Function0
import content.ringSize
import core.EmptyResult
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.ClientPluginInstance
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import locals.local
import org.jetbrains.compose.resources.AndroidContextProvider
import resources.AudioCallActionObject
import app.ui.text.PainterResources
import app.ui.text.ResourceLocals
import app.theme.AppTheme
import app.theme.ThemeState

class DefaultProvider(@JvmField val kind: Int) : Function0<Any?> {
    /**
     * Branches that construct (9, 10, 11, 18, 20) give a fresh object per call, while others read
     * existing properties; two calls with kind 9 yield two distinct 1x1 bitmaps. Any kind outside
     * 0..28, negatives included, falls through to the final cookie storage branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ChatFolderSyncPlaintext.createOperationSerializer()
        1 -> ChatFolderSyncPlaintext.createChatIdsSerializer()
        2 -> ChatFolderSyncPlaintext.createFoldersSerializer()
        3 -> Message.typeSerializer()
        4 -> Message.hashtagsSerializer()
        5 -> Message.statusSerializer()
        6 -> Message.attachmentsSerializer()
        // Kind 7 always throws IllegalStateException, so it serves only as a default whose use
        // means the value was never supplied.
        7 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        8 -> PainterResources.emptyBitmap.value
        9 -> ImageBitmap(1, 1)
        10 -> ImageVector.Builder(
            "emptyImageVector", defaultWidth = 1.dp, defaultHeight = 1.dp,
            viewportWidth = 1f, viewportHeight = 1f,
        ).build()
        11 -> BitmapPainter(PainterResources.emptyBitmap.value)
        12 -> PainterResources.emptyPainter.value
        13 -> PainterResources.emptyVector.value
        14 -> ""
        15 -> AudioCallActionObject
        16 -> ResourceLocals.reader
        // Throws with the preview hint when AndroidContextProvider.e is null; otherwise returns
        // that object's assets.
        17 -> kotlin.checkNotNull(AndroidContextProvider.e) {
            "Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function."
        }.assets
        18 -> ThemeState()
        19 -> AppTheme.LightAppColors
        20 -> mutableStateOf(false)
        // Kinds 21 and 22 read a value, discard it, and return the constant that follows.
        21 -> {
            local
            null
        }
        22 -> {
            ringSize
            EmptyResult
        }
        // ktor HttpClientConfig.install's concurrent plugin-attributes map.
        23 -> io.ktor.util.Attributes(concurrent = true)
        // ktor OkHttpEngine's prototype client.
        24 -> okhttp3.OkHttpClient.Builder().build()
        // ktor's empty onClose blocks; else is AcceptAllCookiesStorage's default clock.
        25 -> Unit
        26 -> Unit
        // ktor createClientPlugin's empty config and HttpCache's expiry default (now).
        27 -> Unit
        28 -> io.ktor.util.date.GMTDate()
        else -> io.ktor.util.date.getTimeMillis()
    }
}
