/*
 * The Signal session manager the chat socket encrypts with (DefinitionRegistry kind 3): SignalManagerImpl
 * over the Signal store, on the IO dispatcher.
 */
package app.di

import org.koin.dsl.module
import signal.SignalManager
import signal.SignalManagerImpl

val SignalManagerModule = module {
    single<SignalManager> { SignalManagerImpl(get(), get(DispatcherQualifiers.IO_DISPATCHER)) }
}
