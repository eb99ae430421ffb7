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

public final class DeleteGroupRequest extends GeneratedMessageLite<DeleteGroupRequest, DeleteGroupRequest.Builder> implements DeleteGroupRequestOrBuilder {
	private static final DeleteGroupRequest DEFAULT_INSTANCE;
	public static final int GROUPID_FIELD_NUMBER = 1;
	private static volatile Parser<DeleteGroupRequest> PARSER;
	private String groupId_ = "";

	private void clearGroupId() {
		this.groupId_ = getDefaultInstance().getGroupId();
	}

	public static void clearGroupIdOf(DeleteGroupRequest deleteGroupRequest) {
		deleteGroupRequest.clearGroupId();
	}

	public static void setGroupIdOf(DeleteGroupRequest deleteGroupRequest, String str) {
		deleteGroupRequest.setGroupId(str);
	}

	public static void setGroupIdBytesOf(DeleteGroupRequest deleteGroupRequest, ByteString byteString) {
		deleteGroupRequest.setGroupIdBytes(byteString);
	}

	public static DeleteGroupRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static DeleteGroupRequest getSharedDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(DeleteGroupRequest deleteGroupRequest) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(deleteGroupRequest);
	}

	public static DeleteGroupRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
	}

	public static DeleteGroupRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
	}

	public static DeleteGroupRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
	}

	public static DeleteGroupRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
	}

	public static DeleteGroupRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
	}

	public static DeleteGroupRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
	}

	public static DeleteGroupRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
	}

	public static DeleteGroupRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
	}

	public static DeleteGroupRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
	}

	public static DeleteGroupRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
	}

	public static DeleteGroupRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
	}

	public static DeleteGroupRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
	}

	public static Parser<DeleteGroupRequest> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	private DeleteGroupRequest() {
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
				return new DeleteGroupRequest();
			case 4:
				return new Builder(0);
			case 2:
				return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"groupId_"});
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				Parser<DeleteGroupRequest> parser = PARSER;
				if (parser != null) {
					return parser;
				}
				synchronized (DeleteGroupRequest.class) {
					obj = PARSER;
					if (obj == null) {
						obj = new GeneratedMessageLite.DefaultInstanceBasedParser<DeleteGroupRequest>(DEFAULT_INSTANCE);

						PARSER = (Parser<DeleteGroupRequest>) obj;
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

	public static final class Builder extends GeneratedMessageLite.Builder<DeleteGroupRequest, Builder> implements DeleteGroupRequestOrBuilder {
		public Builder(int unused) {
			this();
		}

		private Builder() {
			super(DeleteGroupRequest.getSharedDefaultInstance());
		}

		@Override
		public String getGroupId() {
			return ((DeleteGroupRequest) instance).getGroupId();
		}

		@Override
		public ByteString getGroupIdBytes() {
			return ((DeleteGroupRequest) instance).getGroupIdBytes();
		}

		public Builder setGroupId(String value) {
			copyOnWrite();
			setGroupIdOf((DeleteGroupRequest) instance, value);
			return this;
		}

		public Builder clearGroupId() {
			copyOnWrite();
			clearGroupIdOf((DeleteGroupRequest) instance);
			return this;
		}

		public Builder setGroupIdBytes(ByteString value) {
			copyOnWrite();
			setGroupIdBytesOf((DeleteGroupRequest) instance, value);
			return this;
		}
	}

	static {
		DeleteGroupRequest deleteGroupRequest = new DeleteGroupRequest();
		DEFAULT_INSTANCE = deleteGroupRequest;
		GeneratedMessageLite.registerDefaultInstance(DeleteGroupRequest.class, deleteGroupRequest);
	}
}
