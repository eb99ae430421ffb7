/*
 * exitGroupResponse and copy run the block on a Dsl and build; copy leaves its receiver as it was.
 */
package group.v1

@kotlin.jvm.JvmName("-initializeexitGroupResponse")
public inline fun exitGroupResponse(block: ExitGroupResponseKt.Dsl.() -> kotlin.Unit): group.v1.ExitGroupResponse =
  ExitGroupResponseKt.Dsl._create(group.v1.ExitGroupResponse.newBuilder()).apply { block() }._build()
public inline fun group.v1.ExitGroupResponse.copy(block: ExitGroupResponseKt.Dsl.() -> kotlin.Unit): group.v1.ExitGroupResponse =
  ExitGroupResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
