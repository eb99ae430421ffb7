/*
 * Packs a composable's two arguments and its changed flags into one object and, when invoked with
 * a Composer and an Integer, calls the screen or provider chosen by kind. Invoke casts the two
 * Object fields to whatever the selected case needs, so each kind must be built with matching
 * primary and secondary types or invoke throws ClassCastException. Most cases set the lowest flag
 * bit, pass the result through updateChangedFlags and return Unit.INSTANCE. Kinds 10 and 12 instead hand
 * the raw flags and the Integer to Koin helpers and return their result.
 */
package app.callback;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.chat.status.ConnectionStatus;

import app.cache.CacheBean;

import app.di2.PinUiState;
import app.di2.PrivacyPage;

import app.dispatch.ProfilePage;
import app.dispatch.ScreenState;

import app.login.CreateChatLockSecretCodeBodyContent;
import app.login.LoginHint;

import app.model.StoryListItem;

import app.nav.BackStackEntryResolver;

import app.preferences.PreferencesScreen;
import app.preferences.PreferencesState;

import app.providers2.ComposeProviders;

import app.resources.StateListContent;

import app.selectcontact.SelectContactForCallPageKt;
import app.selectcontact.SelectContactForCallState;

import app.splash.ProfileBean;
import app.splash.SplashScreenContent;

import app.storage.NotificationScreen;
import app.storage.StorageManagementState;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;

import chat.search.ChatSearchState;
import chat.search.ChatStatus;
import chat.search.HashtagScope;
import chat.search.HashtagSearchPageKt;
import chat.search.HashtagSearchUiState;

import entity.response.AuthEntity;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

import qrcode.AboutScreen;
import qrcode.QrCodeState;

import sessiondetails.SessionDetailsPage;
import sessiondetails.SessionDetailsState;

import view.HomePageKt;
import view.HomeState;
import view.LoginPageKt;
import view.LoginState;
import view.SettingsPageKt;
import view.StoryPageKt;
import view.StoryState;

import view.archivedChats.ArchivedChatsPageKt;
import view.archivedChats.ArchivedChatsState;

import view.shareMedia.ShareMediaPageKt;
import view.shareMedia.ShareMediaState;

