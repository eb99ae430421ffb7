package app.notifications.settings

/** One setting change with its new value, as [SettingChangeDispatcher] routes it. */
sealed interface SettingChange {
    data object BackEvent : SettingChange
    /** The master (push) switch. */
    data class EnableEvent(val enabled: Boolean) : SettingChange
    data class SoundEvent(val enabled: Boolean) : SettingChange
    data class VibrateEvent(val enabled: Boolean) : SettingChange
    /** Mute group chats. */
    data class ArchiveEvent(val enabled: Boolean) : SettingChange
    /** Mute private chats. */
    data class PinEvent(val enabled: Boolean) : SettingChange
    /** Show message previews. */
    data class MuteEvent(val enabled: Boolean) : SettingChange
}
