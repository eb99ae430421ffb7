/*
 * Common read-only view of the fieldless response and its builder; declares no accessors of its
 * own.
 */
package group.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DeleteGroupResponseOrBuilder extends MessageLiteOrBuilder {
	@Override
	MessageLite getDefaultInstanceForType();

	@Override
	boolean isInitialized();
}
