/*
 * The link previews the message bubbles ask Koin for (GetLinkPreviewUseCase: AppKoinModules' factory,
 * DefinitionDispatcher kind 26): the repository as DefinitionFactory kind 0 builds it, over the page fetcher
 * LinkPreviewRemoteDataSourceImpl and the link preview cache table (LinkPreviewCacheDataBase, which the socket
 * part's LinkPreviewCacheDataBaseModule registers this session).
 */
package app.di

import app.api.LinkPreviewApi
import org.koin.dsl.module
import repository.LinkPreviewRepository
import repository.LinkPreviewRepositoryImpl
import service.LinkPreviewRemoteDataSourceImpl
import useCase.GetLinkPreviewUseCase

val LinkPreviewModule = module {
    single<LinkPreviewApi> { LinkPreviewRemoteDataSourceImpl(get()) }
    single<LinkPreviewRepository> { LinkPreviewRepositoryImpl(get(), get()) }
    factory { GetLinkPreviewUseCase(get()) }
}
