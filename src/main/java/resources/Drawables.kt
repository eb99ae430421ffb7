/*
 * The profile page's icons, by their entries in the profile feature's drawables: the camera badge
 * on the avatar (drawable:ic_add_photo_camera) and the fields' edit mark (drawable:edit).
 */
package resources

import app.profile.resources.ProfileIconDrawables
import org.jetbrains.compose.resources.DrawableResource

object Drawables {
    val camera: Lazy<DrawableResource> = lazy { ProfileIconDrawables(0)() as DrawableResource }
    val edit: Lazy<DrawableResource> = lazy { ProfileIconDrawables(29)() as DrawableResource }
}
