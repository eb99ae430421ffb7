/*
 * Re-runs one of thirty composables with two stored arguments, so one Function2 class can serve as
 * the recompose callback for many screens and components. The constructor records a target, a
 * content object, the caller's changed bits and a kind. invoke switches on kind, casts target and
 * content to the parameter types that composable expects, and passes on the Composer it receives.
 * Every branch derives its flags from the stored changedBits rather than from the second invoke
 * argument, and returns Unit. If kind and the stored objects' types do not match, the mismatch
 * only shows up as a ClassCastException when invoke runs.
 */
package app.chat.ui;

import view.personalize.PersonalizeState;
import view.personalize.PersonalizePage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import view.privacy.PrivacyPage;
import view.privacy.PrivacyState;

import app.profile.ProfilePageKt;
import app.profile.ProfileState;

import view.profilesetup.ProfileSetupPageKt;
import view.profilesetup.ProfileSetupState;

import app.qrcode.QRCodePageKt;
import app.qrcode.QRCodeState;

import app.chat2.ChatListState;
import app.chat2.ChatSearchPageKt;

import app.contactcall.SelectContactComponents;
import app.contactcall.SelectContactForCallState;

import app.ui.bubble.BubbleLayoutLocals;
import app.ui.bubble.CornerStyle;

import app.sessions.UserSessionsPageKt;
import app.sessions.SessionsUiState;

import view.sessions.sessionDetails.SessionDetailsPageKt;
import view.sessions.sessionDetails.SessionDetailsState;

import unnamed.AppNavHostKt;

import view.storageManagement.StorageManagementPageKt;
import view.storageManagement.StorageManagementState;

import app.model.chat.UserProfilePageKt;
import app.model.chat.UserProfileState;

import auth.verification.VerificationPage;
import auth.verification.VerificationState;

import app.model.webview.WebViewPageKt;
import app.model.webview.WebViewState;

import app.ui.WelcomePageKt;
import app.ui.SplashViewModel;

import view.HomePageKt;
import view.HomeState;
import view.LoginPageKt;
import view.LoginState;
import view.StoryPage;
import view.StoryState;

import view.appUpdate.AppUpdateUi;
import view.appUpdate.AppUpdatePageViewModel;

import app.install.ApkInstaller;

import view.archivedChats.ArchivedChatsPageKt;
import view.archivedChats.ArchivedChatsState;

import app.call.CallPageKt;

import view.callDetail.CallDetailPage;
import view.callDetail.CallDetailViewModel;

import app.navigation.NavActions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import entity.response.AuthEntity;

import java.util.List;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.KoinApplication;

import connection.ConnectionStatus;
import items.IndexedItem;

