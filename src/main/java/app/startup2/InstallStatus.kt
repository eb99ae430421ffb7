package app.startup2

/** Where an app update stands, from the first tap to a file ready to install. */
enum class InstallStatus {
    Idle,
    Downloading,
    Verifying,
    ReadyToInstall,
    Failed
}
