/*
 * Builds the polymorphic serializer for the sealed SettingsGraphDestinations type, so any of its
 * eleven destination subclasses can be encoded and decoded by serial name. The file-level opt-in
 * and suppression are needed because SealedClassSerializer is an internal serialization API and
 * ObjectSerializer lives in the library's internal package. Ten subclasses are singletons paired
 * with ObjectSerializer, which writes no fields. SessionDetailsDestination alone uses its own
 * serializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

public object SettingsGraphDestinationsSerializer {
  /**
   * Builds a new serializer instance on every call rather than caching one.
   */
  public fun serializer(): KSerializer<SettingsGraphDestinations> {
    // The subclass array and the serializer array are matched by position, so a new destination
    // must go into both at the same index. The serial names given here identify each subclass in
    // encoded data, so renaming one stops data written under the old name from decoding. The final
    // empty array means no class annotations.
    return SealedClassSerializer<SettingsGraphDestinations>(
      "navigation.destinations.SettingsGraphDestinations",
      SettingsGraphDestinations::class,
      arrayOf(
        SettingsGraphDestinations.AppUpdateDestination::class,
        SettingsGraphDestinations.NotificationPageDestination::class,
        SettingsGraphDestinations.PersonalizePageDestination::class,
        SettingsGraphDestinations.PrivacyPageDestination::class,
        SettingsGraphDestinations.QRCodeDestination::class,
        SettingsGraphDestinations.SessionDetailsDestination::class,
        SettingsGraphDestinations.SessionsDestination::class,
        SettingsGraphDestinations.SettingsDestination::class,
        SettingsGraphDestinations.SettingsGraph::class,
        SettingsGraphDestinations.StorageManagementPageDestination::class,
        SettingsGraphDestinations.UserProfileDestination::class
      ),
      arrayOf(
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.AppUpdateDestination",
          SettingsGraphDestinations.AppUpdateDestination,
          arrayOf()
        ),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.NotificationPageDestination",
          SettingsGraphDestinations.NotificationPageDestination,
          arrayOf()
        ),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.PersonalizePageDestination",
          SettingsGraphDestinations.PersonalizePageDestination,
          arrayOf()
        ),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.PrivacyPageDestination",
          SettingsGraphDestinations.PrivacyPageDestination,
          arrayOf()
        ),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.QRCodeDestination",
          SettingsGraphDestinations.QRCodeDestination,
          arrayOf()
        ),
        SettingsGraphDestinations.SessionDetailsDestination.serializer(),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.SessionsDestination",
          SettingsGraphDestinations.SessionsDestination,
          arrayOf()
        ),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.SettingsDestination",
          SettingsGraphDestinations.SettingsDestination,
          arrayOf()
        ),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.SettingsGraph",
          SettingsGraphDestinations.SettingsGraph,
          arrayOf()
        ),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.StorageManagementPageDestination",
          SettingsGraphDestinations.StorageManagementPageDestination,
          arrayOf()
        ),
        ObjectSerializer(
          "navigation.destinations.SettingsGraphDestinations.UserProfileDestination",
          SettingsGraphDestinations.UserProfileDestination,
          arrayOf()
        )
      ),
      arrayOf()
    )
  }
}
