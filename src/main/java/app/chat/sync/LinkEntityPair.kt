/*
 * Returns the result of a GroupMemberQuery over firstKey and secondKey via withDatabase.
 */
package app.chat.sync

suspend fun linkEntityPair(linkRepository: DeviceKeyLoader, firstKey: String, secondKey: String) = linkRepository.dataBase.withDatabase(
    GroupMemberQuery(firstKey, secondKey))
