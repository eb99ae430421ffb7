package app.contacts

/**
 * Phone number together with the id of the raw contact it came from.
 */
internal data class DevicePhone(
    val rawContactId: Long,
    val rawNumber: String
)
