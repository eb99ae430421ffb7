/*
 * The dispatcher every database repository and remote source asks for under IO_DISPATCHER
 * (KoinModuleInitializer module 6's ioDispatcherQualifier single; kinds 11 and 13 beside it are
 * Dispatchers.Main and Dispatchers.Default).
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

val IoDispatcherModule = module {
    single<CoroutineDispatcher>(DispatcherQualifiers.IO_DISPATCHER) { Dispatchers.IO }
}
