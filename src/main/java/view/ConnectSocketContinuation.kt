package view

/**
 * Calls connect on the view model's socketRepository from inside a coroutine.
 */
suspend fun connectSocket(connectionViewModel: view.HomePageViewModel) {
    val android = connectionViewModel.socketRepository

    android.connect()
}
