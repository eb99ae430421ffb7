package events

/** Receives the broadcasts an AppBroadcastReceiver of the handler role gets. */
interface BroadcastHandler {
    fun onReceived()
}
