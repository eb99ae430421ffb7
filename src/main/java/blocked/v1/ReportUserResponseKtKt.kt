/*
 * Top-level entry points for the ReportUserResponse DSL. One starts from an empty builder and the
 * other copies a message; both run the block and then build.
 */
package blocked.v1

@kotlin.jvm.JvmName("-initializereportUserResponse")
public inline fun reportUserResponse(block: blocked.v1.ReportUserResponseKt.Dsl.() -> kotlin.Unit): blocked.v1.ReportUserResponse =
  blocked.v1.ReportUserResponseKt.Dsl._create(blocked.v1.ReportUserResponse.newBuilder()).apply { block() }._build()
/**
 * The block cannot change any field here, so the result carries the same values as the receiver.
 */
public inline fun blocked.v1.ReportUserResponse.copy(block: blocked.v1.ReportUserResponseKt.Dsl.() -> kotlin.Unit): blocked.v1.ReportUserResponse =
  blocked.v1.ReportUserResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
