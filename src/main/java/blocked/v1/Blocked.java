/*
 * Holds the extension-registration hook for blocked.v1, which registers nothing.
 */
package blocked.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class Blocked {
  private Blocked() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
