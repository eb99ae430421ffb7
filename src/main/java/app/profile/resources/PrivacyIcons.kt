/*
 * Drawable resources for the profile screens, built like AppPreferences: each property calls one
 * of the table objects with an index and casts the result to DrawableResource, lazily, so the call
 * runs only on first read. The @JvmField ones are static Lazy fields read through .value; the
 * delegated ones read as a DrawableResource directly.
 */
package app.profile.resources

import org.jetbrains.compose.resources.DrawableResource

/** The profile screens' icons (sessions, personalize, two-step), each taken once from the profile drawable tables. */
object PrivacyIcons {
    /**
     * Device icons for Android, iOS and any other platform.
     */
    val androidIcon: DrawableResource by lazy { ProfileIconDrawables(1)() as DrawableResource }
    val iosIcon: DrawableResource by lazy { ProfileIconDrawables(11)() as DrawableResource }
    val genericIcon: DrawableResource by lazy { ProfileSettingDrawables(5)() as DrawableResource }
    /**
     * The four icons of the session detail card: device, clock, IP and location.
     */
    val cardIconDevice: DrawableResource by lazy { ProfileIconDrawables(28)() as DrawableResource }
    val cardIconClock: DrawableResource by lazy { ProfileIconDrawables(7)() as DrawableResource }
    val cardIconIp: DrawableResource by lazy { ProfileIconDrawables(19)() as DrawableResource }
    val cardIconLocation: DrawableResource by lazy { ProfileIconDrawables(24)() as DrawableResource }
    val checkIcon: DrawableResource by lazy { ProfileIconDrawables(4)() as DrawableResource }
    /**
     * ResourceSupplier is cast to StringResource in AppPreferences and to DrawableResource here,
     * so the type of the result depends on the index; a wrong index throws ClassCastException on
     * first read.
     */
    @JvmField val fontSizeIcon: Lazy<DrawableResource> = lazy { ResourceSupplier(2)() as DrawableResource }
    @JvmField val languageIcon: Lazy<DrawableResource> = lazy { ProfileIconDrawables(20)() as DrawableResource }
    @JvmField val themeIcon: Lazy<DrawableResource> = lazy { ProfileSettingDrawables(23)() as DrawableResource }
    @JvmField val messageTextSizeIcon: Lazy<DrawableResource> = lazy { ProfileSettingDrawables(27)() as DrawableResource }
    val sessionDevicesIllustration: DrawableResource by lazy { ProfileIconDrawables(13)() as DrawableResource }
    val twoStepIcon: DrawableResource by lazy { ProfileSettingDrawables(22)() as DrawableResource }
    // The profile page's photo option sheet: camera, gallery, remove.
    @JvmField val primaryOptionIcon: Lazy<DrawableResource> = lazy { ProfileIconDrawables(3)() as DrawableResource }
    /**
     * The gallery and remove icons sit beside AppPreferences' option labels, which appear in the
     * same order.
     */
    @JvmField val secondaryOptionIcon: Lazy<DrawableResource> = lazy { ProfileIconDrawables(6)() as DrawableResource }
    @JvmField val destructiveOptionIcon: Lazy<DrawableResource> = lazy { ProfileIconDrawables(5)() as DrawableResource }
}
