/*
 * A factory, like AppKoinModules' remoteModule line; body as CreateChatLockSecretCodeBodyContent
 * index 13 (the refresh goes through the plain "rawRefresh" client).
 */
package app.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import remote.AuthRemoteDataSource
import service.AuthRemoteDataSourceImpl

val AuthRemoteDataSourceModule = module {
    factory<AuthRemoteDataSource> {
        AuthRemoteDataSourceImpl(
            baseRemote = get(),
            userLocalDataSource = get(),
            rawRefreshHttpClient = get(named("rawRefresh")),
        )
    }
}
