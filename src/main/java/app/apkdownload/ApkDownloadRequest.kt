package app.apkdownload

/**
 * Describes an APK to download. The downloader stream-writes the APK to disk
 * under `updates/` in the external cache dir (or the internal cache dir),
 * verifies SHA-256 if provided, checks the signing certificate, and yields
 * a [DownloadProgress] / [DownloadComplete] / [Failed] / [Ready] state.
 *
 * `expectedSha256` is compared as hex, ignoring case. `expectedSizeBytes` is
 * best-effort (used as a progress denominator when the server omits
 * Content-Length).
 */
data class ApkDownloadRequest(
	val url: String,
	val versionName: String,
	val expectedSha256: String?,
	val expectedSizeBytes: Long?,
	/**
	 * Cert fingerprint advertised by the update server, or null if it was not
	 * published. Compared against the actual APK's signature only after it has
	 * already matched the pinned fingerprint.
	 */
	val serverProvidedApkSignatureSha256: String?,
)
