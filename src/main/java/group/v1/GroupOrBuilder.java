/*
 * Read-only accessor contract for a group record: its id, owner, admin and member counts, member
 * cap, creation and update stamps, and optional settings. Each text field is offered both as a
 * String and as its UTF-8 ByteString. The admin and member lists appear here only through their
 * counts.
 */
package group.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GroupOrBuilder extends
        // @@protoc_insertion_point(interface_extends:group.v1.Group)
        MessageLiteOrBuilder {

    /**
     * Redeclared from MessageLiteOrBuilder with the same MessageLite return type.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return The id.
     */
    String getId();
    /**
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * @return The ownerId.
     */
    String getOwnerId();
    /**
     * @return The bytes for ownerId.
     */
    ByteString
        getOwnerIdBytes();

    /**
     * @return The count of admins.
     */
    int getAdminsCount();

    /**
     * @return The count of members.
     */
    int getMembersCount();

    /**
     * @return The maxMembers.
     */
    int getMaxMembers();

    /**
     * @return The createdAt.
     */
    String getCreatedAt();
    /**
     * @return The bytes for createdAt.
     */
    ByteString
        getCreatedAtBytes();

    /**
     * @return The createdBy.
     */
    String getCreatedBy();
    /**
     * @return The bytes for createdBy.
     */
    ByteString
        getCreatedByBytes();

    /**
     * @return The updatedAt.
     */
    String getUpdatedAt();
    /**
     * @return The bytes for updatedAt.
     */
    ByteString
        getUpdatedAtBytes();

    /**
     * @return Whether the groupSettings field is set.
     */
    boolean hasGroupSettings();
    /**
     * @return The groupSettings.
     */
    GroupSettings getGroupSettings();

    /**
     * Redeclared from MessageLiteOrBuilder; reports whether every required part of the message is
     * present.
     */
    @Override
    boolean isInitialized();
}
