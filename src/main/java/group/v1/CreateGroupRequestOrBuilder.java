/*
 * Read-only accessors shared by CreateGroupRequest and its Builder, so member ids and settings are
 * read the same way from either.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CreateGroupRequestOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Both implementations return the default instance when unset, never null.
     */
    GroupSettings getGroupSettings();

    String getMemberIds(int i);

    ByteString getMemberIdsBytes(int i);

    int getMemberIdsCount();

    List<String> getMemberIdsList();

    boolean hasGroupSettings();

    @Override
    boolean isInitialized();
}
