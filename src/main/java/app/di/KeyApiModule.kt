/*
 * The key server's REST calls (the KeyApi DefinitionFactory kind 2 asks for): SignalRemoteDataSourceImpl
 * over the shared BaseRemoteImpl.
 */
package app.di

import app.api.KeyApi
import org.koin.dsl.module
import service.SignalRemoteDataSourceImpl

val KeyApiModule = module {
    single<KeyApi> { SignalRemoteDataSourceImpl(get()) }
}
