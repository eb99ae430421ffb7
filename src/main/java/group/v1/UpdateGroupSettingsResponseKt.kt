/*
 * Wraps an UpdateGroupSettingsResponse builder in a type-safe Kotlin DSL. The top-level
 * constructor function and the copy extension call _create with a fresh or copied builder, run the
 * caller's block, then call _build; all state lives in the wrapped builder.
 */
package group.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object UpdateGroupSettingsResponseKt {
  /**
   * The private constructor keeps callers on _create, so each Dsl wraps the one builder it was
   * given.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public class Dsl private constructor(
    private val _builder: group.v1.UpdateGroupSettingsResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.UpdateGroupSettingsResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.UpdateGroupSettingsResponse = _builder.build()

    /**
     * <pre>
     **
     * Group settings object.
     * </pre>
     */
    public var settings: group.v1.GroupSettings
      /**
       * Reading an unset message field through a protobuf builder yields the default instance,
       * never null; use hasSettings or settingsOrNull to tell the two apart.
       */
      @JvmName("getSettings")
      get() = _builder.getSettings()
      @JvmName("setSettings")
      set(value) {
        _builder.setSettings(value)
      }
    /**
     * <pre>
     **
     * Group settings object.
     * </pre>
     */
    public fun clearSettings() {
      _builder.clearSettings()
    }
    /**
     * <pre>
     **
     * Group settings object.
     * </pre>
     *
     * @return Whether the settings field is set.
     */
    public fun hasSettings(): kotlin.Boolean {
      return _builder.hasSettings()
    }
    /**
     * Returns the value of the `settings` field, or `null` if it is not set.
     */
    public val UpdateGroupSettingsResponseKt.Dsl.settingsOrNull: group.v1.GroupSettings?
      get() = _builder.settingsOrNull
  }
}
