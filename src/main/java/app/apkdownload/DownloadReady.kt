/*
 * Defines the terminal success state, carrying the verified APK's absolute path.
 */
package app.apkdownload

data class Ready(val apkAbsolutePath: String) : DownloadState
