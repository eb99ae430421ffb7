package app.contacts

/** Contact sync limits the server sends in IDENTIFY_ACK (config.contacts). */
object ContactSyncConfig {
    /** Most phone numbers sent in one contact sync; 200 until the server says otherwise. */
    @Volatile var maxPhoneNumbers: Int = 200
}
