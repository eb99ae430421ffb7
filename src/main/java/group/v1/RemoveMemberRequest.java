package group.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * RemoveMemberRequest removes a member from the group.
 * </pre>
 *
 * Protobuf type {@code group.v1.RemoveMemberRequest}
 */
public final class RemoveMemberRequest extends
		GeneratedMessageLite<RemoveMemberRequest, RemoveMemberRequest.Builder> implements
		// @@protoc_insertion_point(message_implements:group.v1.RemoveMemberRequest)
		RemoveMemberRequestOrBuilder {
	private RemoveMemberRequest() {
		groupId_ = "";
		userId_ = "";
	}
	public static final int GROUPID_FIELD_NUMBER = 1;
	private String groupId_;
	/**
	 * <pre>
	 * group_id is the group id.
	 * </pre>
	 *
	 * <code>string group_id = 1;</code>
	 * @return The groupId.
	 */
	@Override
	public String getGroupId() {
		return groupId_;
	}
	/**
	 * <pre>
	 * group_id is the group id.
	 * </pre>
	 *
	 * <code>string group_id = 1;</code>
	 * @return The bytes for groupId.
	 */
	@Override
	public ByteString
			getGroupIdBytes() {
		return ByteString.copyFromUtf8(groupId_);
	}
	/**
	 * <pre>
	 * group_id is the group id.
	 * </pre>
	 *
	 * <code>string group_id = 1;</code>
	 * @param value The groupId to set.
	 */
	private void setGroupId(
			String value) {
		value.getClass();
		groupId_ = value;
	}
	/**
	 * <pre>
	 * group_id is the group id.
	 * </pre>
	 *
	 * <code>string group_id = 1;</code>
	 */
	private void clearGroupId() {
		groupId_ = getDefaultInstance().getGroupId();
	}
	/**
	 * <pre>
	 * group_id is the group id.
	 * </pre>
	 *
	 * <code>string group_id = 1;</code>
	 * @param value The bytes for groupId to set.
	 */
	private void setGroupIdBytes(
			ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		groupId_ = value.toStringUtf8();
	}

	public static final int USERID_FIELD_NUMBER = 2;
	private String userId_;
	/**
	 * <pre>
	 * user_id is the id of the user to remove to the group.
	 * </pre>
	 *
	 * <code>string user_id = 2;</code>
	 * @return The userId.
	 */
	@Override
	public String getUserId() {
		return userId_;
	}
	/**
	 * <pre>
	 * user_id is the id of the user to remove to the group.
	 * </pre>
	 *
	 * <code>string user_id = 2;</code>
	 * @return The bytes for userId.
	 */
	@Override
	public ByteString
			getUserIdBytes() {
		return ByteString.copyFromUtf8(userId_);
	}
	/**
	 * <pre>
	 * user_id is the id of the user to remove to the group.
	 * </pre>
	 *
	 * <code>string user_id = 2;</code>
	 * @param value The userId to set.
	 */
	private void setUserId(
			String value) {
		value.getClass();
		userId_ = value;
	}
	/**
	 * <pre>
	 * user_id is the id of the user to remove to the group.
	 * </pre>
	 *
	 * <code>string user_id = 2;</code>
	 */
	private void clearUserId() {
		userId_ = getDefaultInstance().getUserId();
	}
	/**
	 * <pre>
	 * user_id is the id of the user to remove to the group.
	 * </pre>
	 *
	 * <code>string user_id = 2;</code>
	 * @param value The bytes for userId to set.
	 */
	private void setUserIdBytes(
			ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		userId_ = value.toStringUtf8();
	}

	public static RemoveMemberRequest parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static RemoveMemberRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static RemoveMemberRequest parseDelimitedFrom(
			InputStream input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	/**
	 * <pre>
	 * RemoveMemberRequest removes a member from the group.
	 * </pre>
	 * Protobuf type {@code group.v1.RemoveMemberRequest}
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<RemoveMemberRequest, Builder> implements
			// @@protoc_insertion_point(builder_implements:group.v1.RemoveMemberRequest)
			RemoveMemberRequestOrBuilder {
		// Construct using group.v1.RemoveMemberRequest.newBuilder().
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		/**
		 * <pre>
		 * group_id is the group id.
		 * </pre>
		 *
		 * <code>string group_id = 1;</code>
		 * @return The groupId.
		 */
		@Override
		public String getGroupId() {
			return instance.getGroupId();
		}
		/**
		 * <pre>
		 * group_id is the group id.
		 * </pre>
		 *
		 * <code>string group_id = 1;</code>
		 * @return The bytes for groupId.
		 */
		@Override
		public ByteString
				getGroupIdBytes() {
			return instance.getGroupIdBytes();
		}
		/**
		 * <pre>
		 * group_id is the group id.
		 * </pre>
		 *
		 * <code>string group_id = 1;</code>
		 * @param value The groupId to set.
		 * @return This builder for chaining.
		 */
		public Builder setGroupId(
				String value) {
			copyOnWrite();
			instance.setGroupId(value);
			return this;
		}
		/**
		 * <pre>
		 * group_id is the group id.
		 * </pre>
		 *
		 * <code>string group_id = 1;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearGroupId() {
			copyOnWrite();
			instance.clearGroupId();
			return this;
		}
		/**
		 * <pre>
		 * group_id is the group id.
		 * </pre>
		 *
		 * <code>string group_id = 1;</code>
		 * @param value The bytes for groupId to set.
		 * @return This builder for chaining.
		 */
		public Builder setGroupIdBytes(
				ByteString value) {
			copyOnWrite();
			instance.setGroupIdBytes(value);
			return this;
		}

		/**
		 * <pre>
		 * user_id is the id of the user to remove to the group.
		 * </pre>
		 *
		 * <code>string user_id = 2;</code>
		 * @return The userId.
		 */
		@Override
		public String getUserId() {
			return instance.getUserId();
		}
		/**
		 * <pre>
		 * user_id is the id of the user to remove to the group.
		 * </pre>
		 *
		 * <code>string user_id = 2;</code>
		 * @return The bytes for userId.
		 */
		@Override
		public ByteString
				getUserIdBytes() {
			return instance.getUserIdBytes();
		}
		/**
		 * <pre>
		 * user_id is the id of the user to remove to the group.
		 * </pre>
		 *
		 * <code>string user_id = 2;</code>
		 * @param value The userId to set.
		 * @return This builder for chaining.
		 */
		public Builder setUserId(
				String value) {
			copyOnWrite();
			instance.setUserId(value);
			return this;
		}
		/**
		 * <pre>
		 * user_id is the id of the user to remove to the group.
		 * </pre>
		 *
		 * <code>string user_id = 2;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearUserId() {
			copyOnWrite();
			instance.clearUserId();
			return this;
		}
		/**
		 * <pre>
		 * user_id is the id of the user to remove to the group.
		 * </pre>
		 *
		 * <code>string user_id = 2;</code>
		 * @param value The bytes for userId to set.
		 * @return This builder for chaining.
		 */
		public Builder setUserIdBytes(
				ByteString value) {
			copyOnWrite();
			instance.setUserIdBytes(value);
			return this;
		}

		// @@protoc_insertion_point(builder_scope:group.v1.RemoveMemberRequest)
	}

	@Override
	@SuppressWarnings({ "unchecked", "fallthrough" })
	public final Object dynamicMethod(
			GeneratedMessageLite.MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new RemoveMemberRequest();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects =
						new Object[] {
								"groupId_",
								"userId_",
						};
				String info =
						"\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				Parser<RemoveMemberRequest> parser = PARSER;
				if (parser == null) {
					synchronized (RemoveMemberRequest.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER = parser =
									new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED: {
				return (byte) 1;
			}
			case SET_MEMOIZED_IS_INITIALIZED: {
				return null;
			}
		}
		throw new UnsupportedOperationException();
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(
			RemoveMemberRequest prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static Parser
			<RemoveMemberRequest> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	public static RemoveMemberRequest parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static RemoveMemberRequest parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static RemoveMemberRequest parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static RemoveMemberRequest parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static RemoveMemberRequest parseFrom(
			byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static RemoveMemberRequest parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static RemoveMemberRequest parseFrom(
			InputStream input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static RemoveMemberRequest parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static RemoveMemberRequest parseFrom(
			CodedInputStream input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static RemoveMemberRequest parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	private static final RemoveMemberRequest DEFAULT_INSTANCE;
	static {
		RemoveMemberRequest defaultInstance = new RemoveMemberRequest();
		// New instances are implicitly immutable so no need to make
		// immutable.
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
			RemoveMemberRequest.class, defaultInstance);
	}

	private static volatile Parser<RemoveMemberRequest> PARSER;
}
