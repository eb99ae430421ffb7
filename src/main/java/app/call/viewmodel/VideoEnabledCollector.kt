package app.call.viewmodel

class VideoEnabledCollector(private val owner: CallViewModel) :
        suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // Each emitted flag is written to CallScreenState.showRequestPermission through field 0.
        owner.updateState(mapper = FlagSettingsMapper(value, 0))
    }
}
