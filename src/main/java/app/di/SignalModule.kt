/*
 * Registers Signal protocol singletons, exposing the manager as SignalManager and the housekeeping
 * task as a ServiceInitializer.
 */
package app.di

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object SignalModule { val module = module {
    single { SignalProtocolManager(get(), get(named("signalDb")), get()) } bind SignalManager::class
    single { SignalHousekeeping(get(), get()) } bind ServiceInitializer::class
} }
