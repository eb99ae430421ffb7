package download

/**
 * The media kind a download is checked against in the auto-download settings (photos, videos,
 * voice notes, files).
 */
enum class DownloadScope {
    PHOTO,
    VIDEO,
    AUDIO,
    FILE,
}
