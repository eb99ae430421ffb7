package app.profile.resources

import org.jetbrains.compose.resources.StringResource

/** Labels of the privacy choices, the media auto-download toggles and the font-size apply button, taken once from the profile tables. */
object AppDependencies {
    @JvmField val contactsLabel: Lazy<StringResource> = lazy { StringResourceFactory(1)() as StringResource }
    @JvmField val everyoneLabel: Lazy<StringResource> = lazy { ProfileStringResource(22)() as StringResource }
    @JvmField val applyButtonTitle: Lazy<StringResource> = lazy { StringResourceProvider(17)() as StringResource }
    @JvmField val firstToggleTitle: Lazy<StringResource> = lazy { GroupIntent(9)() as StringResource }
    @JvmField val secondToggleTitle: Lazy<StringResource> = lazy { StringResourceFactory(4)() as StringResource }
    @JvmField val thirdToggleTitle: Lazy<StringResource> = lazy { GroupIntent(22)() as StringResource }
    @JvmField val fourthToggleTitle: Lazy<StringResource> = lazy { ProfileStringResource(14)() as StringResource }
}
