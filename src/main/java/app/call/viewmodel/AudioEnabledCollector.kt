package app.call.viewmodel

class AudioEnabledCollector(private val owner: CallViewModel) :
        suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // An enabled microphone is an unmuted one.
        owner.updateState { copy(isMuted = !value) }
    }
}
