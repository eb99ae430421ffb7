/*
 * Lets DevicesCache run ResetDevicesTransaction against its database through withDatabase.
 */
package app.sync

suspend fun ResetDevicesCoroutine(repo: DevicesCache) {
    repo.dataBase.withDatabase { ResetDevicesTransaction(this) }
}
