/*
 * Read-only accessors shared by CreateGroupResponse and its Builder; getGroup yields a default
 * Group when unset.
 */
package group.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CreateGroupResponseOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    Group getGroup();

    boolean hasGroup();

    @Override
    boolean isInitialized();
}
