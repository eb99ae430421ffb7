package upload

/** How AndroidFileUploadService.onStartCommand classified one upload start. */
enum class UploadStartResult {
    AlreadyRunning,
    Started,
    KoinNotReady,
}
