/*
 * Hands out dependency values on demand through a single ValueProvider type whose kind, set at
 * construction, chooses the branch taken by invoke. Kinds 0 through 23 return serializers for the
 * general, home, login, settings, splash and story navigation destinations. Kinds 24 and 25 always
 * throw, and 26 to 28 give a bubble style, a main-thread Handler and null. Any other kind builds
 * an HTTP client.
 */
package app.providers;

import bubbles.BubbleStyle;

import app.callbacks.ValueProvider;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import navigation.destinations.GeneralGraphDestinations;
import navigation.destinations.HomeGraphDestinations;
import navigation.destinations.LoginGraphDestinations;
import navigation.destinations.SettingsGraphDestinations;
import navigation.destinations.SplashGraphDestinations;
import navigation.destinations.StoryGraphDestinations;

import okhttp3.OkHttpClient;

public final class ProviderFactory implements ValueProvider {
    /**
     * Fixed selector that is never validated, so unmapped values reach the default HTTP client
     * branch.
     */
    public final int kind;

    public ProviderFactory(int i2) {
        this.kind = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GeneralGraphDestinations.GeneralGraph.createSerializer();
            case 1:
                return HomeGraphDestinations.HomeDestination.createSerializer();
            case 2:
                return HomeGraphDestinations.HomeGraph.createSerializer();
            case 3:
                return HomeGraphDestinations.ManageChatListsDestination.createSerializer();
            case 4:
                return LoginGraphDestinations.LinkDeviceDestination.createSerializer();
            case 5:
                return LoginGraphDestinations.LoginDestination.createSerializer();
            case 6:
                return LoginGraphDestinations.LoginGraph.createSerializer();
            case 7:
                return LoginGraphDestinations.ProfileSetupDestination.createSerializer();
            case 8:
                return SettingsGraphDestinations.AppUpdateDestination.createSerializer();
            case 9:
                return SettingsGraphDestinations.NotificationPageDestination.createSerializer();
            case 10:
                return SettingsGraphDestinations.PersonalizePageDestination.createSerializer();
            case 11:
                return SettingsGraphDestinations.PrivacyPageDestination.createSerializer();
            case 12:
                return SettingsGraphDestinations.QRCodeDestination.createSerializer();
            case 13:
                return SettingsGraphDestinations.SessionsDestination.createSerializer();
            case 14:
                return SettingsGraphDestinations.SettingsDestination.createSerializer();
            case 15:
                return SettingsGraphDestinations.SettingsGraph.createSerializer();
            case 16:
                return SettingsGraphDestinations.StorageManagementPageDestination.createSerializer();
            case 17:
                return SettingsGraphDestinations.UserProfileDestination.createSerializer();
            case 18:
                return SplashGraphDestinations.PrivacyPolicyDestination.createSerializer();
            case 19:
                return SplashGraphDestinations.SplashDestination.createSerializer();
            case 20:
                return SplashGraphDestinations.SplashGraph.createSerializer();
            case 21:
                return SplashGraphDestinations.WelcomeDestination.createSerializer();
            case 22:
                return StoryGraphDestinations.StoryDestination.createSerializer();
            case 23:
                return StoryGraphDestinations.StoryGraph.createSerializer();
            case 24:
                // Kinds 24 and 25 never return; any caller that invokes them gets an
                // IllegalStateException naming the missing bubble layout engine or width.
                throw new IllegalStateException("No BubbleLayoutEngine provided");
            case 25:
                throw new IllegalStateException("No bubble layout width provided");
            case 26:
                return BubbleStyle.Single;
            case 27:
                // A new Handler is built on every call, each bound to the main Looper, so
                // callbacks posted through it run on the main thread.
                return new Handler(Looper.getMainLooper());
            case 28:
                // Kind 28 yields null, so whatever consumes it must accept a missing value.
                return null;
            default:
                // Reached for 29 and any unmapped kind; each call builds a separate OkHttpClient
                // with its own connection pool and dispatcher rather than reusing one.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // A connect waits up to 20 s and each read up to 60 s, the whole call is capped at
                // 10 minutes, and failed connections are retried.
                return builder.connectTimeout(20L, timeUnit).readTimeout(60L, timeUnit).callTimeout(10L, TimeUnit.MINUTES).retryOnConnectionFailure(true).build();
        }
    }
}
