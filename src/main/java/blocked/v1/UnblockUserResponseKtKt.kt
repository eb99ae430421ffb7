/*
 * Top-level entry points for the UnblockUserResponse DSL. One starts from an empty builder and the
 * other copies a message; both run the block and then build.
 */
package blocked.v1

@kotlin.jvm.JvmName("-initializeunblockUserResponse")
public inline fun unblockUserResponse(block: blocked.v1.UnblockUserResponseKt.Dsl.() -> kotlin.Unit): blocked.v1.UnblockUserResponse =
  blocked.v1.UnblockUserResponseKt.Dsl._create(blocked.v1.UnblockUserResponse.newBuilder()).apply { block() }._build()
/**
 * The block cannot change any field here, so the result carries the same values as the receiver.
 */
public inline fun blocked.v1.UnblockUserResponse.copy(block: blocked.v1.UnblockUserResponseKt.Dsl.() -> kotlin.Unit): blocked.v1.UnblockUserResponse =
  blocked.v1.UnblockUserResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
