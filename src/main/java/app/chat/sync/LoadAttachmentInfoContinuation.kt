/*
 * Queries contacts by mobile number using chatId and returns an untyped result.
 */
package app.chat.sync

suspend fun ContactRepository2.loadAttachmentInfo(chatId: String): Any {
    return fetchByKey.withDatabase(ContactByMobileNumberQuery(chatId))
}
