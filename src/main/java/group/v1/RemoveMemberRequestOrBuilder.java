/*
 * Read-only view shared by RemoveMemberRequest and its Builder, so callers can read group_id and
 * user_id from a built message or one still being assembled. The Builder answers by forwarding to
 * the message it wraps, and unset strings read as empty.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoveMemberRequestOrBuilder extends
		// @@protoc_insertion_point(interface_extends:group.v1.RemoveMemberRequest)
		MessageLiteOrBuilder {

	@Override
	MessageLite getDefaultInstanceForType();

	/**
	 * <pre>
	 * group_id is the group id.
	 * </pre>
	 *
	 * <code>string group_id = 1;</code>
	 * @return The groupId.
	 */
	String getGroupId();
	/**
	 * <pre>
	 * group_id is the group id.
	 * </pre>
	 *
	 * <code>string group_id = 1;</code>
	 * @return The bytes for groupId.
	 */
	ByteString
			getGroupIdBytes();

	/**
	 * <pre>
	 * user_id is the id of the user to remove to the group.
	 * </pre>
	 *
	 * <code>string user_id = 2;</code>
	 * @return The userId.
	 */
	String getUserId();
	/**
	 * <pre>
	 * user_id is the id of the user to remove to the group.
	 * </pre>
	 *
	 * <code>string user_id = 2;</code>
	 * @return The bytes for userId.
	 */
	ByteString
			getUserIdBytes();

	/**
	 * Both fields are plain strings with nothing required, so RemoveMemberRequest always reports
	 * true here, as its dynamicMethod returns 1.
	 */
	@Override
	boolean isInitialized();
}
