/*
 * Re-runs one of fifteen composables from a single Function2, each taking a boolean plus up to
 * three other stored values. Seven constructors fill the same five fields in different argument
 * orders. Three of them fix the kind (5, 9 and 11), and the rest take it from the caller. invoke
 * switches on kind, casts callback, target and modifier to whatever that composable expects, and
 * derives the flags from the stored changedBits. In many branches the field names do not match
 * what they hold: modifier may hold a Function1, a String, a Long or a PhoneNumberState, and
 * callback may hold a Modifier.
 */
package app.chat.ui;

import view.profilesetup.ProfileSetupPageKt;
import view.profilesetup.ProfileSetupState;

import view.LoginPageKt;
import view.LoginState;

import auth.verification.VerificationPage;
import auth.verification.VerificationState;

import app.call.CallPageKt;

import view.component.CallConfirmationDialog;
import view.component.ChatComponents;
import view.component.ChatInAppSearchBarKt;
import view.component.ConfirmActionDialogKt;
import view.component.ReplyPreviewKtKt;

import view.component.messageViews.SwipeToReplyKt;
import view.component.messageViews.VideoMessageItemKt;

import app.camera.review.ChatCaptureCameraScreenKt;

import app.group.info.NewGroupInfoPageKt;
import app.group.info.GroupMemberPermissions;

