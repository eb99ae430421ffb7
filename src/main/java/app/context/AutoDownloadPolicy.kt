package app.context

/**
 * What the auto-download check is given to reach the device's network state; the app's one is
 * [ContextHolder], whose context supplies the connectivity service.
 */
interface AutoDownloadPolicy
