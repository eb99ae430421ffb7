/*
 * Checks that AppStateModule serves the single DefaultPeerDevicesDirectory for the
 * PeerDevicesDirectory type, and that this directory reads the device ids DeviceRegistry holds.
 * The test plants an entry in CacheRegistry's cache under a key that starts with the user id. It
 * then shows that registering the same ids in another order keeps that entry, while a different id
 * list removes it.
 */
package app.di

import app.messaging.CacheRegistry
import app.messaging.DefaultPeerDevicesDirectory
import app.messaging.DeviceRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import repository.PeerDevicesDirectory

class PeerDevicesModuleTest {
    @Suppress("UNCHECKED_CAST")
    private val cache = CacheRegistry.cache as MutableMap<String, Any>

    @Test
    fun appStateModuleServesTheRegistryDevicesAndAChangedListDropsTheUsersCache() = runBlocking {
        val koin = koinApplication { modules(AppStateModule) }.koin
        val directory = koin.get<PeerDevicesDirectory>()
        assertSame(koin.get<DefaultPeerDevicesDirectory>(), directory)

        DeviceRegistry.updateDeviceIds("u1", listOf("d1", "d2"))
        cache["u1:m1"] = "entry"
        assertEquals(listOf("d1", "d2"), directory.ensureDeviceIds("u1", 0L))

        // Same devices in another order: the cache stays.
        DeviceRegistry.updateDeviceIds("u1", listOf("d2", "d1"))
        assertTrue(cache.containsKey("u1:m1"))
        DeviceRegistry.updateDeviceIds("u1", listOf("d3"))
        assertFalse(cache.containsKey("u1:m1"))
        assertEquals(emptyList<String>(), directory.getDeviceIds(null))
    }
}
