package app.contacts

import com.sky.database.Contact

/** A stored contact row as the app's contact model (flags stored as 1/0, times as text). */
fun Contact.toContactModel(): dataModel.Contact = dataModel.Contact(
    id = id,
    userId = userId,
    displayName = displayName,
    mobileNumber = mobileNumber,
    lastSeen = lastSeen?.toLongOrNull(),
    directChatId = directChatId,
    status = status,
    isBlocked = isBlocked == 1L,
    isSyncedWithServer = isSyncedWithServer == 1L,
    userSetDisplayName = userSetDisplayName,
    lastUpdate = lastUpdate?.toLongOrNull(),
    profileDisplayName = profileDisplayName,
)

fun List<Contact>.toContactModels(): List<dataModel.Contact> = map { it.toContactModel() }
