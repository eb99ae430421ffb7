/*
 * Runs a SEND_SMS permission check as a coroutine body. When checkEnabled is set, invokeSuspend
 * asks ContextCompat whether the permission is held. If it is, grantedAction runs and then
 * afterAction; otherwise the permission name goes to permissionRequester. With checkEnabled false,
 * nothing happens. create copies the captured values into a fresh instance bound to a new
 * completion, and invoke builds one that way and runs its body at once.
 */
package app.chat.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.compose.host.LauncherResultCallback;
import app.threading.ResultChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SendSmsPermissionCheck
	extends SuspendLambda
	implements Function2<Object, Object, Object> {
	public SendSmsPermissionCheck(boolean checkEnabled,
		Context context,
		Function0 grantedAction,
		Function0 afterAction,
		LauncherResultCallback permissionRequester,
		Continuation completion) {
		// Arity 2 matches the scope-and-continuation pair that invoke receives.
		super(2, completion);
		this.checkEnabled = checkEnabled;
		this.context = context;
		this.grantedAction = grantedAction;
		this.afterAction = afterAction;
		this.permissionRequester = permissionRequester;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		Function0 afterAction = this.afterAction;
		LauncherResultCallback resultCallback = this.permissionRequester;
		Continuation sendSmsPermissionCheckHolder = new SendSmsPermissionCheck(this.checkEnabled, this.context, this.grantedAction, afterAction, resultCallback, completion);
		return sendSmsPermissionCheckHolder;
	}

	@Override
	public final Object invoke(Object value1, Object value2) {
		Continuation completion = this.create((CoroutineScope)value1, (Continuation)value2);
		SendSmsPermissionCheck sendSmsPermissionCheckHolder = (SendSmsPermissionCheck)completion;
		Unit unit1 = Unit.INSTANCE;
		sendSmsPermissionCheckHolder.invokeSuspend(unit1);
		return unit1;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Passes the resumed value through ResultChecks before any permission work is done.
		ResultChecks.throwOnFailure(obj);
		Unit unit2 = Unit.INSTANCE;

		if(this.checkEnabled) {
			LauncherResultCallback launcherResultCallback = this.permissionRequester;
			int permissionStatus = ContextCompat.checkSelfPermission(this.context, "android.permission.SEND_SMS");
			// Zero is PackageManager.PERMISSION_GRANTED. On this path grantedAction always runs
			// before afterAction, and this is the only path on which afterAction runs.
			if(permissionStatus == 0) {
				this.grantedAction.invoke();
				this.afterAction.invoke();
			}
			else launcherResultCallback.onResult("android.permission.SEND_SMS");

		}
		return unit2;
	}

	public final boolean checkEnabled;
	public final Context context;
	public final Function0 grantedAction;
	public final Function0 afterAction;
	public final LauncherResultCallback permissionRequester;
}
