/*
 * Read-only view shared by RemoveMemberResponse and its Builder; the message has no fields to
 * read.
 */
package group.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoveMemberResponseOrBuilder extends
		// @@protoc_insertion_point(interface_extends:group.v1.RemoveMemberResponse)
		MessageLiteOrBuilder {

	@Override
	MessageLite getDefaultInstanceForType();

	@Override
	boolean isInitialized();
}
