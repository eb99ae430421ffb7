/*
 * Reciprocal last-seen rule: presence is shown only when neither side's setting ("everyone",
 * "contacts" or "nobody") is "nobody".
 */
package app.privacy

data class LastSeenVisibility(val canView: Boolean) {
    companion object {
        fun resolve(mine: String, theirs: String?): LastSeenVisibility =
            LastSeenVisibility(mine != "nobody" && theirs != "nobody")
    }
}
