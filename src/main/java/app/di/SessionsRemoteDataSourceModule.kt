/*
 * A factory, like AppKoinModules' remoteModule line; body as CreateChatLockSecretCodeBodyContent
 * index 15.
 */
package app.di

import org.koin.dsl.module
import remote.SessionsRemoteDataSource
import service.SessionsRemoteDataSourceImpl

val SessionsRemoteDataSourceModule = module {
    factory<SessionsRemoteDataSource> {
        SessionsRemoteDataSourceImpl(remote = get(), userLocalDataSource = get())
    }
}
