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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationState)) {
            return false;
        }
        NotificationState notificationState = (NotificationState) obj;
        // Compares all ten flags. The class is final, so the instanceof check cannot match a
        // subtype.
        return this.isLoading == notificationState.isLoading && this.notifs == notificationState.notifs && this.isUpdatingNotifs == notificationState.isUpdatingNotifs && this.notifsSound == notificationState.notifsSound && this.notifsVibrate == notificationState.notifsVibrate && this.notifsPreview == notificationState.notifsPreview && this.silentGroups == notificationState.silentGroups && this.silentAllChats == notificationState.silentAllChats && this.silentPrivateChats == notificationState.silentPrivateChats && this.lockScreenCallSetupNeeded == notificationState.lockScreenCallSetupNeeded;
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
        boolean z = this.isLoading;
        boolean z2 = this.notifs;
        boolean z3 = this.isUpdatingNotifs;
        boolean z4 = this.notifsSound;
        boolean z5 = this.notifsVibrate;
        boolean z6 = this.notifsPreview;
        boolean z7 = this.silentGroups;
        boolean z8 = this.silentAllChats;
        boolean z9 = this.silentPrivateChats;
        boolean z10 = this.lockScreenCallSetupNeeded;
        StringBuilder sb = new StringBuilder("NotificationState(isLoading=");
        sb.append(z);
        sb.append(", notifs=");
        sb.append(z2);
        sb.append(", isUpdatingNotifs=");
        sb.append(z3);
        sb.append(", notifsSound=");
        sb.append(z4);
        sb.append(", notifsVibrate=");
        sb.append(z5);
        sb.append(", notifsPreview=");
        sb.append(z6);
        sb.append(", silentGroups=");
        sb.append(z7);
        sb.append(", silentAllChats=");
        sb.append(z8);
        sb.append(", silentPrivateChats=");
        sb.append(z9);
        sb.append(", lockScreenCallSetupNeeded=");
        // PresenceFormatter appends the last flag and the closing parenthesis.
        return PresenceFormatter.format(sb, z10, ")");
    }
}
