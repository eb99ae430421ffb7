package view.appUpdate

/** What the app update page asks its view model to do. */
sealed interface AppUpdateAction {
    data object NavigateBack : AppUpdateAction
    data object CheckForUpdate : AppUpdateAction
    data object StartDownload : AppUpdateAction
    data object CancelDownload : AppUpdateAction
    data object RetryDownload : AppUpdateAction
    data object Install : AppUpdateAction
    data object DismissError : AppUpdateAction
}
