/*
 * Provides the saved-messages title in two languages and checks whether a contact is the current
 * user.
 */
package dataModel

object SavedMessages {
    const val TITLE_FA = "پیام های ذخیره شده"
    const val TITLE_EN = "Saved Messages"

    /**
     * A null or blank myUserId always yields false.
     */
    fun isSelf(contact: Contact, myUserId: String?): Boolean =
        !myUserId.isNullOrBlank() && contact.userId == myUserId

    /**
     * Any lang other than exactly "en", including null, yields TITLE_FA.
     */
    fun title(lang: String?): String = if (lang == "en") TITLE_EN else TITLE_FA
}
