/*
 * Extension hook for these messages; registerAllExtensions leaves the given registry unchanged.
 */
package group.v1;

import com.google.protobuf.ExtensionRegistryLite;

public final class GroupOuterClass {
  private GroupOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
