/*
 * Holds an update-check response: availability, version, download location, size, optional
 * checksums and release notes.
 */
package entity.response

data class UpdateEntity(
    val updateAvailable: Boolean,
    val versionName: String,
    val versionCode: Int,
    val isMandatory: Boolean,
    val downloadUrl: String,
    val fileSizeBytes: Long,
    val sha256: String?,
    val apkSignatureSha256: String?,
    val releaseNotes: String,
)
