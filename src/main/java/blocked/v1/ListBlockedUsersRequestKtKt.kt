/*
 * Top-level entry points for the request DSL. One starts from an empty builder and the other from
 * an existing message; both run the block and then build.
 */
package blocked.v1

/**
 * The JVM name begins with a dash, which Java source cannot name, so only Kotlin callers use this
 * function.
 */
@kotlin.jvm.JvmName("-initializelistBlockedUsersRequest")
public inline fun listBlockedUsersRequest(block: blocked.v1.ListBlockedUsersRequestKt.Dsl.() -> kotlin.Unit): blocked.v1.ListBlockedUsersRequest =
  blocked.v1.ListBlockedUsersRequestKt.Dsl._create(blocked.v1.ListBlockedUsersRequest.newBuilder()).apply { block() }._build()
/**
 * toBuilder starts from this message's values, so the receiver stays unchanged and only what the
 * block sets differs.
 */
public inline fun blocked.v1.ListBlockedUsersRequest.copy(block: blocked.v1.ListBlockedUsersRequestKt.Dsl.() -> kotlin.Unit): blocked.v1.ListBlockedUsersRequest =
  blocked.v1.ListBlockedUsersRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
