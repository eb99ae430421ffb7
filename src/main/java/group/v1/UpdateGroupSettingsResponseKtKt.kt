package group.v1

/**
 * Construct a UpdateGroupSettingsResponse using a DSL type-safe builder.
 *
 * ```
 * val updateGroupSettingsResponse = updateGroupSettingsResponse {
 *   // add values to repeated fields
 * }
 * ```
 * @param block A lambda to configure the [UpdateGroupSettingsResponseKt.Dsl]
 */
@kotlin.jvm.JvmName("_initializeupdateGroupSettingsResponse")
inline fun updateGroupSettingsResponse(block: UpdateGroupSettingsResponseKt.Dsl.() -> Unit): UpdateGroupSettingsResponse =
    UpdateGroupSettingsResponseKt.Dsl._create(UpdateGroupSettingsResponse.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this message modified by the given [block].
 *
 * This is a convenience method for generating modified copies of messages
 * in a DSL-style. It clones this object's values into the
 * [UpdateGroupSettingsResponseKt.Dsl] then invokes the [block] on it,
 * allowing modification of select field values. The copy is then returned.
 *
 * @param block A lambda to configure a [UpdateGroupSettingsResponseKt.Dsl]
 * @return A copy of this message with modifications from [block] applied.
 */
inline fun UpdateGroupSettingsResponse.copy(block: UpdateGroupSettingsResponseKt.Dsl.() -> Unit): UpdateGroupSettingsResponse =
    UpdateGroupSettingsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns the value of the `settings` field in this proto,
 * or `null` if it is not set.
 */
val UpdateGroupSettingsResponseOrBuilder.settingsOrNull: GroupSettings?
  get() = if (hasSettings()) getSettings() else null
