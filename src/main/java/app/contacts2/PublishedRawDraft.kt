/*
 * Collects a published raw contact one field at a time: only the id is fixed, everything else
 * starts empty.
 */
package app.contacts2

/** Mutable counterpart of [PublishedRaw]. */
class PublishedRawDraft(
    val rawContactId: Long,
    var phoneNumber: String,
) {
    var userId: String? = null
    var directChatId: String = ""
    var displayName: String = ""
    var profileDataId: Long? = null
    var nameDataId: Long? = null
}
