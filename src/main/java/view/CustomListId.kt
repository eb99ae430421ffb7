/*
 * Identifies a custom list as a filter item by its listId string alone.
 */
package view

data class CustomListId(
    val listId: String
) : FilterItem {
    /**
     * Two instances are equal exactly when their listId strings match, which agrees with hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomListId) return false
        if (this.listId != other.listId) return false
        return true
    }

    override fun hashCode(): Int {
        val hash = this.listId.hashCode()
        return hash
    }

    override fun toString(): String {
        return "Custom(listId=" + this.listId + ")"
    }

}
