/*
 * Registers a single MediaDownloadService in Koin, created eagerly when the container starts.
 */
package utils.mediaDownload

import org.koin.dsl.module

/**
 * Koin module for media download utilities.
 */
val mediaDownloadModule =
    module {
        single<MediaDownloadService>(createdAtStart = true) { MediaDownloadService() }
    }
