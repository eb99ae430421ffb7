/*
 * Defines a message type with no fields on the protobuf lite runtime. One default instance is made
 * in the static block and registered, and every static parse, builder and parser entry point uses
 * it as the prototype. The runtime calls dynamicMethod to get new instances, builders, schema info
 * and the lazily built parser, so that switch holds all per-type behavior.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeleteGroupResponse extends GeneratedMessageLite<DeleteGroupResponse, DeleteGroupResponse.Builder> implements DeleteGroupResponseOrBuilder {
	/**
	 * Set once in the static block and then shared as the prototype that parsing and builders
	 * start from.
	 */
	private static final DeleteGroupResponse DEFAULT_INSTANCE;
	/**
	 * Built lazily in dynamicMethod; volatile so that a parser published under the lock is seen
	 * fully by threads that read it without locking.
	 */
	private static volatile Parser<DeleteGroupResponse> PARSER;

	public static DeleteGroupResponse getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Returns the same object as getDefaultInstance; the Builder starts from it.
	 */
	public static DeleteGroupResponse getSharedDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(DeleteGroupResponse deleteGroupResponse) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(deleteGroupResponse);
	}

	/**
	 * Reads a varint length prefix, then that many bytes; malformed input raises
	 * InvalidProtocolBufferException.
	 */
	public static DeleteGroupResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
	}

	public static DeleteGroupResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
	}

	public static DeleteGroupResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
	}

	public static DeleteGroupResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
	}

	public static DeleteGroupResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
	}

	public static DeleteGroupResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
	}

	public static DeleteGroupResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
	}

	public static DeleteGroupResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
	}

	public static DeleteGroupResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
	}

	public static DeleteGroupResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
	}

	public static DeleteGroupResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
	}

	public static DeleteGroupResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
	}

	/**
	 * Goes through getParserForType, which ends in the parser branch of dynamicMethod.
	 */
	public static Parser<DeleteGroupResponse> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	private DeleteGroupResponse() {
	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
		Object obj;
		// cases are the ordinals of MethodToInvoke
		switch (methodToInvoke.ordinal()) {
			// Fresh mutable instance for the runtime to build into.
			case 3:
				return new DeleteGroupResponse();
			case 4:
				return new Builder(0);
			case 2:
				// Schema info for the runtime; the object array is null because the class declares
				// no fields to map.
				return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				// Fast path: one volatile read and no lock once the parser exists.
				Parser<DeleteGroupResponse> parser = PARSER;
				if (parser != null) {
					return parser;
				}
				synchronized (DeleteGroupResponse.class) {
					// Re-reads under the class lock, so two racing threads still create only one
					// parser.
					obj = PARSER;
					if (obj == null) {
						obj = new GeneratedMessageLite.DefaultInstanceBasedParser<DeleteGroupResponse>(DEFAULT_INSTANCE);

						PARSER = (Parser<DeleteGroupResponse>) obj;
					}
				}
				return obj;
			// Always reports the message as initialized, since it has no required fields to check.
			case 0:
				return (byte) 1;
			// Nothing is memoized, so the flag passed in is ignored.
			case 1:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static final class Builder extends GeneratedMessageLite.Builder<DeleteGroupResponse, Builder> implements DeleteGroupResponseOrBuilder {
		/**
		 * Public entry used by the builder branch of dynamicMethod; the int argument is ignored.
		 */
		public Builder(int unused) {
			this();
		}

		private Builder() {
			// Starts from the shared default instance; with no fields there are no setters, so
			// building yields an empty message.
			super(DeleteGroupResponse.getSharedDefaultInstance());
		}
	}

	static {
		// Must run before any static method, since all of them read DEFAULT_INSTANCE; registering
		// lets the runtime find the default by class.
		DeleteGroupResponse deleteGroupResponse = new DeleteGroupResponse();
		DEFAULT_INSTANCE = deleteGroupResponse;
		GeneratedMessageLite.registerDefaultInstance(DeleteGroupResponse.class, deleteGroupResponse);
	}
}