import view.newContact.NewContactPageKt;
import view.newContact.PhoneNumberState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dataModel.Message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ComposeLambdaWrapperTwo
	implements Function2
{
	/**
	 * Any value outside 0–13 reaches phoneNumberSection.
	 */
	public final int kind;

	/**
	 * Builds kind 5: callOrBack goes into callback, hangup into target, and isVideo is kept in
	 * isContact. Case 5 hands them to CallConfirmationDialog in that order.
	 */
	public ComposeLambdaWrapperTwo(Function0 callOrBack, Function0 hangup, Modifier.Companion modifier, boolean isVideo, int changedBits){
		this.kind=5;this.callback=callOrBack;this.target=hangup;this.modifier=modifier;this.isContact=isVideo;this.changedBits=changedBits;
	}

	/**
	 * Types callback as a Modifier, which suits kinds 1–4 and 12, where the value passed just
	 * before the Composer is a Modifier.
	 */
	public ComposeLambdaWrapperTwo(Object target, Object modifier, boolean isContact, Modifier callback, int changedBits, int kind){
		this.kind=kind;this.target=target;this.modifier=modifier;this.isContact=isContact;this.callback=callback;this.changedBits=changedBits;
	}

	public ComposeLambdaWrapperTwo(Object target, boolean isContact, Object modifier, Function0 callback, int changedBits, int kind){
		this.kind=kind;this.target=target;this.isContact=isContact;this.modifier=modifier;this.callback=callback;this.changedBits=changedBits;
	}

	/**
	 * Builds kind 9 from three Function0 values. invoke passes callback, then target, then
	 * modifier to showSaveToGalleryPermissionHost.
	 */
	public ComposeLambdaWrapperTwo(boolean isContact, Function0 callback, Function0 target, Function0 modifier, int changedBits){
		this.kind=9;this.isContact=isContact;this.callback=callback;this.target=target;this.modifier=modifier;this.changedBits=changedBits;
	}

	/**
	 * Builds kind 11: target holds the ComposableLambda that SwipeToReplyContainer receives last.
	 */
	public ComposeLambdaWrapperTwo(boolean isContact, Function0 callback, Modifier.Companion modifier, ComposableLambda target, int changedBits){
		this.kind=11;this.isContact=isContact;this.callback=callback;this.modifier=modifier;this.target=target;this.changedBits=changedBits;
	}

	/**
	 * Types callback as a Function, which fits kinds whose callback is a Function0 or Function1
	 * (0, 6, 7, 8, 10, 13 and 14).
	 */
	public ComposeLambdaWrapperTwo(boolean isContact, Object target, Function callback, Object modifier, int changedBits, int kind){
		this.kind=kind;this.isContact=isContact;this.target=target;this.callback=callback;this.modifier=modifier;this.changedBits=changedBits;
	}

	public ComposeLambdaWrapperTwo(boolean isContact, Object target, Object modifier, Object callback, int changedBits, int kind){
		this.kind=kind;this.isContact=isContact;this.target=target;this.modifier=modifier;this.callback=callback;this.changedBits=changedBits;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed){
		Composer composer = (Composer)composerObject;
		switch(this.kind){
			case 0:{
				// Setting bit 0 before updateChangedFlags is repeated unchanged in every branch.
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				PermissionRequestScreenKt.permissionRequestDialog(this.isContact, (Permission)this.target, (Modifier.Companion)this.modifier, (Function0)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
			case 1:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Kinds 1–3 share one shape: state as target, a Function1 stored in modifier, the
				// flag, and a Modifier stored in callback.
				ProfileSetupPageKt.ProfileSetupContent((ProfileSetupState)this.target, (Function1)this.modifier, this.isContact, (Modifier)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
			case 2:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				VerificationPage.verificationContent((VerificationState)this.target, (Function1)this.modifier, this.isContact, (Modifier)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
			case 3:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				LoginPageKt.LoginContent((LoginState)this.target, (Function1)this.modifier, this.isContact, (Modifier)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
			case 4:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Target and modifier must both be Strings, passed in that order.
				CallPageKt.CallHeader((String)this.target, (String)this.modifier, this.isContact, (Modifier)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
			case 5:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				CallConfirmationDialog.CallConfirmationDialog((Function0)this.callback, (Function0)this.target, (Modifier.Companion)this.modifier, this.isContact, composer, flags);
				return Unit.INSTANCE;
			}
			case 6:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Here the flag is passed second, after the ImageVector in target.
				ChatInAppSearchBarKt.SearchNavIcon((ImageVector)this.target, this.isContact, (String)this.modifier, (Function0)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
			case 7:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				ConfirmActionDialogKt.ConfirmDialogCheckRow(this.isContact, (String)this.target, (Function1)this.callback, (Modifier.Companion)this.modifier, composer, flags);
				return Unit.INSTANCE;
			}
			case 8:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Target must be a Message and modifier a Modifier.
				ReplyPreviewKtKt.ReplyPreview(this.isContact, (Message)this.target, (Function0)this.callback, (Modifier)this.modifier, composer, flags);
				return Unit.INSTANCE;
			}
			case 9:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				ChatComponents.showSaveToGalleryPermissionHost((Function0)this.callback, (Function0)this.target, (Function0)this.modifier, this.isContact, composer, flags);
				return Unit.INSTANCE;
			}
			case 10:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Modifier holds a Function1 and callback a Function0; both are passed after the
				// String target and the flag.
				ChatCaptureCameraScreenKt.CaptureCaptionBar((String)this.target, this.isContact, (Function1)this.modifier, (Function0)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
			case 11:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				SwipeToReplyKt.SwipeToReplyContainer(this.isContact, (Function0)this.callback, (Modifier.Companion)this.modifier, (ComposableLambda)this.target, composer, flags);
				return Unit.INSTANCE;
			}
			case 12:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Target and modifier must be Long objects, passed in that order after the flag.
				VideoMessageItemKt.videoBottomStartBadge(this.isContact, (Long)this.target, (Long)this.modifier, (Modifier)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
			case 13:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// The Function0 from callback comes before the Function1 kept in modifier.
				NewGroupInfoPageKt.GroupAccessSection(this.isContact, (GroupMemberPermissions)this.target, (Function0)this.callback, (Function1)this.modifier, composer, flags);
				return Unit.INSTANCE;
			}
			default:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Fallback for every unmatched kind: modifier must be a PhoneNumberState and
				// callback a Function1.
				NewContactPageKt.phoneNumberSection(this.isContact, (String)this.target, (PhoneNumberState)this.modifier, (Function1)this.callback, composer, flags);
				return Unit.INSTANCE;
			}
		}
	}

	public final Object callback;
	public final Object target;
	public final int changedBits;
	public final boolean isContact;
	public final Object modifier;
}
