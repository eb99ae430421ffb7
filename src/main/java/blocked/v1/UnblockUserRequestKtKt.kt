/*
 * Top-level entry points for the UnblockUserRequest DSL. One builds from an empty builder and the
 * other from a copy of a message; both run the block and then build.
 */
package blocked.v1

@kotlin.jvm.JvmName("-initializeunblockUserRequest")
public inline fun unblockUserRequest(block: blocked.v1.UnblockUserRequestKt.Dsl.() -> kotlin.Unit): blocked.v1.UnblockUserRequest =
  blocked.v1.UnblockUserRequestKt.Dsl._create(blocked.v1.UnblockUserRequest.newBuilder()).apply { block() }._build()
/**
 * Copies this message first, so blockedId keeps its value unless the block sets or clears it.
 */
public inline fun blocked.v1.UnblockUserRequest.copy(block: blocked.v1.UnblockUserRequestKt.Dsl.() -> kotlin.Unit): blocked.v1.UnblockUserRequest =
  blocked.v1.UnblockUserRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
