package app.contacts2

/**
 * One phone row on a contact that already exists in the system address book (not Quantum-written).
 */
data class DevicePhone(val rawContactId: Long, val rawNumber: String)
