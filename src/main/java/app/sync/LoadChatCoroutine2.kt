/*
 * Treats chatId as a mobile number, finds that contact, then returns the contact's chat as a
 * DecryptedChat.
 */
package app.sync

internal suspend fun ChatRepository2.loadChatCoroutine2(chatId: String): DecryptedChat? =
    dataBase.withDatabase { db ->
        db.contactTableQueries.getContactByMobileNumber(chatId).executeAsOneOrNull()?.contact_id
            ?.let {
                // A missing contact or missing chat row yields null.
                db.chatTableQueries.getChatByWithUserId(it).executeAsOneOrNull()
                    ?.toDecryptedChat()
            }
    }
