/*
 * Resumption frame for the owner's dispatch: invokeSuspend saves the resumed value, marks state,
 * and re-enters dispatch with itself as the continuation.
 */
package app.callback;

public final class SuspendStateMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public AppState first;
	public AppState second;
	public Object result;
	public int state;
	public final PersonalizeViewModel owner;

	public SuspendStateMachine(PersonalizeViewModel owner, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Flags the call as resumed for the state machine
		this.state |= Integer.MIN_VALUE;
		return this.owner.dispatch(null, this);
	}
}
