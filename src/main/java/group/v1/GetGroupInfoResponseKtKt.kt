/*
 * Builds GetGroupInfoResponse messages through a Dsl wrapper over a builder, either from an empty
 * builder or as an edited copy of an existing message.
 */
package group.v1

fun _initializegetGroupInfoResponse(block: GetGroupInfoResponseKt.Dsl.() -> Unit): GetGroupInfoResponse {
    val builder = GetGroupInfoResponse.newBuilder()
    val dsl = GetGroupInfoResponseKt.Dsl._create(builder)
    block.invoke(dsl)
    return dsl._build()
}

fun GetGroupInfoResponse.copy(block: GetGroupInfoResponseKt.Dsl.() -> Unit): GetGroupInfoResponse {
    // toBuilder starts from this message's fields, so the block only overrides what it sets and
    // the receiver stays unchanged.
    val builder = this.toBuilder()
    val dsl = GetGroupInfoResponseKt.Dsl._create(builder)
    block.invoke(dsl)
    return dsl._build()
}

/**
 * A nullable reference to the nested message type [group.v1.Group]
 * if it's set, or `null` otherwise.
 */
val GetGroupInfoResponseOrBuilder.groupOrNull: Group?
    get() = if (hasGroup()) getGroup() else null
