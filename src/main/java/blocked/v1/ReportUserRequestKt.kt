/*
 * Wraps a ReportUserRequest builder in a DSL scope whose one field, reportedUserId, reads and
 * writes straight through to _builder. _create opens the scope and _build produces the message
 * after the block has run.
 */
package blocked.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ReportUserRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: blocked.v1.ReportUserRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: blocked.v1.ReportUserRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): blocked.v1.ReportUserRequest = _builder.build()

    /**
     * <pre>
     * The ID of the reported user
     * </pre>
     */
    public var reportedUserId: kotlin.String
      /**
       * Reads from the builder, so it shows any set or clear made earlier in the same block. An
       * unset field reads as the proto default.
       */
      @JvmName("getReportedUserId")
      get() = _builder.getReportedUserId()
      @JvmName("setReportedUserId")
      set(value) {
        // Stored on the builder at once; if the block sets the field twice, the last value wins.
        _builder.setReportedUserId(value)
      }
    /**
     * <pre>
     * The ID of the reported user
     * </pre>
     */
    public fun clearReportedUserId() {
      // Returns the field to its proto default, as if it had never been set.
      _builder.clearReportedUserId()
    }

  }
}
