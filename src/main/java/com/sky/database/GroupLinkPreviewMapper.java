/*
 * Dispatches one input to one of thirty helpers across the group-devices, group-fence, group-info,
 * group-member and link-preview query classes, chosen by kind. Three input types appear: most
 * kinds take a Function1, kinds 7, 19, 20, 22 and 28 take a SqlCursor, and kinds 11 and 12
 * take a String. Each case does its own cast, so a kind paired with the wrong input throws
 * ClassCastException.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class GroupLinkPreviewMapper implements Function1 {

    /**
     * Values 0 to 28 select explicit cases; any other value, including negatives, reaches
     * LinkPreviewCacheTableQueries.emitDeleteByUrl.
     */
    public final int kind;

    public GroupLinkPreviewMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        // Example: kind 20 with a cursor returns GroupMemberTableQueries.mapMemberCount for that
        // row, while kind 20 with a Function1 fails at the cast. Callers keep only the
        // integer, so renumbering a case changes the behaviour of existing instances.
        switch (kind) {
            case 0:
                return GroupDevicesTableQueries.emitDeleteDevicesMeta((Function1) input);
            case 1:
                return GroupDevicesTableQueries.emitDeleteSenderKeyMetaForEpoch((Function1) input);
            case 2:
                return GroupFenceTableQueries.insertOrReplaceCallback((Function1) input);
            case 3:
                return GroupFenceTableQueries.deleteByGroupIdCallback((Function1) input);
            case 4:
                return GroupFenceTableQueries.deleteAllCallback((Function1) input);
            case 5:
                return GroupInfoTableQueries.notifyUpdateMemberCount((Function1) input);
            case 6:
                return GroupInfoTableQueries.notifyDeleteAll((Function1) input);
            case 7:
                // First of the cursor-reading kinds; it needs a SqlCursor, unlike the notify cases
                // around it.
                return GroupInfoTableQueries.mapGroupMemberCount((SqlCursor) input);
            case 8:
                return GroupInfoTableQueries.notifyUpdateAvatarUrl((Function1) input);
            case 9:
                return GroupInfoTableQueries.notifyInsertOrReplace((Function1) input);
            case 10:
                return GroupInfoTableQueries.notifyUpdateSyncCursor((Function1) input);
            case 11:
                // Kinds 11 and 12 take a plain String and return whatever the
                // GroupInfoTableQueries helper builds from it.
                return GroupInfoTableQueries.newGetSyncCursor((String) input);
            case 12:
                return GroupInfoTableQueries.newGetGroupDescription((String) input);
            case 13:
                return GroupInfoTableQueries.notifyUpdateDescription((Function1) input);
            case 14:
                return GroupInfoTableQueries.notifyMarkDeleted((Function1) input);
            case 15:
                return GroupInfoTableQueries.notifyDecrementMemberCount((Function1) input);
            case 16:
                return GroupInfoTableQueries.notifyDelete((Function1) input);
            case 17:
                return GroupInfoTableQueries.notifyIncrementMemberCount((Function1) input);
            case 18:
                return GroupMemberTableQueries.updateRoleEmit((Function1) input);
            case 19:
                // Kinds 19 and 20, and 22 below, read a SqlCursor, while the emit cases between
                // them take a Function1.
                return GroupMemberTableQueries.mapMemberRole((SqlCursor) input);
            case 20:
                return GroupMemberTableQueries.mapMemberCount((SqlCursor) input);
            case 21:
                return GroupMemberTableQueries.updateDisplayNameEmit((Function1) input);
            case 22:
                return GroupMemberTableQueries.mapGroupId((SqlCursor) input);
            case 23:
                return GroupMemberTableQueries.removeAllMembersEmit((Function1) input);
            case 24:
                return GroupMemberTableQueries.removeMemberEmit((Function1) input);
            case 25:
                return GroupMemberTableQueries.insertOrReplaceEmit((Function1) input);
            case 26:
                return GroupMemberTableQueries.deleteAllEmit((Function1) input);
            case 27:
                return LinkPreviewCacheTableQueries.emitDeleteAll((Function1) input);
            case 28:
                // Cursor-reading kind 28; it sits between two emit kinds that take a
                // Function1.
                return LinkPreviewCacheTableQueries.readCount((SqlCursor) input);
            default:
                return LinkPreviewCacheTableQueries.emitDeleteByUrl((Function1) input);
        }
    }
}
