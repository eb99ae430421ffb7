/*
 * Immutable value holding the client's operating system, its version, the app version and the
 * screen resolution, all as strings.
 */
package entity

data class ClientDeviceInfo(
    val os: String,
    val osVersion: String,
    val appVersion: String,
    val screenResolution: String
)
