/*
 * The auth repository single (AppKoinModules' repositoryModule line; body as DefinitionFactory
 * kind 15).
 */
package app.di

import org.koin.dsl.module
import repository.AuthRepository
import repository.AuthRepositoryImpl

val AuthRepositoryModule = module {
    single<AuthRepository> {
        AuthRepositoryImpl(
            authRemoteDataSource = get(),
            sessionsRemoteDataSource = get(),
        )
    }
}
