/*
 * Bundles four unrelated no-argument UI actions into one Function0, choosing the action by kind
 * each time invoke runs. Each constructor stores a callback, a target and a flag. invoke casts
 * them back to whatever its branch needs, so the stored objects must match the kind, and every
 * branch returns Unit.
 */
package app.chat.ui;

import app.core.VisibilityState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.navigation.NavActions;

import chat.AttachmentDownloads;
import chat.SheetDismissed;

import androidx.compose.runtime.MutableState;

import view.component.messageViews.ViewMode;

public final class ActionLambdaWrapper
	implements Function0
{
	/**
	 * Fixed at construction: the first constructor sets 2, the second sets 1, and the third uses
	 * whatever the caller passes.
	 */
	public final int kind;

	public ActionLambdaWrapper(Function0 callback, Function1 target, boolean unblock){
		this.kind=2;this.unblock=unblock;this.target=target;this.callback=callback;
	}

	public ActionLambdaWrapper(Function1 callback, boolean unblock, Function1 target){
		this.kind=1;this.callback=callback;this.unblock=unblock;this.target=target;
	}

	public ActionLambdaWrapper(boolean unblock, Function0 callback, Object target, int kind){
		this.kind=kind;this.unblock=unblock;this.callback=callback;this.target=target;
	}

	@Override
	public final Object invoke(){
		switch(this.kind){
			case 0:
				if(this.unblock){
					((Function0)this.callback).invoke();
				}
				else{
					((VisibilityState)(this.target)).setVisible(true);
				}
				return Unit.INSTANCE;
			// The flag picks the word sent to the callback: true sends "unblock" and false sends
			// "block". The target is then always called with false.
			case 1:{
				String action = this.unblock ? "unblock" : "block";
				((Function1)this.callback).invoke(action);
				((Function1)(this.target)).invoke(Boolean.FALSE);
				return Unit.INSTANCE;
			}
			case 2:{
				// With the flag set, only AttachmentDownloads reaches the handler. Otherwise the
				// callback runs first and SheetDismissed is sent after it.
				Function1 onEvent = (Function1)this.target;
				if(this.unblock){
					onEvent.invoke(AttachmentDownloads.INSTANCE);
				}
				else{
					((Function0)this.callback).invoke();
					onEvent.invoke(SheetDismissed.INSTANCE);
				}
				return Unit.INSTANCE;
			}
			default:{
				// Every kind other than 0, 1 and 2 lands here.
				MutableState viewMode = (MutableState)this.target;
				// Leave the gallery for the album stack instead of navigating away
				if((ViewMode)viewMode.getValue() == ViewMode.Gallery && this.unblock){
					viewMode.setValue(ViewMode.AlbumStack);
				}
				else{
					((NavActions)this.callback).invoke();
				}
				return Unit.INSTANCE;
			}
		}
	}

	public final Object target;
	public final Function callback;
	public final boolean unblock;
}
