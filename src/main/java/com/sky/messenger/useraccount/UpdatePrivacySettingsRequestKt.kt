/*
 * Wraps an UpdatePrivacySettingsRequest builder in a property-style DSL. _create binds a Dsl to
 * one builder, the caller's block assigns properties that forward straight to it, and _build turns
 * it into an immutable request. The builder is the only state. Five string visibility settings and
 * two boolean flags are exposed, and each has a clear function.
 */
package com.sky.messenger.useraccount

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object UpdatePrivacySettingsRequestKt {
  /**
   * The private constructor leaves _create as the only way to bind a Dsl to a builder.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.sky.messenger.useraccount.UpdatePrivacySettingsRequest.Builder
  ) {
    public companion object {
      /**
       * Marked PublishedApi so the public inline functions can call this internal factory once
       * they are inlined into other modules.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.UpdatePrivacySettingsRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once after the caller's block. Properties set after this call change the builder but
     * not the request already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.UpdatePrivacySettingsRequest = _builder.build()

     /**
      * Getters read the builder's current value, so before any assignment they yield the field
      * default: the empty string here, and false for the boolean flags below.
      */
     public var lastSeenVisibility: kotlin.String
      @JvmName("getLastSeenVisibility")
      get() = _builder.getLastSeenVisibility()
      @JvmName("setLastSeenVisibility")
      set(value) {
        _builder.setLastSeenVisibility(value)
      }
    /**
     * Clearing restores the field default rather than removing an entry, so a cleared field reads
     * the same as one never set.
     */
    public fun clearLastSeenVisibility() {
      _builder.clearLastSeenVisibility()
    }
     public var profilePhotoVisibility: kotlin.String
      @JvmName("getProfilePhotoVisibility")
      get() = _builder.getProfilePhotoVisibility()
      @JvmName("setProfilePhotoVisibility")
      set(value) {
        _builder.setProfilePhotoVisibility(value)
      }
    public fun clearProfilePhotoVisibility() {
      _builder.clearProfilePhotoVisibility()
    }
     public var statusVisibility: kotlin.String
      @JvmName("getStatusVisibility")
      get() = _builder.getStatusVisibility()
      @JvmName("setStatusVisibility")
      set(value) {
        _builder.setStatusVisibility(value)
      }
    public fun clearStatusVisibility() {
      _builder.clearStatusVisibility()
    }
     public var groupsVisibility: kotlin.String
      @JvmName("getGroupsVisibility")
      get() = _builder.getGroupsVisibility()
      @JvmName("setGroupsVisibility")
      set(value) {
        _builder.setGroupsVisibility(value)
      }
    public fun clearGroupsVisibility() {
      _builder.clearGroupsVisibility()
    }
     public var callsVisibility: kotlin.String
      @JvmName("getCallsVisibility")
      get() = _builder.getCallsVisibility()
      @JvmName("setCallsVisibility")
      set(value) {
        _builder.setCallsVisibility(value)
      }
    public fun clearCallsVisibility() {
      _builder.clearCallsVisibility()
    }
     public var readReceiptsEnabled: kotlin.Boolean
      @JvmName("getReadReceiptsEnabled")
      get() = _builder.getReadReceiptsEnabled()
      @JvmName("setReadReceiptsEnabled")
      set(value) {
        _builder.setReadReceiptsEnabled(value)
      }
    public fun clearReadReceiptsEnabled() {
      _builder.clearReadReceiptsEnabled()
    }
     public var twoStepVerificationPinEnabled: kotlin.Boolean
      @JvmName("getTwoStepVerificationPinEnabled")
      get() = _builder.getTwoStepVerificationPinEnabled()
      @JvmName("setTwoStepVerificationPinEnabled")
      set(value) {
        _builder.setTwoStepVerificationPinEnabled(value)
      }
    public fun clearTwoStepVerificationPinEnabled() {
      _builder.clearTwoStepVerificationPinEnabled()
    }
  }
}
