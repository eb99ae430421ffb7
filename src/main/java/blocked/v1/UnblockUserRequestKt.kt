/*
 * Wraps an UnblockUserRequest builder in a DSL scope whose one field, blockedId, reads and writes
 * straight through to _builder. _create opens the scope and _build produces the message after the
 * block has run.
 */
package blocked.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object UnblockUserRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: blocked.v1.UnblockUserRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: blocked.v1.UnblockUserRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): blocked.v1.UnblockUserRequest = _builder.build()

    /**
     * <pre>
     * The ID of the user to unblock
     * </pre>
     */
    public var blockedId: kotlin.String
      /**
       * Reads from the builder, so it shows any set or clear made earlier in the same block. An
       * unset field reads as the proto default.
       */
      @JvmName("getBlockedId")
      get() = _builder.getBlockedId()
      @JvmName("setBlockedId")
      set(value) {
        // Stored on the builder at once; if the block sets the field twice, the last value wins.
        _builder.setBlockedId(value)
      }
    /**
     * <pre>
     * The ID of the user to unblock
     * </pre>
     */
    public fun clearBlockedId() {
      // Returns blockedId to its proto default, as if it had never been set.
      _builder.clearBlockedId()
    }

  }
}
