/*
 * The link preview cache table (the LinkPreviewCacheDataBase the link preview repository and the logout
 * wipe read): DatabaseRepository over the app database, on the IO dispatcher.
 */
package app.di

import app.repository.LinkPreviewCacheDataBase
import app.sync.DatabaseRepository
import org.koin.dsl.module

val LinkPreviewCacheDataBaseModule = module {
    single<LinkPreviewCacheDataBase> { DatabaseRepository(get(), get(DispatcherQualifiers.IO_DISPATCHER)) }
}
