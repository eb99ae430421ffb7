/*
 * Read-only view shared by GetGroupInfoResponse and its Builder; hasGroup tells whether a group
 * was set at all.
 */
package group.v1;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetGroupInfoResponseOrBuilder extends
        MessageLiteOrBuilder {

    Group getGroup();

    boolean hasGroup();

    @Override
    boolean isInitialized();

    @Override
    MessageLite getDefaultInstanceForType();
}
