/*
 * Declares profile, username, bio, version-check, blocking, push-token and settings calls.
 * getProfile, getBlockedUsers and the two settings getters take only a Continuation, while updates
 * pass each field as a separate argument. Every method follows the Kotlin suspend calling shape of
 * a trailing Continuation and an Object return.
 */
package app.api;

import kotlin.coroutines.Continuation;

/**
 * User profile and settings API operations.
 */
public interface UserApi {

    Object getProfile(
            Continuation continuation);

    Object updateUserInfo(
            String username,
            String firstName,
            String lastName,
            Continuation continuation);

    Object updateUsername(
            String username,
            Continuation continuation);

    Object updateBio(
            String bio,
            Continuation continuation);

    Object checkUpdate(
            int versionCode,
            Continuation continuation);

    Object reportUser(
            String userId,
            Continuation continuation);

    Object blockUser(
            String userId,
            Continuation continuation);

    Object unblockUser(
            String userId,
            Continuation continuation);

    Object getBlockedUsers(
            Continuation continuation);

    Object updateProfilePicture(
            String fileId,
            Continuation continuation);

    Object registerPushToken(
            String pushToken,
            String platform,
            Continuation continuation);

    Object getNotificationSettings(
            Continuation continuation);

    /**
     * Boxed Boolean parameters can carry null as well as true or false, and five same-typed flags
     * in a row mean swapped arguments still compile.
     */
    Object updateNotificationSettings(
            Boolean messages,
            Boolean groups,
            Boolean calls,
            Boolean mentions,
            Boolean inAppVibrate,
            Continuation continuation);

    Object getPrivacySettings(
            Continuation continuation);

    /**
     * lastSeen, readReceipts, status, profilePhoto and typingIndicator are plain Strings, so the
     * values they accept are not constrained by this interface.
     */
    Object updatePrivacySettings(
            String lastSeen,
            String readReceipts,
            String status,
            Boolean groups,
            String profilePhoto,
            String typingIndicator,
            Boolean allowRingedOverCall,
            Continuation continuation);
}
