/*
 * The attachment downloads the file opener and the voice player take: MediaDownloadManager over the downloader
 * MediaDownloaderImpl (app/startup/KoinDefinitions' else branch), the attachment store and the auto-download policy
 * check (ServiceDefinitions kind 6, a factory) over the context it casts to, and the upload use case's media cache. The
 * manager's token source is the signed-in user's access token, read on every attempt (the downloader sends it as the
 * bearer token).
 */
package app.di

import app.context.AutoDownloadPolicy
import app.context.ContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import repository.UserRepository
import useCase.CheckAutoDownloadPolicyUseCase
import utils.mediaDownload.AttachmentStore
import utils.mediaDownload.MediaCache
import utils.mediaDownload.MediaDownloadManager
import utils.mediaDownload.MediaDownloader
import utils.mediaDownload.MediaDownloaderImpl

val MediaDownloadManagerModule = module {
    single<AutoDownloadPolicy> { ContextHolder(androidContext()) }
    factory { CheckAutoDownloadPolicyUseCase(get(), get()) }
    single<MediaDownloader> { MediaDownloaderImpl(get(), get(), get()) }
    single { AttachmentStore(get()) }
    // The upload use case's cache of sent media (UiLambdaDispatcher's media module, a single with its default size).
    single { MediaCache() }
    single { MediaDownloadManager(get(), get(), get()) { get<UserRepository>().getAccessTokenValue().orEmpty() } }
}
