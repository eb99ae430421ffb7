/*
 * Suspends on resolveIcon for the key and returns its result unchanged.
 */
package utils.notification

internal suspend fun NotificationUtilsImpl.ResolveIconLambda(imageKey: String): Any? {
    return resolveIcon(imageKey)
}
