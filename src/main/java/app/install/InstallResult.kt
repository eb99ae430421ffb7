package app.install

/**
 * Outcome of ApkInstaller.installApk: the installer screen was started, the user must first allow
 * unknown sources, or the install could not be started ([Failed]).
 */
sealed interface InstallResult

data object InstallLaunched : InstallResult

data object UnknownSourcesRequired : InstallResult
