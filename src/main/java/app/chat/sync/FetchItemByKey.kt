/*
 * Returns the result of an AttachmentByIdQuery for itemKey run through withDatabase.
 */
package app.chat.sync

suspend fun fetchItemByKey(itemRepository: ChatRepository3, itemKey: String) = itemRepository.dataBase.withDatabase(AttachmentByIdQuery(itemKey))
