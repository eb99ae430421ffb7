/*
 * Starts camera setup from a coroutine without suspending. It fetches the shared camera provider
 * future for the Context and registers one of two listeners on it, which run on the main executor
 * once the future completes. The MutableStates are read in order: a FilePathProvider in
 * cameraStateA wins; otherwise a ViewfinderState in cameraStateC is needed. cameraStateB is set to
 * false on either path before the listener is added, and is left alone when nothing is scheduled.
 * bindUseCases separately gathers a bottom bar and use case bindings into a CameraPipelineState.
 */
package app.chat.camera;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.runnable.TaskRunnable;
import app.core.AppUtils;
import app.util.CameraBindRunnable;
import app.util.CameraPipelineState;
import app.util.ComposeBottomBar;
import app.util.NavigationBean;
import app.util.UseCaseBinding;
import app.util.UseCaseGroupBuilder;
import app.task.CameraController;
import compat.ContextUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.AppLog;
import kotlin.coroutines.Continuation;
import future.ProviderFuture;
import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.coroutines.CoroutineScope;
import provider.CameraProviderHolder;
import kotlin.ResultKt;
import viewfinder.ViewfinderState;

// ===== CameraBindContinuation =====
public final class CameraBindContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the value it receives, then cast to CoroutineScope in invokeSuspend and
     * given to the TaskRunnable; it stays null in an instance built only by the constructor.
     */
    public Object scope; // CoroutineScope
    public final Context context;
    public final MutableState cameraStateA;
    public final MutableState cameraStateB;
    public final MutableState cameraStateC;
    public final NavigationBean useCaseGroup;
    public final CameraController cameraStatus;
    public final LifecycleOwner lifecycleOwner;
    public final MutableState bindingState;

    public CameraBindContinuation(Context context, MutableState a, MutableState b, MutableState c, NavigationBean group, CameraController status,
                           LifecycleOwner lifecycleOwner, MutableState bindingState, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.cameraStateA = a;
        this.cameraStateB = b;
        this.cameraStateC = c;
        this.useCaseGroup = group;
        this.cameraStatus = status;
        this.lifecycleOwner = lifecycleOwner;
        this.bindingState = bindingState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies every captured field into a new instance and stores the value as its scope;
        // invoke relies on this before it calls invokeSuspend.
        CameraBindContinuation cont = new CameraBindContinuation(context, cameraStateA, cameraStateB, cameraStateC, useCaseGroup, cameraStatus, lifecycleOwner, bindingState, completion);
        cont.scope = value;
        return cont;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CameraBindContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) scope;
        CameraProviderHolder holder = CameraProviderHolder.instance;
        // One future serves both branches, and its listeners run later on the main executor, so
        // the camera is not yet bound when this method returns Unit.
        ProviderFuture cameraProviderFuture = AppUtils.obtainSharedCache(context);
        int marker = CaptureComposablesKt.stableMarker;
        FilePathProvider registry = (FilePathProvider) cameraStateA.getValue();
        // A non-null path provider takes precedence: cameraStateC is not read at all, and a
        // TaskRunnable built with 5, the scope and the future is added instead.
        if (registry != null) {
            cameraStateB.setValue(false);
            cameraProviderFuture.addListener(new TaskRunnable(5, coroutineScope, cameraProviderFuture), ContextUtils.getMainExecutor(context));
            return Unit.INSTANCE;
        }

        ViewfinderState viewfinderState = (ViewfinderState) cameraStateC.getValue();
        // With no viewfinder there is nothing to bind to, so it returns early and cameraStateB
        // keeps its earlier value.
        if (viewfinderState == null) {
            return Unit.INSTANCE;
        }
        cameraStateB.setValue(false);

        // The runnable is given the future together with the viewfinder, use case group,
        // controller, owner, bindingState and cameraStateB, so it can do the binding once the
        // provider is ready.
        CameraBindRunnable runnable = new CameraBindRunnable(cameraProviderFuture, viewfinderState, useCaseGroup, cameraStatus, lifecycleOwner, bindingState, cameraStateB);
        cameraProviderFuture.addListener(runnable, ContextUtils.getMainExecutor(context));

        return Unit.INSTANCE;
    }

    public static final CameraPipelineState bindUseCases(ComposeBottomBar bottombar, UseCaseBinding... useCases) {
        UseCaseGroupBuilder builder = new UseCaseGroupBuilder();
        // A null bottom bar leaves the builder's own viewPort value in place.
        if (bottombar != null) builder.viewPort = bottombar;
        for (UseCaseBinding binding : useCases) builder.useCases.add(binding);

        ArrayList useCaseList = builder.useCases;
        // The emptiness check goes to AppLog.require with the message shown, so passing no
        // bindings does not build a pipeline silently.
        AppLog.require(!useCaseList.isEmpty(), "UseCase must not be empty.");
        ArrayList effectList = builder.effects;
        Iterator it = effectList.iterator();
        if (it.hasNext()) {
            it.next().getClass();
            throw new ClassCastException();
        }
        // The builder's viewPort, use case list and effect list are passed on as they are,
        // together with the constant 1.
        return new CameraPipelineState(builder.viewPort, useCaseList, effectList, 1);
    }
}
