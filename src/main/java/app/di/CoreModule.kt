/*
 * Registers app-wide singletons: a connectivity monitor, also served as NetworkReachability, and a
 * starting connectivity state.
 */
package app.di

import app.core.ConnectivityState

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

object CoreModule {

    val module = module {
        single { ConnectivityMonitor(androidContext()) } bind NetworkReachability::class
        single {
            // The state starts as Online with ConnectionType.NONE.
            ConnectivityState(
                status = ServerReachability.Online,
                connectionType = ConnectionType.NONE,
            )
        }.bind(ConnectivityState::class)
    }
}
