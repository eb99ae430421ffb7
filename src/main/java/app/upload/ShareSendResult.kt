package app.upload

/** How a share send ended. */
enum class ShareSendResult {
    Sent,
    NothingSent,
    Failed,
    InvalidFileSize
}
