/*
 * Picks the image an avatar shows: a local image just chosen wins over the stored remote one.
 */
package components

/** The local uri when it is not blank, else the remote address; null when neither is usable. */
fun resolveImageUrl(remoteUrl: String?, localUri: String?): String? =
    localUri?.takeIf { it.isNotBlank() } ?: remoteUrl?.takeIf { it.isNotBlank() }
