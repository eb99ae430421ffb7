package app.settings

/** How long a sent direct message stays editable, from IDENTIFY_ACK (config.chat). */
object DirectMessageEditConfig {
    @Volatile var windowMinutes: Int = 30
}
