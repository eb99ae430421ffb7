/*
 * A suspend block that ignores its scope. The seed runs before onUserEvent, so anything that call
 * reads from the cache sees the new device list.
 */
package app.socket

import socket.SocketEventHandler

import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope

/** Seeds the MyDevicesCache with [deviceList], logs it and then notifies [reg]'s listener. */
internal class SeedDevicesCacheSuspend(
    private val reg: SocketEventHandler,
    private val deviceList: List<MyDevice>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        reg.myDevicesCache.seed(deviceList)
        Logger.i("SocketEventHandler: Seeded MyDevicesCache with ${deviceList.size} device(s) from GET_MY_DEVICES_ACK")
        reg.onUserEvent()
    }
}
