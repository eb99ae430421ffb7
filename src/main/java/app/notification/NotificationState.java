/*
 * An immutable snapshot of the notification settings screen. It holds ten flags: loading and
 * updating progress, the master switch, sound, vibration, preview, muting for groups, all chats or
 * private chats, and whether lock-screen call setup is needed. A new state is made through copy,
 * which keeps the chosen fields of an existing state and takes the rest from its arguments. equals
 * and hashCode cover every flag, so states with the same values are interchangeable as keys or in
 * change checks.
 */
package app.notification;

import app.base.UiState;
import app.presence.PresenceFormatter;
import hashing.HashUtils;

public final class NotificationState implements UiState {
    public final boolean isLoading;
    public final boolean isUpdatingNotifs;
    public final boolean lockScreenCallSetupNeeded;
    public final boolean notifs;
    public final boolean notifsPreview;
    public final boolean notifsSound;
    public final boolean notifsVibrate;
    public final boolean silentAllChats;
    public final boolean silentGroups;
    public final boolean silentPrivateChats;

    /**
     * The parameter order differs from the field declaration order: notifs comes before
     * isUpdatingNotifs here. Positional callers must follow this order.
     */
    public NotificationState(boolean isLoading, boolean notifs, boolean isUpdatingNotifs, boolean notifsSound, boolean notifsVibrate, boolean notifsPreview, boolean silentGroups, boolean silentAllChats, boolean silentPrivateChats, boolean lockScreenCallSetupNeeded) {
        this.isLoading = isLoading;
        this.notifs = notifs;
        this.isUpdatingNotifs = isUpdatingNotifs;
        this.notifsSound = notifsSound;
        this.notifsVibrate = notifsVibrate;
        this.notifsPreview = notifsPreview;
        this.silentGroups = silentGroups;
        this.silentAllChats = silentAllChats;
        this.silentPrivateChats = silentPrivateChats;
        this.lockScreenCallSetupNeeded = lockScreenCallSetupNeeded;
    }

    /**
     * Each mask bit, from 1 for isLoading up to 512 for lockScreenCallSetupNeeded in constructor
     * order, means keep self's value; a clear bit takes the argument instead. Example: mask 1019
     * (1023 minus 4) keeps everything from self except isUpdatingNotifs, which comes from the
     * argument. Mask 0 takes every argument.
     */
    public static NotificationState copy(NotificationState self, boolean isLoading, boolean notifs, boolean isUpdatingNotifs, boolean notifsSound, boolean notifsVibrate, boolean notifsPreview, boolean silentGroups, boolean silentAllChats, boolean silentPrivateChats, boolean lockScreenCallSetupNeeded, int mask) {
        boolean t = (mask & 1) != 0 ? self.isLoading : isLoading;
        boolean t2 = (mask & 2) != 0 ? self.notifs : notifs;
        boolean t3 = (mask & 4) != 0 ? self.isUpdatingNotifs : isUpdatingNotifs;
        boolean t4 = (mask & 8) != 0 ? self.notifsSound : notifsSound;
        boolean t5 = (mask & 16) != 0 ? self.notifsVibrate : notifsVibrate;
        boolean t6 = (mask & 32) != 0 ? self.notifsPreview : notifsPreview;
        boolean t7 = (mask & 64) != 0 ? self.silentGroups : silentGroups;
        boolean t8 = (mask & 128) != 0 ? self.silentAllChats : silentAllChats;
        boolean t9 = (mask & 256) != 0 ? self.silentPrivateChats : silentPrivateChats;
        boolean t10 = (mask & 512) != 0 ? self.lockScreenCallSetupNeeded : lockScreenCallSetupNeeded;
        // With mask 0 no field of self is read, so this call is what throws on a null self.
        self.getClass();
        return new NotificationState(t, t2, t3, t4, t5, t6, t7, t8, t9, t10);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationState)) {
            return false;
        }
        NotificationState otherState = (NotificationState) other;
        // Compares all ten flags. The class is final, so the instanceof check cannot match a
        // subtype.
        return this.isLoading == otherState.isLoading && this.notifs == otherState.notifs && this.isUpdatingNotifs == otherState.isUpdatingNotifs && this.notifsSound == otherState.notifsSound && this.notifsVibrate == otherState.notifsVibrate && this.notifsPreview == otherState.notifsPreview && this.silentGroups == otherState.silentGroups && this.silentAllChats == otherState.silentAllChats && this.silentPrivateChats == otherState.silentPrivateChats && this.lockScreenCallSetupNeeded == otherState.lockScreenCallSetupNeeded;
    }

    @Override
    public final int hashCode() {
        // Starts from isLoading's hash times 31, feeds each following flag through combineHash in
        // constructor order, then adds lockScreenCallSetupNeeded's hash. Every flag that equals
        // compares is included, so equal states hash alike.
        return Boolean.hashCode(this.lockScreenCallSetupNeeded) + HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(Boolean.hashCode(this.isLoading) * 31, 31, this.notifs), 31, this.isUpdatingNotifs), 31, this.notifsSound), 31, this.notifsVibrate), 31, this.notifsPreview), 31, this.silentGroups), 31, this.silentAllChats), 31, this.silentPrivateChats);
    }

    @Override
    public final String toString() {
        boolean isLoading = this.isLoading;
        boolean notifs = this.notifs;
        boolean isUpdatingNotifs = this.isUpdatingNotifs;
        boolean notifsSound = this.notifsSound;
        boolean notifsVibrate = this.notifsVibrate;
        boolean notifsPreview = this.notifsPreview;
        boolean silentGroups = this.silentGroups;
        boolean silentAllChats = this.silentAllChats;
        boolean silentPrivateChats = this.silentPrivateChats;
        boolean lockScreenCallSetupNeeded = this.lockScreenCallSetupNeeded;
        StringBuilder sb = new StringBuilder("NotificationState(isLoading=");
        sb.append(isLoading);
        sb.append(", notifs=");
        sb.append(notifs);
        sb.append(", isUpdatingNotifs=");
        sb.append(isUpdatingNotifs);
        sb.append(", notifsSound=");
        sb.append(notifsSound);
        sb.append(", notifsVibrate=");
        sb.append(notifsVibrate);
        sb.append(", notifsPreview=");
        sb.append(notifsPreview);
        sb.append(", silentGroups=");
        sb.append(silentGroups);
        sb.append(", silentAllChats=");
        sb.append(silentAllChats);
        sb.append(", silentPrivateChats=");
        sb.append(silentPrivateChats);
        sb.append(", lockScreenCallSetupNeeded=");
        // PresenceFormatter appends the last flag and the closing parenthesis.
        return PresenceFormatter.format(sb, lockScreenCallSetupNeeded, ")");
    }
}
