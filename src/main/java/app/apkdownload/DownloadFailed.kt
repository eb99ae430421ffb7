/*
 * Defines the terminal failure state, carrying a human-readable reason string.
 */
package app.apkdownload

data class Failed(val reason: String) : DownloadState
