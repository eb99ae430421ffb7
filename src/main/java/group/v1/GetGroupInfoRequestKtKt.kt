/*
 * getGroupInfoRequest builds from an empty builder and copy from toBuilder of the receiver, so
 * only the fields the block assigns differ from the original.
 */
package group.v1

@kotlin.jvm.JvmName("-initializegetGroupInfoRequest")
public inline fun getGroupInfoRequest(block: GetGroupInfoRequestKt.Dsl.() -> kotlin.Unit): group.v1.GetGroupInfoRequest =
  GetGroupInfoRequestKt.Dsl._create(group.v1.GetGroupInfoRequest.newBuilder()).apply { block() }._build()
public inline fun group.v1.GetGroupInfoRequest.copy(block: GetGroupInfoRequestKt.Dsl.() -> kotlin.Unit): group.v1.GetGroupInfoRequest =
  GetGroupInfoRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
