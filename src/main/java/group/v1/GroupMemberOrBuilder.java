/*
 * Read-only accessor contract shared by GroupMember and its Builder, so a member record can be
 * read whether it is finished or still being built. Each Builder getter forwards to the
 * GroupMember instance it wraps.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GroupMemberOrBuilder extends
        // @@protoc_insertion_point(interface_extends:group.v1.GroupMember)
        MessageLiteOrBuilder {

    /**
     * Redeclared from the parent interface, keeping the plain MessageLite return type.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return The userId.
     */
    String getUserId();
    /**
     * @return The bytes for userId.
     */
    ByteString
        getUserIdBytes();

    /**
     * <code>.group.v1.GroupMemberRole role = 2;</code>
     * @return The enum numeric value on the wire for role.
     */
    int getRoleValue();
    /**
     * <code>.group.v1.GroupMemberRole role = 2;</code>
     * @return The role.
     */
    GroupMemberRole getRole();

    /**
     * @return The joinedAt.
     */
    String getJoinedAt();
    /**
     * @return The bytes for joinedAt.
     */
    ByteString
        getJoinedAtBytes();

    /**
     * @return The displayName.
     */
    String getDisplayName();
    /**
     * @return The bytes for displayName.
     */
    ByteString
        getDisplayNameBytes();

    /**
     * GroupMember fixes its memoized initialization state at 1, so it has no required fields to
     * check here.
     */
    @Override
    boolean isInitialized();
}
