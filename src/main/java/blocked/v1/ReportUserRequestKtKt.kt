/*
 * Top-level entry points for the ReportUserRequest DSL. One builds from an empty builder and the
 * other from a copy of a message; both run the block and then build.
 */
package blocked.v1

@kotlin.jvm.JvmName("-initializereportUserRequest")
public inline fun reportUserRequest(block: blocked.v1.ReportUserRequestKt.Dsl.() -> kotlin.Unit): blocked.v1.ReportUserRequest =
  blocked.v1.ReportUserRequestKt.Dsl._create(blocked.v1.ReportUserRequest.newBuilder()).apply { block() }._build()
/**
 * Copies this message first, so reportedUserId keeps its value unless the block sets or clears it.
 */
public inline fun blocked.v1.ReportUserRequest.copy(block: blocked.v1.ReportUserRequestKt.Dsl.() -> kotlin.Unit): blocked.v1.ReportUserRequest =
  blocked.v1.ReportUserRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
