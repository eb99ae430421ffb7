package app.call.viewmodel

class VideoEnabledCollector(private val owner: CallViewModel) :
        suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // Each emitted flag is written to the bar's video flag.
        owner.updateState { copy(isVideoEnabled = value) }
    }
}
