/*
 * The update APK downloader (DefinitionDispatcher kind 3), over the application context.
 */
package app.di

import app.apkdownload.ApkDownloader
import org.koin.dsl.module

val ApkDownloaderModule = module {
    factory { ApkDownloader(get()) }
}
