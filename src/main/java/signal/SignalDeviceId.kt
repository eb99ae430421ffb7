/*
 * Turns a string into a non-negative Int taken from its hash code.
 */
package signal

/**
 * Masking clears the sign bit, so a hash of -1 becomes 2147483647; different strings can still
 * yield equal ids.
 */
fun String.toSignalDeviceId(): Int = hashCode() and Int.MAX_VALUE
