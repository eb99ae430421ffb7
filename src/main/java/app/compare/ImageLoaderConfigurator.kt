/*
 * Configures the image loader and restores navigation state, with the case number choosing what to
 * do with the argument. Case 0 fills the collector and creates cases 1 and 2 inline, so the
 * memory-cache and disk-cache setup reach the loader only through the objects built there. Case 4
 * fills the extras map that the factory hands to the options builder. Case 3 registers the context
 * in a koin module. Any higher case builds a navigation controller from the context and copies a
 * saved Bundle into its state before returning it. Cases that only fill their argument return
 * Unit.
 */
package app.compare

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.content.ContextCompat
import app.dispatch.ActionRunner
import app.io.path.FileOps
import app.media4.missingKeyError
import app.pipeline.CachedLoader
import app.pipeline.ItemCollector
import app.pipeline.LoaderCallback
import app.sessions.ChatActions
import cache.MemoryCacheConfig
import diskcache.DiskCacheConfig
import navhost.createNavController
import navstate.BackStackEntryState
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import android.app.Application
import org.koin.dsl.bind
import org.koin.core.module.Module
import view.storageManagement.StateSelector

/**
 * Các callback cấu hình, chọn theo [caseId]: pipeline, bộ nhớ đệm RAM, bộ nhớ đệm đĩa,
 * module DI, extras và khôi phục trạng thái điều hướng.
 */
class ImageLoaderConfigurator(private val context: Context, private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val interceptor = p1 as ItemCollector
                // The first loader carries this memory-cache setup, so case 1 runs only when that
                // loader invokes it.
                val memoryCacheConfigurator = ImageLoaderConfigurator(context, 1)
                val firstLoader = ChatActions(StateSelector(21), StateSelector(22), memoryCacheConfigurator, 2)
                val firstKey = StateSelector(29)
                val firstCallback = LoaderCallback(0)
                val entries = interceptor.entries
                // Entries are appended in this order, first, second, then third, so their position
                // in the list follows these three add calls.
                entries.add(CachedLoader(firstKey, firstCallback, firstLoader))
                val secondAction = ActionRunner(13)
                val secondLoader = ChatActions(StateSelector(25), StateSelector(26), secondAction, 3)
                val secondKey = LoaderCallback(1)
                val secondCallback = LoaderCallback(2)
                entries.add(CachedLoader(secondKey, secondCallback, secondLoader))
                val thirdAction = ActionRunner(14)
                val thirdLoader = ChatActions(StateSelector(23), StateSelector(24), thirdAction, 1)
                val thirdKey = StateSelector(27)
                val thirdCallback = StateSelector(28)
                entries.add(CachedLoader(thirdKey, thirdCallback, thirdLoader))
                val diskCacheConfigurator = ImageLoaderConfigurator(context, 2)
                val system = FileSystem.SYSTEM
                if (system != null) {
                    interceptor.diskCache = FileOps(14, system, diskCacheConfigurator)
                }
            }
            1 -> {
                val options = p1 as MemoryCacheConfig
                // The memory class is in megabytes. The large-heap value is used only when the
                // manifest flag is set. A missing service, a thrown exception or a null result all
                // fall back to 256.
                val memoryClass = runCatching {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)
                    if (activityManager == null) {
                        null
                    } else if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                }.getOrNull() ?: 256
                val kilo = 1024.0
                // A quarter of the app's memory class, in bytes.
                val maxSize = (0.25 * memoryClass * kilo * kilo).toInt()
                // A negative size is rejected before it is stored.
                if (maxSize < 0) {
                    throw IllegalArgumentException("size must be >= 0.")
                }
                options.maxSize = maxSize
            }
            2 -> {
                val options = p1 as DiskCacheConfig
                val directory = context.cacheDir.resolve("image_cache").toOkioPath()
                // Disk cache in the app's cache directory, capped at 512 MB.
                options.directory = directory
                // The percentage is set to zero next to a fixed limit in bytes.
                options.maxSizePercent = 0.0
                options.maxSizeBytes = 536870912L
            }
            3 -> {
                val configuration = p1 as Module
                // koin's androidContext() module: the context as the Application (bound to Context too)
                // or, for any other Context, as the Context.
                if (context is Application) configuration.single<Application> { context } bind Context::class
                else configuration.single<Context> { context }
                return Unit
            }

            4 -> {
                val values = p1 as MutableMap<Any?, Any?>
                // The factory builds this case with the application context, so that context is
                // what goes into the extras.
                values["KEY_ANDROID_CONTEXT"] = context
            }
            else -> {
                val savedState = p1 as Bundle?
                val navController = createNavController(context)
                if (savedState != null) {
                    // Bundle contents are unparcelled with this class loader, so it is set before
                    // any nested Bundle or parcelable is read.
                    savedState.classLoader = navController.context.classLoader
                }
                val navState = navController.state
                if (savedState != null) {
                    // Set the navigator state before we restore the user-specific states
                    navState.navigatorState = if (savedState.containsKey("android-support-nav:controller:navigatorState"))
                        savedState.getBundle("android-support-nav:controller:navigatorState")
                            ?: missingKeyError("android-support-nav:controller:navigatorState") else null
                    navState.backStack = if (savedState.containsKey("android-support-nav:controller:backStack"))
                        (BundleCompat.getParcelableArrayList(savedState, "android-support-nav:controller:backStack", Bundle::class.java)
                            ?: missingKeyError("android-support-nav:controller:backStack")).toTypedArray() else null
                    val backStackStates = navState.backStackStates
                    // Any earlier saved states are cleared, so only what this Bundle holds stays.
                    backStackStates.clear()
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds")
                        && savedState.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: missingKeyError("android-support-nav:controller:backStackDestIds")
                        val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: missingKeyError("android-support-nav:controller:backStackIds")
                        var index = 0
                        // The two arrays are walked in step by position, and an empty string
                        // becomes null. Example: destIds [5, 7] with ids ["a", ""] gives {5: "a",
                        // 7: null}.
                        for (destId in destIds) {
                            val next = index + 1
                            navState.backStackIds[destId] = if (ids[index] != "") ids[index] else null
                            index = next
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: missingKeyError("android-support-nav:controller:backStackStates")
                        // Each id listed has its own key with that id as suffix. An id whose key
                        // is absent is skipped, and the entries of the others are kept in their
                        // saved order.
                        for (id in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:$id"
                            if (savedState.containsKey(key)) {
                                val states = BundleCompat.getParcelableArrayList(savedState, key, Bundle::class.java) ?: missingKeyError(key)
                                val entryStates = ArrayDeque<BackStackEntryState>(states.size)
                                for (state in states) {
                                    entryStates.addLast(BackStackEntryState(state))
                                }
                                backStackStates[id] = entryStates
                            }
                        }
                    }
                }
                if (savedState != null) {
                    val y = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // The two lookups tell an absent key from a stored false. An absent key gives
                    // false and then true, so the result is null, which then becomes false. A
                    // stored value is used as it is.
                    val deepLinkHandled: Boolean? =
                        if (!y && savedState.getBoolean(
                                "android-support-nav:controller:deepLinkHandled",
                                true
                            )
                        ) null else y
                    navController.deepLinkHandled = deepLinkHandled ?: false
                }
                // When there is no saved Bundle, the controller is returned without any restored
                // state.
                return navController
            }
        }
        return Unit
    }
}
