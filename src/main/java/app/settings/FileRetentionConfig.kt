package app.settings

/** How long the server keeps files, and the server clock offset, from IDENTIFY_ACK. */
object FileRetentionConfig {
    @Volatile var retentionDays: Int = 60
    /** Server clock minus device clock (ms). */
    @Volatile var serverClockOffsetMs: Long = 0L
}
