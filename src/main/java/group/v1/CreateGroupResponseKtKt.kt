/*
 * createGroupResponse builds from an empty builder and copy from toBuilder of the receiver, which
 * stays unchanged; groupOrNull works on a message or a builder alike and checks presence before
 * reading.
 */
package group.v1

@kotlin.jvm.JvmName("-initializecreateGroupResponse")
public inline fun createGroupResponse(block: CreateGroupResponseKt.Dsl.() -> kotlin.Unit): group.v1.CreateGroupResponse =
  CreateGroupResponseKt.Dsl._create(group.v1.CreateGroupResponse.newBuilder()).apply { block() }._build()
public inline fun group.v1.CreateGroupResponse.copy(block: CreateGroupResponseKt.Dsl.() -> kotlin.Unit): group.v1.CreateGroupResponse =
  CreateGroupResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val group.v1.CreateGroupResponseOrBuilder.groupOrNull: group.v1.Group?
  @kotlin.jvm.JvmSynthetic get() = if (hasGroup()) getGroup() else null
