/*
 * Read-only view of the group id, as text or UTF-8 bytes, shared by the exit request and its
 * builder.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ExitGroupRequestOrBuilder extends MessageLiteOrBuilder {
	@Override
	MessageLite getDefaultInstanceForType();

	String getGroupId();

	ByteString getGroupIdBytes();

	@Override
	boolean isInitialized();
}
