package utils.mediaDownload

/** Priority of a queued download: the queue takes the lowest [level] first. */
enum class DownloadPriority(val level: Int) {
    HIGH(0),
    NORMAL(1),
}
