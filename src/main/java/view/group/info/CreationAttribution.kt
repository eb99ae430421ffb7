/*
 * Carries the creator's display name, the createdByMe flag and an optional creation time.
 * Equality, hashing and text are written by hand, so instances with the same three values compare
 * equal and hash alike.
 */
package view.group.info

/**
 * Who created the group and when.
 */
internal class CreationAttribution(
    val createdByDisplayName: String,
    val createdByMe: Boolean,
    val createdAt: Long?,
) {
    /**
     * Identity short-circuits first. createdAt compares with ==, so two null times count as equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
                (
                        other is CreationAttribution &&
                                createdAt == other.createdAt &&
                                createdByMe == other.createdByMe &&
                                createdByDisplayName == other.createdByDisplayName
                        )

    /**
     * Folds the three fields with multiplier 31, in the same order as equals; a null createdAt
     * hashes to 0.
     */
    override fun hashCode(): Int =
        (
                (
                        (createdAt.hashCode() * 31 + createdByMe.hashCode()) * 31
                                + createdByDisplayName.hashCode()
                        )
                )

    /**
     * Prints fields in the order createdAt, createdByMe, createdByDisplayName, which is not
     * constructor order.
     */
    override fun toString(): String =
        "CreationAttribution(createdAt=" + createdAt +
                ", createdByMe=" + createdByMe +
                ", createdByDisplayName=" + createdByDisplayName +
                ")"
}
