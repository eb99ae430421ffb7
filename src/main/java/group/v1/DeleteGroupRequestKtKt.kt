/*
 * deleteGroupRequest starts from an empty builder, while copy starts from the receiver's builder
 * copy, so fields the block leaves alone keep their old values.
 */
package group.v1

@kotlin.jvm.JvmName("-initializedeleteGroupRequest")
public inline fun deleteGroupRequest(block: DeleteGroupRequestKt.Dsl.() -> kotlin.Unit): group.v1.DeleteGroupRequest =
  DeleteGroupRequestKt.Dsl._create(group.v1.DeleteGroupRequest.newBuilder()).apply { block() }._build()
public inline fun group.v1.DeleteGroupRequest.copy(block: DeleteGroupRequestKt.Dsl.() -> kotlin.Unit): group.v1.DeleteGroupRequest =
  DeleteGroupRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
