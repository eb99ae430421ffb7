/*
 * The states the APK download flow emits: DownloadProgress (app.update) per whole percent, then
 * DownloadComplete once the bytes are on disk, then Ready or Failed after the checks.
 */
package app.apkdownload

interface DownloadState

/** The bytes are on disk; the SHA-256 and signing-certificate checks are running. */
data object DownloadComplete : DownloadState