import java.util.List;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
	// Selects which composable is invoked
	public final int kind;
	/**
	 * Primary normally holds the state or first argument and secondary the callback or content,
	 * but kind 15 passes them to its target in the reverse order.
	 */
	public final Object secondary;
	public final Object primary;
	/**
	 * Changed flags captured at construction and reused unchanged on every invoke, so repeated
	 * calls pass identical flags.
	 */
	public final int flags;

	/**
	 * Fixes kind 15, storing onAction as secondary and composable as primary; case 15 swaps them
	 * back when it calls ProvideDynamicIsland.
	 */
	public ComposableDispatcher(kotlin.jvm.functions.Function1 onAction, ComposableLambda composable, int flags) {
		this.kind = 15;
		this.secondary = onAction;
		this.primary = composable;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composerObj, Object num) {
		int kind = this.kind;
		// Both casts run before the switch, so a first argument that is not a Composer or a second
		// one that is not an Integer throws for every kind.
		Composer composer = (Composer) composerObj;
		Integer changedValue = (Integer) num;
		switch (kind) {
			// Cases 0 to 3, 6 to 9, 11, 19, 20, 22, 24, 26, 28 and default all pair a state object
			// in primary with a kotlin.jvm.functions.Function1 value in secondary.
			case 0:
				// intValue only unboxes and its value is discarded, so a null Integer throws
				// NullPointerException here.
				changedValue.intValue();
				// OR-ing 1 sets only the lowest bit before updateChangedFlags adjusts the value,
				// so stored flags 6 become 7 and stored flags 1 stay 1.
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				PermissionType.Screen((AppState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags);
				return Unit.INSTANCE;
			case 1:
				changedValue.intValue();
				int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				PrivacyPage.PrivacyScreen((PinUiState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags2);
				return Unit.INSTANCE;
			case 2:
				changedValue.intValue();
				int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ProfilePage.PermissionHandler((ScreenState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags3);
				return Unit.INSTANCE;
			case 3:
				changedValue.intValue();
				int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				LoginHint.Content((CreateChatLockSecretCodeBodyContent) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags4);
				return Unit.INSTANCE;
			case 4:
				// Cases 4, 5, 13 to 16, 21, 25 and 27 call getClass instead of intValue; both
				// serve only to fail on a null Integer.
				changedValue.getClass();
				int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				StateListContent.Content((SnapshotStateList) this.primary, (List) this.secondary, composer, updateChangedFlags5);
				return Unit.INSTANCE;
			case 5:
				changedValue.getClass();
				int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// Kind 5 needs a SaveableStateHolder as primary and a ComposableLambda as
				// secondary, and forwards them to b_2.e.
				android.support.v4.media.session.b_2.e((SaveableStateHolder) this.primary, (ComposableLambda) this.secondary, composer, updateChangedFlags6);
				return Unit.INSTANCE;
			case 6:
				changedValue.intValue();
				int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				AboutScreen.Screen((QrCodeState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags7);
				return Unit.INSTANCE;
			case 7:
				changedValue.intValue();
				int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ChatStatus.Screen((ChatSearchState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags8);
				return Unit.INSTANCE;
			case 8:
				changedValue.intValue();
				int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				HashtagSearchPageKt.hashtagSearchScreen((HashtagSearchUiState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags9);
				return Unit.INSTANCE;
			case 9:
				changedValue.intValue();
				int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				HashtagSearchPageKt.hashtagScopeTabs((HashtagScope) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags10);
				return Unit.INSTANCE;
			case 10:
				// Unlike the other cases, this one keeps the Integer and passes it on, and it
				// gives flags to KoinApplicationKt.g unmodified, with no low bit and no
				// updateChangedFlags. Whatever that call returns is returned as is.
				int changed = changedValue.intValue();
				KoinApplicationKt.KoinIsolatedContext((KoinApplication) this.primary, (kotlin.jvm.functions.Function2) this.secondary, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
				return kotlin.Unit.INSTANCE;
			case 11:
				changedValue.intValue();
				int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				SelectContactForCallPageKt.SelectContactForCallScreen((SelectContactForCallState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags11);
				return Unit.INSTANCE;
			case 12:
				int scopeChanged = changedValue.intValue();
				// koin-compose's OnKoinScope restart: the flags with bit 0 forced; the Integer is not used.
				KoinScopeKt.OnKoinScope((Scope) this.primary, (kotlin.jvm.functions.Function2) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
				return Unit.INSTANCE;
			case 13:
				changedValue.getClass();
				int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// Kinds 13 to 16 each wrap a ComposableLambda together with one provided value: a
				// language String, a Float font scale, a kotlin.jvm.functions.Function1 value, or a BackStackEntryResolver.
				ComposeProviders.ProvideAppLanguage((String) this.primary, (ComposableLambda) this.secondary, composer, updateChangedFlags12);
				return Unit.INSTANCE;
			case 14:
				changedValue.getClass();
				int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// Primary must be a boxed Float; a Double or an Integer stored here throws
				// ClassCastException.
				ComposeProviders.ProvideFontScale((Float) this.primary, (ComposableLambda) this.secondary, composer, updateChangedFlags13);
				return Unit.INSTANCE;
			case 15:
				changedValue.getClass();
				int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// The arguments go in the order secondary, then primary, which matches the
				// three-argument constructor that stores onAction in secondary.
				ComposeProviders.ProvideDynamicIsland((kotlin.jvm.functions.Function1) this.secondary, (ComposableLambda) this.primary, composer, updateChangedFlags14);
				return Unit.INSTANCE;
			case 16:
				changedValue.getClass();
				int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ComposeProviders.ProvideNavHostController((BackStackEntryResolver) this.primary, (ComposableLambda) this.secondary, composer, updateChangedFlags15);
				return Unit.INSTANCE;
			case 17:
				changedValue.intValue();
				int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// Kinds 17 and 18 take a kotlin.jvm.functions.Function0 value as secondary rather than a kotlin.jvm.functions.Function1 value.
				PreferencesScreen.Content((PreferencesState) this.primary, (kotlin.jvm.functions.Function0) this.secondary, composer, updateChangedFlags16);
				return Unit.INSTANCE;
			case 18:
				changedValue.intValue();
				int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				PreferencesScreen.SessionItem((AuthEntity.Session) this.primary, (kotlin.jvm.functions.Function0) this.secondary, composer, updateChangedFlags17);
				return Unit.INSTANCE;
			case 19:
				changedValue.intValue();
				int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				SessionDetailsPage.SessionDetailsScreen((SessionDetailsState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags18);
				return Unit.INSTANCE;
			case 20:
				changedValue.intValue();
				int updateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				HomePageKt.HomeScreen((HomeState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags19);
				return Unit.INSTANCE;
			case 21:
				changedValue.getClass();
				int updateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// Kinds 21 and 25 take a Modifier as secondary instead of a callback.
				HomePageKt.connectionStatusTitle((ConnectionStatus) this.primary, (Modifier) this.secondary, composer, updateChangedFlags20);
				return Unit.INSTANCE;
			case 22:
				changedValue.intValue();
				int updateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				LoginPageKt.LoginScreen((LoginState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags21);
				return Unit.INSTANCE;
			case 23:
				changedValue.intValue();
				int updateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// Both arguments here are resources: a StringResource and a DrawableResource.
				SettingsPageKt.helpItemView((StringResource) this.primary, (DrawableResource) this.secondary, composer, updateChangedFlags22);
				return Unit.INSTANCE;
			case 24:
				changedValue.intValue();
				int updateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				StoryPageKt.storyScreen((StoryState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags23);
				return Unit.INSTANCE;
			case 25:
				changedValue.getClass();
				int updateChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				StoryPageKt.storyItem((StoryListItem) this.primary, (Modifier) this.secondary, composer, updateChangedFlags24);
				return Unit.INSTANCE;
			case 26:
				changedValue.intValue();
				int updateChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ShareMediaPageKt.ShareMediaScreen((ShareMediaState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags25);
				return Unit.INSTANCE;
			case 27:
				changedValue.getClass();
				int updateChangedFlags26 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				// Pairs a ProfileBean with a CacheBean; neither of them is a callback.
				SplashScreenContent.Content((ProfileBean) this.primary, (CacheBean) this.secondary, composer, updateChangedFlags26);
				return Unit.INSTANCE;
			case 28:
				changedValue.intValue();
				int updateChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ArchivedChatsPageKt.archivedChatsScreen((ArchivedChatsState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags27);
				return Unit.INSTANCE;
			// Any kind outside 0 to 28 lands here and is treated as a StorageManagementState
			// screen. A mistyped kind therefore fails later with ClassCastException instead of
			// being rejected.
			default:
				changedValue.intValue();
				int updateChangedFlags28 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				NotificationScreen.Screen((StorageManagementState) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, updateChangedFlags28);
				return Unit.INSTANCE;
		}
	}

	/**
	 * General constructor. The caller must keep primary, secondary and kind consistent with the
	 * casts in invoke, since nothing checks them here.
	 */
	public ComposableDispatcher(Object primary, Object secondary, int flags, int kind) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
		this.flags = flags;
	}
}
