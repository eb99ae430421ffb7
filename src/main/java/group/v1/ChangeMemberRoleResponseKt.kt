/*
 * Kotlin builder DSL for the ChangeMemberRoleResponse protobuf message. The Dsl exposes no fields,
 * so a block can set nothing. Both entry points return whatever the builder already holds.
 */
package group.v1

/**
 * With nothing settable, this always builds a default response.
 */
@kotlin.jvm.JvmName("_initializechangeMemberRoleResponse")
public inline fun changeMemberRoleResponse(block: ChangeMemberRoleResponseKt.Dsl.() -> kotlin.Unit): group.v1.ChangeMemberRoleResponse =
  group.v1.ChangeMemberRoleResponseKt.Dsl._create(group.v1.ChangeMemberRoleResponse.newBuilder()).apply { block() }._build()
public object ChangeMemberRoleResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.ChangeMemberRoleResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.ChangeMemberRoleResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.ChangeMemberRoleResponse = _builder.build()
  }
}
/**
 * Since the block has no fields to change, the result equals the receiver.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.ChangeMemberRoleResponse.copy(block: group.v1.ChangeMemberRoleResponseKt.Dsl.() -> kotlin.Unit): group.v1.ChangeMemberRoleResponse =
  group.v1.ChangeMemberRoleResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
