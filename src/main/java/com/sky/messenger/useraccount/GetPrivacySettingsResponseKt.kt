/*
 * Wraps a GetPrivacySettingsResponse builder in a Kotlin DSL over five string visibility fields
 * and two boolean flags. The companion's _create wraps a builder, and the caller's block reads and
 * writes each property straight through to it. _build then turns the accumulated state into an
 * immutable message. Each property has a matching clear function that restores the proto3 default,
 * an empty string or false. Both internal functions are PublishedApi so the public inline builder
 * and copy functions can call them.
 */
package com.sky.messenger.useraccount

public object GetPrivacySettingsResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.sky.messenger.useraccount.GetPrivacySettingsResponse.Builder
  ) {
    /**
     * This is the only way to construct a Dsl, since the constructor is private. Whatever builder
     * is passed, fresh or from toBuilder, is mutated in place.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.sky.messenger.useraccount.GetPrivacySettingsResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs after the block, so the returned message carries every value the block set and, for
     * copy, every field it left untouched.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.sky.messenger.useraccount.GetPrivacySettingsResponse = _builder.build()

    /**
     * <pre>
     * Last-seen visibility
     * </pre>
     *
     * <code>string last_seen_visibility;</code>
     */
    public var lastSeenVisibility: kotlin.String
      /**
       * The getter reads the builder, so inside copy it starts with the source message's value,
       * and inside a fresh build with an empty string.
       */
      @JvmName("getLastSeenVisibility")
      get() = _builder.getLastSeenVisibility()
      @JvmName("setLastSeenVisibility")
      set(value) {
        // The value is stored as given; nothing here checks it against a fixed set of visibility
        // names.
        _builder.setLastSeenVisibility(value)
      }
    /**
     * <pre>
     * Last-seen visibility
     * </pre>
     *
     * <code>string last_seen_visibility;</code>
     */
    public fun clearLastSeenVisibility() {
      // After clearing, a read within the same block returns an empty string.
      _builder.clearLastSeenVisibility()
    }

    /**
     * <pre>
     * Profile photo visibility
     * </pre>
     *
     * <code>string profile_photo_visibility;</code>
     */
    public var profilePhotoVisibility: kotlin.String
      @JvmName("getProfilePhotoVisibility")
      get() = _builder.getProfilePhotoVisibility()
      @JvmName("setProfilePhotoVisibility")
      set(value) {
        _builder.setProfilePhotoVisibility(value)
      }
    /**
     * <pre>
     * Profile photo visibility
     * </pre>
     *
     * <code>string profile_photo_visibility;</code>
     */
    public fun clearProfilePhotoVisibility() {
      _builder.clearProfilePhotoVisibility()
    }

    /**
     * <pre>
     * Status visibility
     * </pre>
     *
     * <code>string status_visibility;</code>
     */
    public var statusVisibility: kotlin.String
      @JvmName("getStatusVisibility")
      get() = _builder.getStatusVisibility()
      @JvmName("setStatusVisibility")
      set(value) {
        _builder.setStatusVisibility(value)
      }
    /**
     * <pre>
     * Status visibility
     * </pre>
     *
     * <code>string status_visibility;</code>
     */
    public fun clearStatusVisibility() {
      _builder.clearStatusVisibility()
    }

    /**
     * <pre>
     * Read receipts
     * </pre>
     *
     * <code>bool read_receipts_enabled;</code>
     */
    public var readReceiptsEnabled: kotlin.Boolean
      @JvmName("getReadReceiptsEnabled")
      get() = _builder.getReadReceiptsEnabled()
      @JvmName("setReadReceiptsEnabled")
      set(value) {
        // Writing false gives the same serialized result as clearing, since false is the proto3
        // default for a bool.
        _builder.setReadReceiptsEnabled(value)
      }
    /**
     * <pre>
     * Read receipts
     * </pre>
     *
     * <code>bool read_receipts_enabled;</code>
     */
    public fun clearReadReceiptsEnabled() {
      _builder.clearReadReceiptsEnabled()
    }

    /**
     * <pre>
     * Two-step verification PIN
     * </pre>
     *
     * <code>bool two_step_verification_pin_enabled;</code>
     */
    public var twoStepVerificationPinEnabled: kotlin.Boolean
      @JvmName("getTwoStepVerificationPinEnabled")
      get() = _builder.getTwoStepVerificationPinEnabled()
      @JvmName("setTwoStepVerificationPinEnabled")
      set(value) {
        _builder.setTwoStepVerificationPinEnabled(value)
      }
    /**
     * <pre>
     * Two-step verification PIN
     * </pre>
     *
     * <code>bool two_step_verification_pin_enabled;</code>
     */
    public fun clearTwoStepVerificationPinEnabled() {
      // Resets the flag to false, matching a builder that never set it.
      _builder.clearTwoStepVerificationPinEnabled()
    }

    /**
     * <pre>
     * Calls visibility
     * </pre>
     *
     * <code>string calls_visibility;</code>
     */
    public var callsVisibility: kotlin.String
      @JvmName("getCallsVisibility")
      get() = _builder.getCallsVisibility()
      @JvmName("setCallsVisibility")
      set(value) {
        _builder.setCallsVisibility(value)
      }
    /**
     * <pre>
     * Calls visibility
     * </pre>
     *
     * <code>string calls_visibility;</code>
     */
    public fun clearCallsVisibility() {
      _builder.clearCallsVisibility()
    }

    /**
     * <pre>
     * Groups visibility
     * </pre>
     *
     * <code>string groups_visibility;</code>
     */
    public var groupsVisibility: kotlin.String
      @JvmName("getGroupsVisibility")
      get() = _builder.getGroupsVisibility()
      @JvmName("setGroupsVisibility")
      set(value) {
        _builder.setGroupsVisibility(value)
      }
    /**
     * <pre>
     * Groups visibility
     * </pre>
     *
     * <code>string groups_visibility;</code>
     */
    public fun clearGroupsVisibility() {
      // Resets to an empty string; the other six fields keep whatever values the block or the
      // copied source gave them.
      _builder.clearGroupsVisibility()
    }
  }
}
