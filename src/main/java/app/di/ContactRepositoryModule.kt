/*
 * The contact repository single (AppKoinModules' repositoryModule; arguments as DefinitionFactory
 * kind 11).
 */
package app.di

import org.koin.dsl.module
import repository.ContactRepository
import repository.ContactRepositoryImpl

/**
 * Binds ContactRepository to one shared ContactRepositoryImpl, created on first request. Koin
 * resolves each of the five collaborators by its parameter's type, and the request fails when any
 * of them has no definition.
 */
val ContactRepositoryModule = module {
    single<ContactRepository> {
        ContactRepositoryImpl(
            contactRemoteDataSource = get(),
            contactDataBase = get(),
            contactFetcher = get(),
            preferences = get(),
            userAccountGrpcDataSource = get()
        )
    }
}
