/*
 * Runs memberCountQuery for the key inside the loader's dataBase.withDatabase.
 */
package app.chat.sync

suspend fun fetchItemCoroutine(source: DeviceKeyLoader, key: String) = source.dataBase.withDatabase{
        memberCountQuery(it, key)
    }
