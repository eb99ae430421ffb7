/*
 * Builds the default value for one numbered slot each time it is invoked, so it can serve wherever
 * a Function0 supplies an initial value. Slots 0–2 give fresh false-valued Compose states, 3 and 6
 * give Unit, and 4 gives the emoji picker categories. Slot 5 gives an empty reply identity, 7 the
 * emoji shared preferences, 8–21 Coil image-loading defaults, 22 a byte channel and 23 an empty
 * map. Slot 24 onward gives drawable resources for the call, home and setting icons. Any index not
 * matched, negative ones included, falls to the last branch.
 */
package app.startup

import androidx.compose.runtime.mutableStateOf
import coil3.ImageLoader
import coil3.RealImageLoaderKt
import coil3.decode.BlackholeDecoder
import coil3.network.NetworkFetcher
import coil3.network.okhttp.asNetworkClient
import coil3.util.ServiceLoaderComponentRegistry
import io.ktor.client.request.HttpRequestBuilder
import view.component.ChatReplyIdentity
import view.component.EmojiCategory
import view.component.EmojiSets
import view.component.KoinHolder

// Produces the value selected by the index on each call.
@OptIn(coil3.annotation.InternalCoilApi::class)
internal class DefaultValueProvider(private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            // Each call builds a new state, so slots 0, 1 and 2 never share one instance even
            // though they start equal.
            0 -> mutableStateOf(false)
            1 -> mutableStateOf(false)
            2 -> mutableStateOf(false)
            3 -> Unit
            // Nine categories in fixed display order; each pairs a name and a one-emoji icon
            // string with its EmojiSets list.
            4 -> listOf(
                *arrayOf(
                    EmojiCategory("smileys", "\ud83d\ude00", EmojiSets.smileys),
                    EmojiCategory("people", "\ud83d\udc4b", EmojiSets.people),
                    EmojiCategory("animals", "\ud83d\udc3b", EmojiSets.animals),
                    EmojiCategory("food", "\ud83c\udf54", EmojiSets.food),
                    EmojiCategory("travel", "\u2708\ufe0f", EmojiSets.travel),
                    EmojiCategory("activities", "\u26bd", EmojiSets.activities),
                    EmojiCategory("objects", "\ud83d\udca1", EmojiSets.objects),
                    EmojiCategory("symbols", "\u2764\ufe0f", EmojiSets.symbols),
                    EmojiCategory("flags", "\ud83c\udfc1", EmojiSets.flags)
                )
            )
            // All three strings are empty and the flag is false, giving a reply identity with
            // nothing set.
            5 -> ChatReplyIdentity("", "", "", false)
            6 -> Unit
            // Reads the application context that KoinHolder holds at call time. Mode 0 opens the
            // file in private mode, and within a process the same name returns the same
            // preferences object.
            7 -> KoinHolder.appContext.value.applicationContext
                .getSharedPreferences("chat_emoji_prefs", 0)
            8 -> ImageLoader.Builder.f()
            9 -> ImageLoader.Builder.h()
            10 -> RealImageLoaderKt.b()
            11 -> RealImageLoaderKt.a()
            12 -> coil3.compose.AsyncImageModelEqualityDelegate.Default
            13 -> coil3.compose.AsyncImagePreviewHandler.Default
            14 -> BlackholeDecoder.Factory.EMPTY_IMAGE
            // A new disk cache is built on each call, rooted in a coil3_disk_cache folder under
            // the system temporary directory.
            15 -> coil3.disk.DiskCache.Builder().directory(okio.FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")).build()
            // Slots 16, 18 and 19 all return the same default cache strategy.
            16 -> coil3.network.CacheStrategy.DEFAULT
            // Each call creates a new OkHttpClient with default settings and adapts it to Coil's
            // network client.
            17 -> okhttp3.OkHttpClient().asNetworkClient()
            18 -> coil3.network.CacheStrategy.DEFAULT
            19 -> coil3.network.CacheStrategy.DEFAULT
            // Slots 20 and 21 read the fetcher and decoder lists from Coil's service-loader
            // registry.
            20 -> ServiceLoaderComponentRegistry.fetchers
            21 -> ServiceLoaderComponentRegistry.decoders
            22 -> io.ktor.utils.io.ByteChannel()
            // ktor HttpRequestBuilder.setCapability's new capability map.
            23 -> LinkedHashMap<Any?, Any?>()
            // Slots 24 to 28 and the fallback differ only in drawable name and file path. Each has
            // one item with an empty qualifier set, so it is not limited to any configuration.
            24 -> org.jetbrains.compose.resources.DrawableResource(
                "drawable:ic_call",
                setOf(
                    org.jetbrains.compose.resources.ResourceItem(
                        emptySet(),
                        "composeResources/messenger.composeapp.generated.resources/drawable/ic_call.xml",
                        -1L,
                        -1L
                    )
                )
            )
            25 -> org.jetbrains.compose.resources.DrawableResource(
                "drawable:ic_call_selected",
                setOf(
                    org.jetbrains.compose.resources.ResourceItem(
                        emptySet(),
                        "composeResources/messenger.composeapp.generated.resources/drawable/ic_call_selected.xml",
                        -1L,
                        -1L
                    )
                )
            )
            26 -> org.jetbrains.compose.resources.DrawableResource(
                "drawable:ic_home",
                setOf(
                    org.jetbrains.compose.resources.ResourceItem(
                        emptySet(),
                        "composeResources/messenger.composeapp.generated.resources/drawable/ic_home.xml",
                        -1L,
                        -1L
                    )
                )
            )
            27 -> org.jetbrains.compose.resources.DrawableResource(
                "drawable:ic_home_selected",
                setOf(
                    org.jetbrains.compose.resources.ResourceItem(
                        emptySet(),
                        "composeResources/messenger.composeapp.generated.resources/drawable/ic_home_selected.xml",
                        -1L,
                        -1L
                    )
                )
            )
            28 -> org.jetbrains.compose.resources.DrawableResource(
                "drawable:ic_setting",
                setOf(
                    org.jetbrains.compose.resources.ResourceItem(
                        emptySet(),
                        "composeResources/messenger.composeapp.generated.resources/drawable/ic_setting.xml",
                        -1L,
                        -1L
                    )
                )
            )
            else -> org.jetbrains.compose.resources.DrawableResource(
                "drawable:ic_setting_selected",
                setOf(
                    org.jetbrains.compose.resources.ResourceItem(
                        emptySet(),
                        "composeResources/messenger.composeapp.generated.resources/drawable/ic_setting_selected.xml",
                        -1L,
                        -1L
                    )
                )
            )
        }
    }
}
