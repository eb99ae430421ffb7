/*
 * Function object whose kind picks one setup step. Kind 0 sizes a memory cache, kind 1 points a
 * disk cache at the cache directory, kind 2 registers cache entries on a builder, kind 3 puts the
 * Context into an extras map, kind 4 hands a Koin Module to c, and any other kind restores
 * navigation state from a Bundle. Each kind casts arg to the type its step expects, so pairing the
 * wrong kind with an argument throws ClassCastException. Kind 2 creates kinds 0 and 1 and hands
 * them on as callbacks.
 */
package app.imageloader

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.content.ContextCompat
import app.callbacks.SwitchLambda
import app.di.AppKoinModules
import app.group.members.StateTransform
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import android.app.Application
import org.koin.dsl.bind
import org.koin.core.module.Module
import app.media4.missingKeyError

// One callback type for several configuration steps, selected by kind.
class ModuleConfigurator(val context: Context, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {

            0 -> {
                // Memory cache sized to a quarter of the app's memory class.
                val config = arg as Q3.a_2
                // runCatching turns any failure of the lookup into null, and null from any path
                // falls back to 256.
                val memoryClass = runCatching {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)
                    // A missing ActivityManager yields null; otherwise an app with the large-heap
                    // flag uses largeMemoryClass instead of memoryClass.
                    if (activityManager == null) {
                        null
                    } else if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                }.getOrNull() ?: 256
                // Worked example: a memory class of 256 gives 0.25 × 256 × 1024 × 1024 =
                // 67,108,864. Double.toInt clamps large values to Int.MAX_VALUE, so only a
                // negative memory class can fail the require.
                val computedSizeBytes = (0.25 * memoryClass * 1024.0 * 1024.0).toInt()
                require(computedSizeBytes >= 0) { "size must be >= 0." }
                config.a = computedSizeBytes
                return Unit
            }

            1 -> {
                val config = arg as P3.b_2
                // Resolves image_cache under the app cache directory as an okio Path; nothing here
                // creates the directory.
                val directory = context.cacheDir.resolve("image_cache").toOkioPath()
                config.b = directory
                config.c = 0.0
                // The product is 536,870,912, which is 512 MiB, computed as a Long.
                config.d = 512 * 1024 * 1024L
                return Unit
            }

            2 -> {
                val builder = arg as W3.m_2
                // Three entries are added to builder.b in the order built below. Each pairs two
                // StateTransform values with a SwitchLambda that wraps a callback, and only the
                // first wraps kind 0 of this class.
                val memoryCache = SwitchLambda(StateTransform(16), StateTransform(17), ModuleConfigurator(context, 0), 13)
                val memoryCacheInterceptors = builder.b
                memoryCacheInterceptors.add(W3.o_2(StateTransform(24), StateTransform(25), memoryCache))
                val secondMemoryCache = SwitchLambda(StateTransform(20), StateTransform(21), AppKoinModules(24), 14)
                memoryCacheInterceptors.add(W3.o_2(StateTransform(26), StateTransform(27), secondMemoryCache))
                val thirdMemoryCache = SwitchLambda(StateTransform(18), StateTransform(19), AppKoinModules(25), 12)
                memoryCacheInterceptors.add(W3.o_2(StateTransform(22), StateTransform(23), thirdMemoryCache))
                val diskCacheConfig = ModuleConfigurator(context, 1)
                // builder.c is left unchanged when SYSTEM is null; otherwise C3.b_2 receives kind
                // 1 as its configuration callback.
                val system: FileSystem? = FileSystem.SYSTEM
                if (system != null) {
                    builder.c = C3.b_2(18, system, diskCacheConfig)
                }
                return Unit
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val extras = arg as MutableMap<String, Any>
                // Stores the Context under KEY_ANDROID_CONTEXT, replacing any earlier entry under
                // that key.
                extras["KEY_ANDROID_CONTEXT"] = context
                return Unit
            }

            4 -> {
                // koin's androidContext() module: the context as the Application (bound to Context too)
                // or, for any other Context, as the Context.
                if (context is Application) (arg as Module).single<Application> { context } bind Context::class
                else (arg as Module).single<Context> { context }
                return Unit
            }

            else -> {
                // Restores a navigation controller from a saved bundle.
                val bundle = arg as Bundle?
                val navController = app.ui.text.D_2.j(context)
                // The bundle gets navController.a_3's class loader before the reads below, so
                // saved Parcelable classes can be resolved when unparcelled.
                if (bundle != null) {
                    bundle.classLoader = navController.a_3.classLoader
                }
                val state = navController.b
                if (bundle != null) {
                    // A missing key leaves d or e as null rather than empty.
                    state.d = if (bundle.containsKey("android-support-nav:controller:navigatorState"))
                        bundle.getBundle("android-support-nav:controller:navigatorState") else null
                    state.e = if (bundle.containsKey("android-support-nav:controller:backStack"))
                        BundleCompat.getParcelableArrayList(bundle, "android-support-nav:controller:backStack", Bundle::class.java)!!.toTypedArray() else null
                    val backStackStates = state.n
                    // n is cleared whenever a bundle is given, even if no state keys follow, so
                    // saved stacks from earlier restores never mix with this bundle's.
                    backStackStates.clear()
                    // Both lists must be present. They are read in step, so ids needs at least as
                    // many entries as destIds, or the index lookup throws.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                        && bundle.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: missingKeyError("android-support-nav:controller:backStackDestIds")
                        val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: missingKeyError("android-support-nav:controller:backStackIds")
                        var index = 0
                        for (destId in destIds) {
                            // An empty id is stored as null; for example, destIds [5, 7] with ids
                            // ["a", ""] map 5 to "a" and 7 to null.
                            state.m[destId] = if (ids[index] != "") ids[index] else null
                            index++
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: missingKeyError("android-support-nav:controller:backStackStates")
                        for (id in stateIds) {
                            // Each listed id's entries are stored under this prefix plus the id.
                            // An id whose key is absent is skipped and gets no entry in n.
                            val key = "android-support-nav:controller:backStackStates:" + id
                            if (bundle.containsKey(key)) {
                                val savedEntries = BundleCompat.getParcelableArrayList(bundle, key, Bundle::class.java)!!
                                val entries = ArrayDeque<l1.k>(savedEntries.size)
                                for (entryBundle in savedEntries) {
                                    // Saved bundles are wrapped in l1.k in their saved order, so
                                    // the deque keeps the array's order.
                                    entries.addLast(l1.k(entryBundle))
                                }
                                backStackStates[id] = entries
                            }
                        }
                    }
                }
                if (bundle != null) {
                    val deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Reading the key with both a false default and a true default tells a stored
                    // false from a missing key: a missing key gives null, and a stored value
                    // passes through.
                    val storedDeepLinkHandled: Boolean? =
                        if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    // A missing key and a stored false both end up as false.
                    navController.e = storedDeepLinkHandled ?: false
                }
                // The controller is returned even when bundle is null; in that case nothing was
                // restored.
                return navController
            }
        }
    }
}
