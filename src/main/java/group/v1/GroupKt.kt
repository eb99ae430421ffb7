/*
 * Builds and edits immutable group.v1.Group messages through a Kotlin builder block. Both group()
 * and Group.copy() wrap a Group.Builder in a Dsl through _create, run the caller's block on it,
 * and then call _build, so every property write in the block lands on that one builder. group()
 * starts from an empty builder. copy() starts from toBuilder(), so it keeps every field the block
 * leaves alone and does not change the receiver. The groupSettingsOrNull extensions turn an unset
 * settings field into null, where the plain getter would return the default GroupSettings
 * instance.
 */
package group.v1

/**
 * The leading hyphen makes this JVM name unusable from Java source, so Java callers keep using
 * Group.newBuilder() while Kotlin callers write group { id = "g1" }.
 */
@kotlin.jvm.JvmName("-initializegroup")
public inline fun group(block: group.v1.GroupKt.Dsl.() -> kotlin.Unit): group.v1.Group =
  group.v1.GroupKt.Dsl._create(group.v1.Group.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `group.v1.Group`
 */
public object GroupKt {
  // Each Dsl owns one builder for the length of a single block. The private constructor means
  // instances come only from _create, and the DSL marker stops a nested block from writing to an
  // outer block's fields by accident.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: group.v1.Group.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline group() and copy() call this internal factory from the
       * caller's own code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: group.v1.Group.Builder): Dsl = Dsl(builder)
    }

    /**
     * Unset scalar fields read back as their defaults in the result, for example an empty id and a
     * maxMembers of 0.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): group.v1.Group = _builder.build()

    /**
     * `string id`
     */
    public var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * `string id`
     */
    public fun clearId() {
      // After clearing, id reads as an empty string, the same as if it had never been set.
      _builder.clearId()
    }

    /**
     * `string owner_id`
     */
    public var ownerId: kotlin.String
      @JvmName("getOwnerId")
      get() = _builder.getOwnerId()
      @JvmName("setOwnerId")
      set(value) {
        _builder.setOwnerId(value)
      }
    /**
     * `string owner_id`
     */
    public fun clearOwnerId() {
      _builder.clearOwnerId()
    }

    /**
     * `string created_by`
     */
    public var createdBy: kotlin.String
      @JvmName("getCreatedBy")
      get() = _builder.getCreatedBy()
      @JvmName("setCreatedBy")
      set(value) {
        _builder.setCreatedBy(value)
      }
    /**
     * `string created_by`
     */
    public fun clearCreatedBy() {
      _builder.clearCreatedBy()
    }

    /**
     * `string created_at`
     */
    public var createdAt: kotlin.String
      @JvmName("getCreatedAt")
      get() = _builder.getCreatedAt()
      @JvmName("setCreatedAt")
      set(value) {
        _builder.setCreatedAt(value)
      }
    /**
     * `string created_at`
     */
    public fun clearCreatedAt() {
      _builder.clearCreatedAt()
    }

    /**
     * `string updated_at`
     */
    public var updatedAt: kotlin.String
      @JvmName("getUpdatedAt")
      get() = _builder.getUpdatedAt()
      @JvmName("setUpdatedAt")
      set(value) {
        _builder.setUpdatedAt(value)
      }
    /**
     * `string updated_at`
     */
    public fun clearUpdatedAt() {
      _builder.clearUpdatedAt()
    }

    /**
     * `int32 members_count`
     */
    public var membersCount: kotlin.Int
      @JvmName("getMembersCount")
      get() = _builder.getMembersCount()
      @JvmName("setMembersCount")
      set(value) {
        _builder.setMembersCount(value)
      }
    /**
     * `int32 members_count`
     */
    public fun clearMembersCount() {
      _builder.clearMembersCount()
    }

    /**
     * `int32 admins_count`
     */
    public var adminsCount: kotlin.Int
      @JvmName("getAdminsCount")
      get() = _builder.getAdminsCount()
      @JvmName("setAdminsCount")
      set(value) {
        _builder.setAdminsCount(value)
      }
    /**
     * `int32 admins_count`
     */
    public fun clearAdminsCount() {
      _builder.clearAdminsCount()
    }

    /**
     * `.group.v1.GroupSettings group_settings`
     */
    public var groupSettings: group.v1.GroupSettings
      @JvmName("getGroupSettings")
      get() = _builder.getGroupSettings()
      @JvmName("setGroupSettings")
      set(value) {
        _builder.setGroupSettings(value)
      }
    /**
     * `.group.v1.GroupSettings group_settings`
     */
    public fun clearGroupSettings() {
      _builder.clearGroupSettings()
    }
    /**
     * `.group.v1.GroupSettings group_settings`
     * @return Whether the groupSettings field is set.
     */
    public fun hasGroupSettings(): kotlin.Boolean {
      return _builder.hasGroupSettings()
    }
    /**
     * This resolves through the GroupOrBuilder extension at the bottom, because the builder is
     * itself a GroupOrBuilder, so inside a block it reads null until groupSettings is assigned.
     */
    public val group.v1.GroupKt.Dsl.groupSettingsOrNull: group.v1.GroupSettings?
      get() = _builder.groupSettingsOrNull

    /**
     * `int32 max_members`
     *
     * Maximum number of members allowed.
     */
    public var maxMembers: kotlin.Int
      @JvmName("getMaxMembers")
      get() = _builder.getMaxMembers()
      @JvmName("setMaxMembers")
      set(value) {
        _builder.setMaxMembers(value)
      }
    /**
     * `int32 max_members`
     *
     * Maximum number of members allowed.
     */
    public fun clearMaxMembers() {
      _builder.clearMaxMembers()
    }
  }
}
/**
 * Example: existing.copy { membersCount = 5 } returns a new Group with the same id and settings
 * and a count of 5, while existing still reports its old count.
 */
@kotlin.jvm.JvmSynthetic
public inline fun group.v1.Group.copy(block: group.v1.GroupKt.Dsl.() -> kotlin.Unit): group.v1.Group =
  group.v1.GroupKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * hasGroupSettings tells an absent message apart from a present but empty one. The plain getter
 * cannot, because it returns the default instance in both cases.
 */
public val group.v1.GroupOrBuilder.groupSettingsOrNull: group.v1.GroupSettings?
  get() = if (hasGroupSettings()) getGroupSettings() else null
