/*
 * Ends the signed-in session by clearing shared network and image state, pointing the app's start
 * destination at LoginGraph and restarting the process. The coroutine takes only a continuation;
 * create and invoke rebuild it around the owning AppViewModel, whose readinessCoordinator and
 * appUtils context it uses. The steps run in one pass without suspending, and the process is
 * killed at the end, so the returned Unit is not expected to reach a caller.
 */
package app.startup2;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import android.content.Context;
import android.content.Intent;

import app.core.MediaTypes;
import view.component.ProfilePictureLoader2Kt;
import client.LazyValueFactory;
import io.ktor.client.HttpClient;
import navigation.destinations.LoginGraphDestinations;

public final class LogoutSession extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final /* synthetic */ AppViewModel this$0;

    public LogoutSession(AppViewModel appViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.this$0 = appViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LogoutSession(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LogoutSession) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ProfilePictureLoader2Kt.urlCache.clear();
        K5.o_2 pattern = MediaTypes.pattern;
        HttpClient httpClient = LazyValueFactory.httpClient;
        // The client is closed before the fields are cleared, so its resources are released and no
        // later caller finds a closed client in LazyValueFactory; a null client skips the close.
        if (httpClient != null) {
            httpClient.close();
        }
        LazyValueFactory.httpClient = null;
        LazyValueFactory.cachedValue = null;
        this.this$0.readinessCoordinator.startState.setValue(new ReadyState(LoginGraphDestinations.LoginGraph.INSTANCE, null));
        Logger logger = Logger.Companion;
        Severity severity = Severity.Info;
        // Logs only when the configured minimum severity is Info or lower.
        if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
            logger.processLog(severity, logger.getTag(), null, "AppReadinessCoordinator: Session ended — startDestination reset to LoginGraph");
        }
        // Relaunch the app from its launch intent, then end this process.
        Context context = this.this$0.appUtils.context;
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(268468224);
        } else {
            launchIntentForPackage = null;
        }
        // With no launch intent, the process still ends below, only without a relaunch.
        if (launchIntentForPackage != null) {
            context.startActivity(launchIntentForPackage);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        Runtime.getRuntime().exit(0);
        return kotlin.Unit.INSTANCE;
    }
}
