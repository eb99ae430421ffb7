/*
 * Gathers one raw contact's data as it is read; rawContactId is fixed, and every other field can
 * be reassigned.
 */
package app.contacts

/** Mutable accumulator for the rows of one published raw contact. */
internal class PublishedRawDraft(
    val rawContactId: Long,
    var phoneNumber: String
) {
    var userId: String? = null
    var directChatId: String = ""
    var displayName: String = ""
    var profileDataId: Long? = null
    var nameDataId: Long? = null
}
