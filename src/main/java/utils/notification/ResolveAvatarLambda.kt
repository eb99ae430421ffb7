/*
 * Suspends on resolveAvatar for the URL and returns its result unchanged.
 */
package utils.notification

internal suspend fun NotificationUtilsImpl.ResolveAvatarLambda(avatarUrl: String): Any? {
    return resolveAvatar(avatarUrl)
}
