/*
 * Top-level entry points for the response DSL. One builds from an empty builder and the other from
 * a copy of an existing message; both run the block and then build.
 */
package blocked.v1

/**
 * Starts from an empty builder, so blockedUserIds holds only what the block adds.
 */
@kotlin.jvm.JvmName("-initializelistBlockedUsersResponse")
public inline fun listBlockedUsersResponse(block: blocked.v1.ListBlockedUsersResponseKt.Dsl.() -> kotlin.Unit): blocked.v1.ListBlockedUsersResponse =
  blocked.v1.ListBlockedUsersResponseKt.Dsl._create(blocked.v1.ListBlockedUsersResponse.newBuilder()).apply { block() }._build()
/**
 * The existing IDs carry over, so `+=` in the block appends after them unless clear is called
 * first.
 */
public inline fun blocked.v1.ListBlockedUsersResponse.copy(block: blocked.v1.ListBlockedUsersResponseKt.Dsl.() -> kotlin.Unit): blocked.v1.ListBlockedUsersResponse =
  blocked.v1.ListBlockedUsersResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
