/*
 * Gives read access to the repeated blockedUserIds strings; both the ListBlockedUsersResponse
 * message and its Builder implement it, and the Builder forwards each getter to the message it is
 * building.
 */
package blocked.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * The Builder's getBlockedUserIdsList wraps the list as unmodifiable, while the message returns
 * its own backing list; valid indexes run from 0 to getBlockedUserIdsCount() minus one.
 */
public interface ListBlockedUsersResponseOrBuilder extends MessageLiteOrBuilder {
    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     *
     * @param i The index of the element to return.
     * @return The blockedUserIds at the given index.
     */
    String getBlockedUserIds(int i);

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     *
     * @param i The index of the value to return.
     * @return The bytes of the blockedUserIds at the given index.
     */
    ByteString getBlockedUserIdsBytes(int i);

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     *
     * @return A list containing the blockedUserIds.
     */
    List<String> getBlockedUserIdsList();

    /**
     * <pre>
     * List of blocked user IDs
     * </pre>
     *
     * <code>repeated string blockedUserIds = 1;</code>
     *
     * @return The count of blockedUserIds.
     */
    int getBlockedUserIdsCount();

    /**
     * Returns the default instance for this type.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Neither implementation overrides this; both inherit it from the protobuf lite base classes.
     */
    @Override
    boolean isInitialized();
}
