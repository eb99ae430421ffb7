/*
 * The Signal key repository (DefinitionFactory kind 2): SignalRepositoryImpl over the Signal manager,
 * the key server and the own-devices cache.
 */
package app.di

import org.koin.dsl.module
import repository.SignalRepository
import repository.SignalRepositoryImpl

val SignalRepositoryModule = module {
    single<SignalRepository> { SignalRepositoryImpl(get(), get(), get()) }
}
