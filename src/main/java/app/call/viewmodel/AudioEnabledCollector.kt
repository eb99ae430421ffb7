package app.call.viewmodel

class AudioEnabledCollector(private val owner: CallViewModel) :
        suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // Field 1 inverts the flag, so an enabled value hides the guide.
        owner.updateState(mapper = FlagSettingsMapper(value, 1))
    }
}
