/*
 * deleteGroupResponse and copy both just run the block on a Dsl over a builder and build; with no
 * fields to set, the block has nothing to change.
 */
package group.v1

@kotlin.jvm.JvmName("-initializedeleteGroupResponse")
public inline fun deleteGroupResponse(block: DeleteGroupResponseKt.Dsl.() -> kotlin.Unit): group.v1.DeleteGroupResponse =
  DeleteGroupResponseKt.Dsl._create(group.v1.DeleteGroupResponse.newBuilder()).apply { block() }._build()
public inline fun group.v1.DeleteGroupResponse.copy(block: DeleteGroupResponseKt.Dsl.() -> kotlin.Unit): group.v1.DeleteGroupResponse =
  DeleteGroupResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
