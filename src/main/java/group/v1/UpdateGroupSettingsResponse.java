package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class UpdateGroupSettingsResponse extends GeneratedMessageLite<UpdateGroupSettingsResponse, UpdateGroupSettingsResponse.Builder> implements UpdateGroupSettingsResponseOrBuilder {
  private int bitField0_;
  public static final int SETTINGS_FIELD_NUMBER = 1;
  private GroupSettings settings_;
  private static final UpdateGroupSettingsResponse DEFAULT_INSTANCE;
  private static volatile Parser PARSER;

  private UpdateGroupSettingsResponse() {}

  private void clearSettings() {
    this.settings_ = null;
    this.bitField0_ &= -2;
  }

  public static void clearSettingsOf(UpdateGroupSettingsResponse instance) {
    instance.clearSettings();
  }

  public static void mergeSettingsOf(UpdateGroupSettingsResponse instance, GroupSettings value) {
    instance.mergeSettings(value);
  }

  public static void setSettingsOf(UpdateGroupSettingsResponse instance, GroupSettings value) {
    instance.setSettings(value);
  }

  public static UpdateGroupSettingsResponse defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  @Override // group.v1.UpdateGroupSettingsResponseOrBuilder
  public GroupSettings getSettings() {
    GroupSettings result = this.settings_;
    if (result == null) {
      result = GroupSettings.getDefaultInstance();
    }
    return result;
  }

  @Override // group.v1.UpdateGroupSettingsResponseOrBuilder
  public boolean hasSettings() {
    return (this.bitField0_ & 1) != 0;
  }

  private void mergeSettings(GroupSettings value) {
    Objects.requireNonNull(value);
    GroupSettings groupSettings = this.settings_;
    if (groupSettings != null && groupSettings != GroupSettings.getDefaultInstance()) {
      this.settings_ = (GroupSettings) ((GroupSettings.Builder) GroupSettings.newBuilder(this.settings_).mergeFrom(value)).buildPartial();
    } else {
      this.settings_ = value;
    }
    this.bitField0_ |= 1;
  }

  private void setSettings(GroupSettings value) {
    Objects.requireNonNull(value);
    this.settings_ = value;
    this.bitField0_ |= 1;
  }

  public static UpdateGroupSettingsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(UpdateGroupSettingsResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static UpdateGroupSettingsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UpdateGroupSettingsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UpdateGroupSettingsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UpdateGroupSettingsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UpdateGroupSettingsResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static UpdateGroupSettingsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UpdateGroupSettingsResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static UpdateGroupSettingsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UpdateGroupSettingsResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static UpdateGroupSettingsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UpdateGroupSettingsResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UpdateGroupSettingsResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override // com.google.protobuf.GeneratedMessageLite
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] objects = {"bitField0_", "settings_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", objects);
      case 3:
        return new UpdateGroupSettingsResponse();
      case 4:
        return new Builder(0);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser<UpdateGroupSettingsResponse> parser = PARSER;
        if (parser == null) {
          synchronized (UpdateGroupSettingsResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<UpdateGroupSettingsResponse, Builder> implements UpdateGroupSettingsResponseOrBuilder {
    public Builder(int marker) {
      this();
    }

    private Builder() {
      super(UpdateGroupSettingsResponse.defaultInstanceForBuilder());
    }

    @Override // group.v1.UpdateGroupSettingsResponseOrBuilder
    public GroupSettings getSettings() {
      return ((UpdateGroupSettingsResponse) this.instance).getSettings();
    }

    @Override // group.v1.UpdateGroupSettingsResponseOrBuilder
    public boolean hasSettings() {
      return ((UpdateGroupSettingsResponse) this.instance).hasSettings();
    }

    public Builder setSettings(GroupSettings value) {
      copyOnWrite();
      UpdateGroupSettingsResponse.setSettingsOf((UpdateGroupSettingsResponse) this.instance, value);
      return this;
    }

    public Builder setSettings(GroupSettings.Builder builderForValue) {
      copyOnWrite();
      UpdateGroupSettingsResponse.setSettingsOf((UpdateGroupSettingsResponse) this.instance, (GroupSettings) builderForValue.build());
      return this;
    }

    public Builder mergeSettings(GroupSettings value) {
      copyOnWrite();
      UpdateGroupSettingsResponse.mergeSettingsOf((UpdateGroupSettingsResponse) this.instance, value);
      return this;
    }

    public Builder clearSettings() {
      copyOnWrite();
      UpdateGroupSettingsResponse.clearSettingsOf((UpdateGroupSettingsResponse) this.instance);
      return this;
    }
  }

  static {
    UpdateGroupSettingsResponse defaultInstance = new UpdateGroupSettingsResponse();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(UpdateGroupSettingsResponse.class, defaultInstance);
  }
}
