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

public final class ExitGroupRequest extends GeneratedMessageLite<ExitGroupRequest, ExitGroupRequest.Builder> implements ExitGroupRequestOrBuilder {
	private static final ExitGroupRequest DEFAULT_INSTANCE;
	public static final int GROUPID_FIELD_NUMBER = 1;
	private static volatile Parser<ExitGroupRequest> PARSER;
	private String groupId_ = "";

	private void clearGroupId() {
		this.groupId_ = getDefaultInstance().getGroupId();
	}

	public static void clearGroupIdOf(ExitGroupRequest exitGroupRequest) {
		exitGroupRequest.clearGroupId();
	}

	public static void setGroupIdOf(ExitGroupRequest exitGroupRequest, String str) {
		exitGroupRequest.setGroupId(str);
	}

	public static void setGroupIdBytesOf(ExitGroupRequest exitGroupRequest, ByteString byteString) {
		exitGroupRequest.setGroupIdBytes(byteString);
	}

	public static ExitGroupRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static ExitGroupRequest getSharedDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(ExitGroupRequest exitGroupRequest) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(exitGroupRequest);
	}

	public static ExitGroupRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
	}

	public static ExitGroupRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
	}

	public static ExitGroupRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
	}

	public static ExitGroupRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
	}

	public static ExitGroupRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
	}

	public static ExitGroupRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
	}

	public static ExitGroupRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
	}

	public static ExitGroupRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
	}

	public static ExitGroupRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
	}

	public static ExitGroupRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
	}

	public static ExitGroupRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
	}

	public static ExitGroupRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
	}

	public static Parser<ExitGroupRequest> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	private ExitGroupRequest() {
	}

	private void setGroupId(String str) {
		str.getClass();
		this.groupId_ = str;
	}

	private void setGroupIdBytes(ByteString byteString) {
		AbstractMessageLite.checkByteStringIsUtf8(byteString);
		this.groupId_ = byteString.toStringUtf8();
	}

	@Override
	public String getGroupId() {
		return this.groupId_;
	}

	@Override
	public ByteString getGroupIdBytes() {
		return ByteString.copyFromUtf8(this.groupId_);
	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
		Object obj;
		// cases are the ordinals of MethodToInvoke
		switch (methodToInvoke.ordinal()) {
			case 3:
				return new ExitGroupRequest();
			case 4:
				return new Builder(0);
			case 2:
				return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"groupId_"});
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				Parser<ExitGroupRequest> parser = PARSER;
				if (parser != null) {
					return parser;
				}
				synchronized (ExitGroupRequest.class) {
					obj = PARSER;
					if (obj == null) {
						obj = new GeneratedMessageLite.DefaultInstanceBasedParser<ExitGroupRequest>(DEFAULT_INSTANCE);

						PARSER = (Parser<ExitGroupRequest>) obj;
					}
				}
				return obj;
			case 0:
				return (byte) 1;
			case 1:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static final class Builder extends GeneratedMessageLite.Builder<ExitGroupRequest, Builder> implements ExitGroupRequestOrBuilder {
		public Builder(int unused) {
			this();
		}

		private Builder() {
			super(ExitGroupRequest.getSharedDefaultInstance());
		}

		@Override
		public String getGroupId() {
			return ((ExitGroupRequest) instance).getGroupId();
		}

		@Override
		public ByteString getGroupIdBytes() {
			return ((ExitGroupRequest) instance).getGroupIdBytes();
		}

		public Builder setGroupId(String value) {
			copyOnWrite();
			setGroupIdOf((ExitGroupRequest) instance, value);
			return this;
		}

		public Builder clearGroupId() {
			copyOnWrite();
			clearGroupIdOf((ExitGroupRequest) instance);
			return this;
		}

		public Builder setGroupIdBytes(ByteString value) {
			copyOnWrite();
			setGroupIdBytesOf((ExitGroupRequest) instance, value);
			return this;
		}
	}

	static {
		ExitGroupRequest exitGroupRequest = new ExitGroupRequest();
		DEFAULT_INSTANCE = exitGroupRequest;
		GeneratedMessageLite.registerDefaultInstance(ExitGroupRequest.class, exitGroupRequest);
	}
}
