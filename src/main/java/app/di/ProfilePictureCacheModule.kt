/*
 * The profile picture URL cache table (ServiceDefinitions kind 21): ProfilePictureCacheStore as the
 * CacheDataBase the logout wipe empties.
 */
package app.di

import app.repository.CacheDataBase
import app.sync.ProfilePictureCacheStore
import org.koin.dsl.module

val ProfilePictureCacheModule = module {
    single<CacheDataBase> { ProfilePictureCacheStore(get()) }
}
