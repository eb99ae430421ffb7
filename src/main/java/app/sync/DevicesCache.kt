/*
 * Keeps an in-memory copy of the user's device list and a seeded flag, loaded lazily from the
 * database and written through to it. Reads and seeds first run hydrate, which loads both values
 * once under the mutex. Seed and clear then update the database and both state flows under the
 * same mutex. awaitSeeded waits for a seed for up to five seconds.
 */
package app.sync

import app.chat.sync.ReplaceDevicesJob
import app.chat.sync.SeededFlagAndDevicesQuery
import app.chat.sync.deleteAllDevice
import app.database.DatabaseManager
import com.sky.database.Database
import app.logging.Log2 as Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Caches the user's devices:
 * - Loads devices from DB on first access
 * - seed() persists the devices and marks the cache as seeded
 */
class DevicesCache(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher
) : MyDevicesCache {

    private var hydrated = false
    private val seededState = MutableStateFlow<Boolean>(false)
    private val devicesState = MutableStateFlow<List<String>>(emptyList()) // cache
    private val mutex = Mutex()

    /**
     * Loads persisted devices and the seeded flag from the database exactly once.
     */
    private suspend fun hydrate() {
        if (hydrated) return
            mutex.withLock {
                // Checked again inside the lock, so callers that raced past the first check still
                // load the database only once.
                if (hydrated) return
                val (dbSeeded, dbDevices) = withContext(ioDispatcher) {
                    @Suppress("UNCHECKED_CAST")
                    dataBase.withDatabase(SeededFlagAndDevicesQuery(2, null) as suspend (Database) -> Pair<Boolean, List<String>>)
                }
                devicesState.value = dbDevices
                seededState.value = dbSeeded
                hydrated = true
                Log.i("MyDevicesCache: hydrated seeded=$dbSeeded devices=${dbDevices.size}")
            }
    }

    override suspend fun awaitSeeded(): List<String> {
        hydrate() // Ensure initial state has been loaded

        // Once seeded, the cached list is returned right away with no waiting.
        if (seededState.value) {
            return devicesState.value
        }

        // Suspends until seed sets the flag to true; after 5000 ms the result is null and the
        // current list is returned anyway, which may still be empty.
        val seededOrTimeout = withTimeoutOrNull(5000L) {
            seededState.first { it }
        }

        if (seededOrTimeout == null) {
            Log.w("MyDevicesCache: timeout waiting for first seed; returning current snapshot")
        }

        return devicesState.value
    }


    override suspend fun clear() {
        mutex.withLock {
            withContext(ioDispatcher) {
                dataBase.withDatabase { it.deleteAllDevice() }
            }
            // hydrated stays true here, so after a clear the cache stays empty and unseeded until
            // the next seed instead of reloading from the database.
            devicesState.value = emptyList()
            seededState.value = false
            Log.i("MyDevicesCache: cleared")
        }
    }

    override suspend fun seed(devices: List<String>) {
        // Called before withLock because Mutex is not reentrant and hydrate takes the same lock;
        // it also marks the cache hydrated so a later hydrate cannot reload over the seeded list.
        hydrate()
        mutex.withLock {
            withContext(ioDispatcher) {
                dataBase.withDatabase(ReplaceDevicesJob(devices)::invoke)
            }
            devicesState.value = devices
            seededState.value = true
            Log.i("MyDevicesCache: seeded with ${devices.size} device(s)")
        }
    }
}
