/*
 * Registers one shared DefaultPeerDevicesDirectory that can be resolved through the
 * PeerDevicesDirectory interface.
 */
package app.di

import app.messaging.DefaultPeerDevicesDirectory
import repository.PeerDevicesDirectory
import org.koin.dsl.bind
import org.koin.dsl.module

internal val AppStateModule = module {


    single { DefaultPeerDevicesDirectory() }
        .bind<PeerDevicesDirectory>()
}
