/*
 * Dispatches one input to one of thirty helpers across the group-devices, group-fence, group-info,
 * group-member and link-preview query classes, chosen by kind. Three input types appear: most
 * kinds take a ValueCallback, kinds 7, 19, 20, 22 and 28 take a SqlCursor, and kinds 11 and 12
 * take a String. Each case does its own cast, so a kind paired with the wrong input throws
 * ClassCastException.
 */
package com.sky.database;

import app.callbacks2.ValueCallback;
import app.cash.sqldelight.db.SqlCursor;

public final class GroupLinkPreviewMapper implements ValueCallback {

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
        // row, while kind 20 with a ValueCallback fails at the cast. Callers keep only the
        // integer, so renumbering a case changes the behaviour of existing instances.
        switch (kind) {
            case 0:
                return GroupDevicesTableQueries.emitDeleteDevicesMeta((ValueCallback) input);
            case 1:
                return GroupDevicesTableQueries.emitDeleteSenderKeyMetaForEpoch((ValueCallback) input);
            case 2:
                return GroupFenceTableQueries.insertOrReplaceCallback((ValueCallback) input);
            case 3:
                return GroupFenceTableQueries.deleteByGroupIdCallback((ValueCallback) input);
            case 4:
                return GroupFenceTableQueries.deleteAllCallback((ValueCallback) input);
            case 5:
                return GroupInfoTableQueries.notifyUpdateMemberCount((ValueCallback) input);
            case 6:
                return GroupInfoTableQueries.notifyDeleteAll((ValueCallback) input);
            case 7:
                // First of the cursor-reading kinds; it needs a SqlCursor, unlike the notify cases
                // around it.
                return GroupInfoTableQueries.mapGroupMemberCount((SqlCursor) input);
            case 8:
                return GroupInfoTableQueries.notifyUpdateAvatarUrl((ValueCallback) input);
            case 9:
                return GroupInfoTableQueries.notifyInsertOrReplace((ValueCallback) input);
            case 10:
                return GroupInfoTableQueries.notifyUpdateSyncCursor((ValueCallback) input);
            case 11:
                // Kinds 11 and 12 take a plain String and return whatever the
                // GroupInfoTableQueries helper builds from it.
                return GroupInfoTableQueries.newGetSyncCursor((String) input);
            case 12:
                return GroupInfoTableQueries.newGetGroupDescription((String) input);
            case 13:
                return GroupInfoTableQueries.notifyUpdateDescription((ValueCallback) input);
            case 14:
                return GroupInfoTableQueries.notifyMarkDeleted((ValueCallback) input);
            case 15:
                return GroupInfoTableQueries.notifyDecrementMemberCount((ValueCallback) input);
            case 16:
                return GroupInfoTableQueries.notifyDelete((ValueCallback) input);
            case 17:
                return GroupInfoTableQueries.notifyIncrementMemberCount((ValueCallback) input);
            case 18:
                return GroupMemberTableQueries.updateRoleEmit((ValueCallback) input);
            case 19:
                // Kinds 19 and 20, and 22 below, read a SqlCursor, while the emit cases between
                // them take a ValueCallback.
                return GroupMemberTableQueries.mapMemberRole((SqlCursor) input);
            case 20:
                return GroupMemberTableQueries.mapMemberCount((SqlCursor) input);
            case 21:
                return GroupMemberTableQueries.updateDisplayNameEmit((ValueCallback) input);
            case 22:
                return GroupMemberTableQueries.mapGroupId((SqlCursor) input);
            case 23:
                return GroupMemberTableQueries.removeAllMembersEmit((ValueCallback) input);
            case 24:
                return GroupMemberTableQueries.removeMemberEmit((ValueCallback) input);
            case 25:
                return GroupMemberTableQueries.insertOrReplaceEmit((ValueCallback) input);
            case 26:
                return GroupMemberTableQueries.deleteAllEmit((ValueCallback) input);
            case 27:
                return LinkPreviewCacheTableQueries.emitDeleteAll((ValueCallback) input);
            case 28:
                // Cursor-reading kind 28; it sits between two emit kinds that take a
                // ValueCallback.
                return LinkPreviewCacheTableQueries.readCount((SqlCursor) input);
            default:
                return LinkPreviewCacheTableQueries.emitDeleteByUrl((ValueCallback) input);
        }
    }
}
