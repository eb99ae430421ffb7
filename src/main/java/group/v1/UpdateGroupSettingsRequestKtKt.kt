package group.v1

/**
 * Returns a copy of this message modified by the given [block].
 *
 * This is a convenience method for generating modified copies of messages
 * in a DSL-style. It clones this object's values into the
 * [UpdateGroupSettingsRequestKt.Dsl] then invokes the [block] on it,
 * allowing modification of select field values. The copy is then returned.
 *
 * @param block A lambda to configure a [UpdateGroupSettingsRequestKt.Dsl]
 * @return A copy of this message with modifications from [block] applied.
 */
inline fun UpdateGroupSettingsRequest.copy(block: UpdateGroupSettingsRequestKt.Dsl.() -> Unit): UpdateGroupSettingsRequest =
    UpdateGroupSettingsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
