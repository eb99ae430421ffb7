/*
 * Read view shared by the settings response and its builder: presence and value of settings, plus
 * the default instance.
 */
package group.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UpdateGroupSettingsResponseOrBuilder extends MessageLiteOrBuilder {
  MessageLite getDefaultInstanceForType();

  @Override // com.google.protobuf.MessageLiteOrBuilder
  boolean isInitialized();

  GroupSettings getSettings();

  boolean hasSettings();
}
