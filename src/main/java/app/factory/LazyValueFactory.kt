/*
 * Maps a fixed integer index to a zero-argument factory, so one class can serve as many different
 * lazy initializers. Each invoke runs the matching expression again. Indices 0 to 28 each have
 * their own branch, and every other value, negative ones included, falls to
 * ChatFolderSyncOperation.createLazyValue.
 */
package app.factory

import androidx.compose.runtime.mutableStateOf
import coil3.ImageLoader
import coil3.RealImageLoaderKt
import coil3.decode.BlackholeDecoder
import coil3.network.NetworkFetcher
import coil3.network.okhttp.asNetworkClient
import coil3.util.ServiceLoaderComponentRegistry
import dataModel.Attachment
import dataModel.ChatFolderSyncOperation
import dto.socket.DeviceBootstrapFolderSnapshot
import dto.socket.DeviceBootstrapFoldersPlaintext
import entity.common.NotificationData
import entity.request.ContactRequest
import entity.request.DeviceRequest
import entity.request.IdentityRequest
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import searchheader.SearchHeaderScreen

@OptIn(coil3.annotation.InternalCoilApi::class)
internal class LazyValueFactory(private val index: Int) : (() -> Any) {
    override fun invoke(): Any = when (index) {
        0 -> DeviceBootstrapFolderSnapshot.createLazyValue()
        1 -> DeviceBootstrapFoldersPlaintext.createLazyValue()
        // Every invoke builds a new HttpClient on a fresh OkHttp engine, so callers that need one
        // shared client must keep the first result.
        2 -> HttpClient(OkHttp.create())
        3 -> NotificationData.Action.createLazyValue()
        4 -> ContactRequest.createLazyValue()
        5 -> ContactRequest.SyncContactsBody.createLazyValue()
        6 -> DeviceRequest.createLazyValue()
        7 -> IdentityRequest.createLazyValue()
        // Reads SearchHeaderScreen.flags only for the side effect of that access and returns Unit,
        // not the flags value.
        8 -> {
            SearchHeaderScreen.flags
            Unit
        }
        // Indices 9 to 11 each return a new, independent state holder that starts at false.
        9 -> mutableStateOf(false)
        10 -> mutableStateOf(false)
        11 -> mutableStateOf(false)
        12 -> ImageLoader.Builder.f()
        13 -> ImageLoader.Builder.h()
        14 -> RealImageLoaderKt.b()
        15 -> RealImageLoaderKt.a()
        16 -> coil3.compose.AsyncImageModelEqualityDelegate.Default
        17 -> coil3.compose.AsyncImagePreviewHandler.Default
        18 -> BlackholeDecoder.Factory.EMPTY_IMAGE
        19 -> coil3.disk.DiskCache.Builder().directory(okio.FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")).build()
        20 -> coil3.network.CacheStrategy.DEFAULT
        21 -> okhttp3.OkHttpClient().asNetworkClient()
        22 -> coil3.network.CacheStrategy.DEFAULT
        23 -> coil3.network.CacheStrategy.DEFAULT
        24 -> ServiceLoaderComponentRegistry.fetchers
        25 -> ServiceLoaderComponentRegistry.decoders
        26 -> Attachment.createSecondLazyValue()
        27 -> Attachment.createThirdLazyValue()
        28 -> Attachment.createFirstLazyValue()
        else -> ChatFolderSyncOperation.createLazyValue()
    }
}
