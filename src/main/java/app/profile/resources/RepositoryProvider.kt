package app.profile.resources

import org.jetbrains.compose.resources.StringResource

/** The QR-code screen's title, taken once from the profile tables. */
@JvmField val qrCodeTitle: Lazy<StringResource> = lazy { GroupIntent(29)() as StringResource }
