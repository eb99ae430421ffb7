/*
 * The own-devices cache (ServiceDefinitions kind 24): DevicesCache over the app database, on the IO
 * dispatcher. One instance, shared by the socket, the Signal repository and the logout wipe.
 */
package app.di

import app.sync.DevicesCache
import app.sync.MyDevicesCache
import org.koin.dsl.module

val MyDevicesCacheModule = module {
    single<MyDevicesCache> { DevicesCache(get(), get(DispatcherQualifiers.IO_DISPATCHER)) }
}
