/*
 * A one-argument suspend lambda that logs the user out without suspending. It clears the avatar
 * cache and drops the shared HTTP client and cached session. It then points the readiness
 * coordinator's start destination at the login graph, starts the app's launcher activity and ends
 * the current process.
 */
package app.content;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import io.ktor.client.HttpClient;

import navigation.destinations.LoginGraphDestinations;

import view.component.AvatarPlaceholder;

import app.files.MediaFileUtils;
import app.network.ResourceRegistry;

// Ends the session: clears cached state, resets the start destination to the
// login graph and restarts the app process.
public final class LogoutSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final AppViewModel store;

    public LogoutSuspendLambda(AppViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.store = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LogoutSuspendLambda) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LogoutSuspendLambda(this.store, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons unused = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AvatarPlaceholder.cache.clear();
        kotlin.text.Regex uuidPattern = MediaFileUtils.uuidPattern;
        HttpClient client = ResourceRegistry.httpClient;
        // The client may be null if it was never built. It is closed before the static reference
        // is cleared, so nothing is left holding an open client.
        if (client != null) {
            client.close();
        }
        ResourceRegistry.httpClient = null;
        ResourceRegistry.cachedSession = null;
        this.store.readinessCoordinator.destinationState.setValue(new ContactsUiState(LoginGraphDestinations.LoginGraph.INSTANCE, null));
        Logger logger = Logger.Companion;
        Severity logLevel = Severity.Info;
        // The message is written only when the logger's minimum level is Info or lower.
        if (logger.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
            logger.processLog(logLevel, logger.getTag(), null, "AppReadinessCoordinator: Session ended — startDestination reset to LoginGraph");
        }
        Context appCtx = this.store.appUtils.context;
        PackageManager pm = appCtx.getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launcher activity. In
        // that case no activity is started, but the process is still killed.
        Intent launchIntent = pm.getLaunchIntentForPackage(appCtx.getPackageName());
        if (launchIntent != null) {
            launchIntent.addFlags(268468224);
        }
        if (launchIntent != null) {
            appCtx.startActivity(launchIntent);
        }
        Process.killProcess(Process.myPid());
        Runtime.getRuntime().exit(0);
        return kotlin.Unit.INSTANCE;
    }
}
