/*
 * A Function0 whose kind chooses the result on each invoke. Kinds 0 to 14 return
 * createSerializer() from a settings, splash or story graph destination. Kind 15 throws
 * IllegalStateException, kinds 16 to 18 return Unit.INSTANCE, and every other kind returns a new
 * ContentWidthMode over an empty list.
 */
package navigation;

import kotlin.Unit;


import navigation.destinations.SettingsGraphDestinations;
import navigation.destinations.SplashGraphDestinations;
import navigation.destinations.StoryGraphDestinations;

import view.incomingCall.IncomingCallDialogKt;

import cache.CachedPath;

import layout.ContentWidthMode;

public final class DestinationSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * The kind is not range-checked; unlisted values, including negatives, reach the default
     * branch.
     */
    public final int kind;

    public DestinationSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Within each graph the numbers follow the alphabetical order of destination names:
        // settings 0–8, splash 9–12 and story 13–14. For example, kind 7 gives
        // StorageManagementPageDestination.
        switch (this.kind) {
            case 0:
                return SettingsGraphDestinations.NotificationPageDestination.createSerializer();
            case 1:
                return SettingsGraphDestinations.PersonalizePageDestination.createSerializer();
            case 2:
                return SettingsGraphDestinations.PrivacyPageDestination.createSerializer();
            case 3:
                return SettingsGraphDestinations.QRCodeDestination.createSerializer();
            case 4:
                return SettingsGraphDestinations.SessionsDestination.createSerializer();
            case 5:
                return SettingsGraphDestinations.SettingsDestination.createSerializer();
            case 6:
                return SettingsGraphDestinations.SettingsGraph.createSerializer();
            case 7:
                return SettingsGraphDestinations.StorageManagementPageDestination.createSerializer();
            case 8:
                return SettingsGraphDestinations.UserProfileDestination.createSerializer();
            case 9:
                return SplashGraphDestinations.PrivacyPolicyDestination.createSerializer();
            case 10:
                return SplashGraphDestinations.SplashDestination.createSerializer();
            case 11:
                return SplashGraphDestinations.SplashGraph.createSerializer();
            case 12:
                return SplashGraphDestinations.WelcomeDestination.createSerializer();
            case 13:
                return StoryGraphDestinations.StoryDestination.createSerializer();
            case 14:
                return StoryGraphDestinations.StoryGraph.createSerializer();
            case 15:
                // Kind 15 never returns a value; each invocation throws with this fixed message.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 16:
                // The values read in kinds 16 and 17 are never used, so the result depends only on
                // the kind.
                int flags = IncomingCallDialogKt.noFlags;
                // Kinds 16, 17 and 18 all return the same Unit.INSTANCE.
                return Unit.INSTANCE;
            case 17:
                CachedPath cachedPath = CachedPath.INSTANCE;
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            default:
                // Each default-kind call builds a new ContentWidthMode, so results are not shared
                // between invocations.
                return new ContentWidthMode(kotlin.collections.CollectionsKt.emptyList());
        }
    }
}
