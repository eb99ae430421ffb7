package group.v1;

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
 * RemoveMemberResponse is the response when a member is removed from the group.
 * </pre>
 *
 * Protobuf type {@code group.v1.RemoveMemberResponse}
 */
public final class RemoveMemberResponse extends
		GeneratedMessageLite<RemoveMemberResponse, RemoveMemberResponse.Builder> implements
		// @@protoc_insertion_point(message_implements:group.v1.RemoveMemberResponse)
		RemoveMemberResponseOrBuilder {
	private RemoveMemberResponse() {
	}

	public static RemoveMemberResponse parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static RemoveMemberResponse getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static RemoveMemberResponse parseDelimitedFrom(
			InputStream input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	/**
	 * <pre>
	 * RemoveMemberResponse is the response when a member is removed from the group.
	 * </pre>
	 * Protobuf type {@code group.v1.RemoveMemberResponse}
	 */
	public static final class Builder extends
			GeneratedMessageLite.Builder<RemoveMemberResponse, Builder> implements
			// @@protoc_insertion_point(builder_implements:group.v1.RemoveMemberResponse)
			RemoveMemberResponseOrBuilder {
		// Construct using group.v1.RemoveMemberResponse.newBuilder().
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

	}

	@Override
	@SuppressWarnings({ "unchecked", "fallthrough" })
	public final Object dynamicMethod(
			GeneratedMessageLite.MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new RemoveMemberResponse();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = null;
				String info =
						"\u0000\u0000";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				Parser<RemoveMemberResponse> parser = PARSER;
				if (parser == null) {
					synchronized (RemoveMemberResponse.class) {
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
			RemoveMemberResponse prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static Parser
			<RemoveMemberResponse> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	public static RemoveMemberResponse parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static RemoveMemberResponse parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static RemoveMemberResponse parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static RemoveMemberResponse parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static RemoveMemberResponse parseFrom(
			byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static RemoveMemberResponse parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static RemoveMemberResponse parseFrom(
			InputStream input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static RemoveMemberResponse parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static RemoveMemberResponse parseFrom(
			CodedInputStream input)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static RemoveMemberResponse parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	private static final RemoveMemberResponse DEFAULT_INSTANCE;
	static {
		RemoveMemberResponse defaultInstance = new RemoveMemberResponse();
		// New instances are implicitly immutable so no need to make
		// immutable.
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
			RemoveMemberResponse.class, defaultInstance);
	}

	private static volatile Parser<RemoveMemberResponse> PARSER;
}
