/*
 * exitGroupRequest begins from an empty builder and copy from toBuilder of an existing request,
 * which keeps its own values untouched.
 */
package group.v1

@kotlin.jvm.JvmName("-initializeexitGroupRequest")
public inline fun exitGroupRequest(block: ExitGroupRequestKt.Dsl.() -> kotlin.Unit): group.v1.ExitGroupRequest =
  ExitGroupRequestKt.Dsl._create(group.v1.ExitGroupRequest.newBuilder()).apply { block() }._build()
public inline fun group.v1.ExitGroupRequest.copy(block: ExitGroupRequestKt.Dsl.() -> kotlin.Unit): group.v1.ExitGroupRequest =
  ExitGroupRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
