/*
 * Holds a user id and a device id, both non-null strings.
 */
package com.sky.database

data class GetDevicesForGroup(
    val userId: String,
    val deviceId: String,
)
