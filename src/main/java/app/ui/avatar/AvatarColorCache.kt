/*
 * The palette row chosen for each avatar key, shared by every EntityAvatar; readers and writers
 * hold lock.
 */
package app.ui.avatar

internal object AvatarColorCache {
    val lock = Any()
    val indexByKey = HashMap<String, Int>()
}
