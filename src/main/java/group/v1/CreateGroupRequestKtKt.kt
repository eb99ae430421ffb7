/*
 * createGroupRequest starts from an empty builder and copy starts from toBuilder of an existing
 * message; both run the block on a Dsl and then build, so copy returns a new message and leaves
 * its receiver unchanged.
 */
package group.v1

@kotlin.jvm.JvmName("-initializecreateGroupRequest")
public inline fun createGroupRequest(block: CreateGroupRequestKt.Dsl.() -> kotlin.Unit): group.v1.CreateGroupRequest =
  CreateGroupRequestKt.Dsl._create(group.v1.CreateGroupRequest.newBuilder()).apply { block() }._build()
public inline fun group.v1.CreateGroupRequest.copy(block: CreateGroupRequestKt.Dsl.() -> kotlin.Unit): group.v1.CreateGroupRequest =
  CreateGroupRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Maps the unset case to null, where the plain getter would hand back a default instance.
 */
public val group.v1.CreateGroupRequestOrBuilder.groupSettingsOrNull: group.v1.GroupSettings?
  @kotlin.jvm.JvmSynthetic get() = if (hasGroupSettings()) getGroupSettings() else null