public final class ComposeLambdaWrapper
	implements Function2
{
	/**
	 * Selects the composable: 0 through 28 each have their own case. Any other value, negative
	 * ones included, reaches HistoryDateSection.
	 */
	public final int kind;

	/**
	 * Arguments are stored as given. changedBits is the changed mask captured when the wrapper was
	 * built, and it is reused on every invoke.
	 */
	public ComposeLambdaWrapper(Object target, Object content, int changedBits, int kind){
		this.kind=kind;this.target=target;this.content=content;this.changedBits=changedBits;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed){
		Composer composer = (Composer)composerObject;
		switch(this.kind){
			case 0:{
				// OR-ing in 1 sets the lowest bit of the stored mask before Compose's
				// updateChangedFlags rewrites it. Every case repeats this same computation, so a
				// newly added kind needs it too.
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Kinds 0 and 8 take a ComposableLambda as content, so they wrap caller-supplied
				// UI rather than an event handler.
				PermissionRequestScreenKt.permissionRequestScreen((Permission)this.target, (ComposableLambda)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 1:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Most screen kinds (1–7, 11, 13–16, 20, 22, 23 and 26) share one shape: a state
				// object as target and a Function1 as content.
				PersonalizePage.PersonalizeScreen((PersonalizeState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 2:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				PrivacyPage.PrivacyScreen((PrivacyState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 3:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				ProfilePageKt.ProfilePermissionHandler((ProfileState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 4:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				ProfileSetupPageKt.ProfileSetupScreen((ProfileSetupState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 5:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				QRCodePageKt.QRCodeScreen((QRCodeState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 6:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				ChatSearchPageKt.ChatSearchScreen((ChatListState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 7:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				SelectContactComponents.SelectContactForCallScreen((SelectContactForCallState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 8:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				BubbleLayoutLocals.ProvideCornerStyle((CornerStyle)this.target, (ComposableLambda)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 9:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Kinds 9 and 10 pass a Function0 as content, so the component receives a
				// no-argument callback.
				UserSessionsPageKt.deviceConnectionCard((SessionsUiState)this.target, (Function0)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 10:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				UserSessionsPageKt.deviceSessionItem((AuthEntity.Session)this.target, (Function0)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 11:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				SessionDetailsPageKt.SessionDetailsScreen((SessionDetailsState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 12:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Here the roles flip: content holds the NavActions, and target is a Function2
				// handed to AppNavHost.
				NavActions navActions = (NavActions)this.content;
				AppNavHostKt.AppNavHost((Function2)this.target, navActions, composer, flags);
				return Unit.INSTANCE;
			}
			case 13:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				StorageManagementPageKt.StorageManagementScreen((StorageManagementState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 14:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				UserProfilePageKt.UserProfileScreen((UserProfileState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 15:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				VerificationPage.verificationScreen((VerificationState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 16:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				WebViewPageKt.WebViewScreen((WebViewState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 17:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Expects a List as target and a Lifecycle.Event as content.
				android.support.v4.media.session.b_2.e((List)this.target, (androidx.lifecycle.Lifecycle.Event)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 18:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Target is a Function0 and content is the SplashViewModel, the reverse of the
				// state-first order the screens use.
				WelcomePageKt.WelcomePage((Function0)this.target, (SplashViewModel)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 19:{
				// The incoming argument must be an Integer here, or the unboxing throws. The flags
				// passed on still come from changedBits.
				int intValue = (Integer)changed;
				// Content must be a Function2, the nested composable given to KoinIsolatedContext
				// along with the KoinApplication in target.
				KoinApplicationKt.KoinIsolatedContext((KoinApplication)this.target, (Function2)this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
				return kotlin.Unit.INSTANCE;
			}
			case 20:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				HomePageKt.HomeScreen((HomeState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 21:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Kinds 21, 24 and 27 take a Modifier as content instead of a callback.
				HomePageKt.ConnectionStatusTitle((ConnectionStatus)this.target, (Modifier)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 22:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				LoginPageKt.LoginScreen((LoginState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 23:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				StoryPage.StoryScreen((StoryState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 24:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				StoryPage.StoryItem((IndexedItem)this.target, (Modifier)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 25:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Target is the AppUpdatePageViewModel and content is the ApkInstaller.
				AppUpdateUi.AppUpdatePage((AppUpdatePageViewModel)this.target, (ApkInstaller)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 26:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				ArchivedChatsPageKt.ArchivedChatsScreen((ArchivedChatsState)this.target, (Function1)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 27:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				CallPageKt.CallPortraitImage((String)this.target, (Modifier)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			case 28:{
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				// Kinds 27, 28 and the default all take a String target, so only the kind decides
				// which composable that string feeds.
				CallDetailPage.showCallDetail((String)this.target, (CallDetailViewModel)this.content, composer, flags);
				return Unit.INSTANCE;
			}
			default:{
				// Fallback for every unmatched kind; content must be a List.
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				CallDetailPage.HistoryDateSection((String)this.target, (List)this.content, composer, flags);
				return Unit.INSTANCE;
			}
		}
	}

	public final Object content;
	public final Object target;
	public final int changedBits;
}
