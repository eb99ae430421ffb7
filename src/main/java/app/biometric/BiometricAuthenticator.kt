/*
 * Wraps Android biometric and fingerprint APIs around one stored context, and also provides an
 * emoji-metadata loader and a provider-graph builder. The usual path starts at
 * prepareAuthentication. It calls canAuthenticate to see whether any biometric or secure lock
 * screen exists, then picks an authenticator mask from BiometricManager results and hands it to
 * showPrompt. showPrompt may widen the mask once, validates the prompt settings, attaches a
 * PromptFragment by tag, and then shows the prompt, delays it, or starts credential confirmation.
 * authenticate is a separate path that goes straight through FingerprintManager, and most methods
 * dereference context with !!, so it must be set first.
 */
package app.biometric

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.biometric2.BiometricAuthCallback
import app.biometric2.BiometricType
import app.compare.MathUtils
import app.config.ConfigFactory
import app.integration.BiometricCryptoHolder
import app.factory.InstanceProvider
import app.font.AppColors
import app.inject.CachingProvider
import app.integration.AppUpdateAction
import app.dispatch.DispatchFunction
import app.integration.ThreadFactoryHelper
import app.model.PromptDetails
import app.os.CancellationHandle
import app.prompt.PromptFragment
import app.prompt.PromptViewModel
import app.prompt.ShowPromptRunnable
import app.provider.ModelProvider
import app.resources3.ResourceLoader
import app.resources2.StringResources
import app.scheduling.SchedulerFactory
import app.storage.ContextBoundFactory
import app.tasks.DispatchRunnable
import app.update.AppUpdateViewModel
import app.update.DefaultExecutorFactory
import app.upload.UploadFactory
import app.util.compat.CompatHelpers
import androidx.biometric.BiometricManager
import java.security.Signature
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.Mac

class BiometricAuthenticator : AppUpdateAction {
	/**
	 * Shared by every method and null after the no-argument constructor; in that state the methods
	 * using !! throw, and createDependencies throws IllegalStateException.
	 */
	@JvmField
	var context: Context? = null

	constructor()

	constructor(context: Context, marker: Char) {
		this.context = context
	}

	// Kinds 2 and 5 keep the application context, any other kind keeps the given context.
	constructor(context: Context, kind: Int) {
		// Keeping the application context for kinds 2 and 5 means showPrompt later finds no
		// FragmentActivity and reports through its handler instead of prompting.
		when (kind) {
			2 -> this.context = context.applicationContext
			5 -> this.context = context.applicationContext
			else -> this.context = context
		}
	}

	/**
	 * Runs the loader on a single background thread named "EmojiCompatInitializer".
	 *
	 * @param arg The callback that receives the loading result.
	 */
	override fun initialize(arg: androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) {
		val threadFactory = ThreadFactoryHelper("EmojiCompatInitializer", 0)
		// The pool has zero core threads, at most one thread and a 15 second keep-alive, so at
		// most one task runs at a time and others wait in the unbounded deque. With
		// allowCoreThreadTimeOut, the worker exits after 15 idle seconds.
		val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
		threadPoolExecutor.allowCoreThreadTimeOut(true)
		threadPoolExecutor.execute(DispatchRunnable(this, arg, threadPoolExecutor, 7))
	}

	/**
	 * Starts fingerprint authentication with the given crypto object (if any).
	 *
	 * @param crypto A holder of the cipher, signature or mac to use.
	 * @param cancel A signal used by the caller to cancel authentication.
	 * @param callback A callback for authentication events.
	 */
	fun authenticate(
		crypto: BiometricCryptoHolder?,
		cancel: CancellationHandle?,
		callback: androidx.core.hardware.fingerprint.FingerprintManagerCompat.AuthenticationCallback?
	) {
		var signal: CancellationSignal? = null
		var cryptoObject: FingerprintManager.CryptoObject? = null
		if (cancel != null) {
			// Locking on the handle lets only one caller create the platform signal, so every
			// caller reads the same signal afterwards.
			synchronized(cancel) {
				if (cancel.signal == null) {
					val newSignal = CancellationSignal()
					cancel.signal = newSignal
					// A cancel requested before any signal existed is replayed onto the new
					// signal, so authentication started with it is cancelled at once instead of
					// running.
					if (cancel.cancelled) {
						newSignal.cancel()
					}
				}
				signal = cancel.signal
			}
		}

		// On a device without the fingerprint feature this is null, and the method returns without
		// ever calling the callback.
		val mgr = getFingerprintManager(context!!)
		if (mgr != null) {
			if (crypto != null) {
				val cipher: Cipher? = crypto.cipher
				val signature: Signature? = crypto.signature
				val mac: Mac? = crypto.mac
				// Only one primitive is wrapped, checked in the order cipher, signature, mac; a
				// holder with none of them leaves cryptoObject null and authentication runs with
				// no crypto binding.
				if (cipher != null) {
					cryptoObject = FingerprintManager.CryptoObject(cipher)
				} else if (signature != null) {
					cryptoObject = FingerprintManager.CryptoObject(signature)
				} else if (mac != null) {
					cryptoObject = FingerprintManager.CryptoObject(mac)
				}
			}

			// Platform events reach the caller's compat callback through
			// FingerprintCallbackAdapter.
			mgr.authenticate(cryptoObject, signal, 0, FingerprintCallbackAdapter(callback), null)
		}
	}

	/**
	 * Picks the allowed authenticators from what the device offers and shows the prompt.
	 * Calls [type] instead if no authentication method is available.
	 */
	suspend fun prepareAuthentication(
		type: () -> Unit,
		promptInfo: () -> Unit,
		suffix: (String) -> Unit
	) {
		val ctx = context!!
		// When neither a biometric nor a secure lock screen is available, type runs and no prompt
		// is built.
		if (!canAuthenticate()) {
			type.invoke()
			return
		}
		val dependencies = BiometricManager.from(ctx)
		val mgr = ctx.getSystemService(Context.KEYGUARD_SERVICE)
		val keyguardManager: KeyguardManager? = if (mgr is KeyguardManager) mgr else null
		// 255: weak biometric
		var authenticators = 255

		// A canAuthenticate result of 0 means success, so this is true when either the weak (255)
		// or strong (15) class is usable.
		val hasStrong = dependencies.canAuthenticate(255) == 0 || dependencies.canAuthenticate(15) == 0
		val isDeviceSecure = (keyguardManager != null) && keyguardManager.isDeviceSecure

		// There are three outcomes: a usable biometric with a secure lock gives 33023, no usable
		// biometric gives 32768, and a biometric without a secure lock leaves 255.
		if (hasStrong && isDeviceSecure) {
			// Weak biometric or device credential
			authenticators = 33023
		} else if (!hasStrong) {
			// Device credential only
			authenticators = 32768
		}
		val negativeText = ResourceLoader.getString(StringResources.chatStringEighteen.value)
		val suffixStr = ResourceLoader.getString(StringResources.chatStringNineteen.value)
		// The fallback flag is true only without the credential bit 0x8000. For 255, 255 and
		// 0x8000 is 0, so showPrompt offers a negative button; for 33023 or 32768 the bit is set,
		// so no negative text is used.
		return showPrompt(
			authenticators,
			negativeText,
			suffixStr,
			(authenticators and 0x8000) == 0,
			type,
			promptInfo,
			suffix
		)
	}

	/**
	 * Builds the dependency graph for the set context.
	 */
	fun createDependencies(): AppUpdateViewModel {
		// Fails fast instead of building providers over a null context.
		val ctx = context ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")
		val view = AppUpdateViewModel()
		view.executorProvider = CachingProvider.of(DefaultExecutorFactory.instance)
		val contextFactory = InstanceProvider(ctx)
		view.contextProvider = contextFactory
		val creationFactory = ContextBoundFactory(contextFactory, 0)
		view.registryProvider = CachingProvider.of(DispatchFunction(3, contextFactory, creationFactory))
		// This reads back the provider assigned to contextProvider a few lines above, so that
		// assignment has to stay before these reads.
		val contextFactory1 = view.contextProvider
		view.schemaProvider = ContextBoundFactory(contextFactory1, 2)
		val packageProvider = CachingProvider.of(ContextBoundFactory(contextFactory1, 1))
		val schemaFactory = view.schemaProvider
		// The same storeProvider object is then passed in several roles to the scheduler, uploader
		// and model provider below, so they all receive one provider instance.
		val storeProvider = CachingProvider.of(DispatchFunction(14, schemaFactory, packageProvider))
		view.storeProvider = storeProvider
		val configFactory = ConfigFactory(9)
		val contextFactory2 = view.contextProvider
		val workScheduler = BiometricCryptoHolder(contextFactory2, storeProvider, configFactory, 24)
		val executorProvider = view.executorProvider
		val registryProvider = view.registryProvider
		val scheduler = SchedulerFactory()
		scheduler.executorProvider = executorProvider
		scheduler.registryProvider = registryProvider
		scheduler.workSchedulerProvider = workScheduler
		scheduler.storeProvider = storeProvider
		scheduler.guardProvider = storeProvider
		val uploader = UploadFactory(
			contextFactory2,
			registryProvider,
			storeProvider,
			workScheduler,
			executorProvider,
			storeProvider,
			storeProvider,
			3
		)
		val initializer = ModelProvider(executorProvider, storeProvider, workScheduler, storeProvider)
		// The runtime provider combines scheduler, uploader and initializer and is wrapped with
		// CachingProvider.of, like the executor, registry and store providers.
		view.runtimeProvider = CachingProvider.of(BiometricCryptoHolder(scheduler, uploader, initializer, 22))
		return view
	}

	/**
	 * Returns `true` if a biometric can be used or the device has a secure lock screen.
	 */
	fun canAuthenticate(): Boolean {
		val errors = mutableListOf<BiometricType>()
		val ctx = context!!
		// Check which biometric sensors the device has

		val dependencies = BiometricManager.from(ctx)
		// Biometric types are recorded only when weak or strong biometric authentication reports
		// success.
		if (dependencies.canAuthenticate(255) == 0 || dependencies.canAuthenticate(15) == 0) {
			val packageManager = ctx.packageManager
			val hasFingerprint = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
			val hasFaceAuthentication = packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)

			if (hasFingerprint) {
				errors.add(BiometricType.Fingerprint)
			}
			if (hasFaceAuthentication) {
				errors.add(BiometricType.Face)
			}
			if (!hasFingerprint && !hasFaceAuthentication) {
				errors.add(BiometricType.Fingerprint) // Default to Fingerprint if no biometric is present
			}
		}

		// Check for device lock
		val mgr = ctx.getSystemService(Context.KEYGUARD_SERVICE)
		val keyguardManager: KeyguardManager? = if (mgr is KeyguardManager) mgr else null
		val isDeviceSecure = (keyguardManager != null) && keyguardManager.isDeviceSecure
		// A secure lock screen alone is enough, so the method returns true on a device with a PIN,
		// pattern or password but no usable biometric.
		if (isDeviceSecure) {
			errors.add(BiometricType.ScreenLock)
		}
		// Only emptiness of the list matters; its contents and size do not affect the result.
		return !errors.isEmpty()
	}

	/**
	 * Shows the biometric prompt for the given authenticators, falling back to a weaker combination
	 * if needed. Calls [handler] directly when no prompt can be shown.
	 */
	suspend fun showPrompt(
		authenticators: Int,
		userFacingText: String,
		cancelLabel: String?,
		allowFallback: Boolean,
		dismissText: () -> Unit,
		errorMessage: () -> Unit,
		handler: (String) -> Unit
	) {
		val context = this.context
		val activity = context as? FragmentActivity
		// Only a FragmentActivity can host the prompt fragment and view model; any other context,
		// including an application context, ends here with the chatStringTwo text passed to
		// handler.
		if (activity == null) {
			handler.invoke(ResourceLoader.getString(StringResources.chatStringTwo.value))
			return
		}
		val readaImageText = ResourceLoader.getString(StringResources.chatStringTwo.value)
		val scanBarcode = ResourceLoader.getString(StringResources.chatStringThree.value)
		var authenticators = authenticators

		val dependencies = BiometricManager.from(activity)
		// There is one fallback step: an unavailable 15 becomes 255, and any other unavailable
		// mask becomes 33023. For example, 32768 on a device without a secure lock fails, then
		// 33023 is tried, and if that fails too, handler receives readaImageText.
		if (dependencies.canAuthenticate(authenticators) != 0) {
			authenticators = if (authenticators == 15) {
				255
			} else {
				33023
			}
			if (dependencies.canAuthenticate(authenticators) != 0) {
				handler.invoke(readaImageText)
				return
			}
		}
		val executor = CompatHelpers.getMainExecutor(activity)
		val authenticationCallback = BiometricAuthCallback(dismissText, errorMessage, handler, readaImageText)

		require(activity != null) { "FragmentActivity must not be null." }
		val fragmentManager = activity.supportFragmentManager
		val viewModelStore = activity.viewModelStore // Get the ViewModelStore
		val defaultViewModelProvider = activity.defaultViewModelProviderFactory // Default ViewModelProvider factory
		val defaultCreationExtras = activity.defaultViewModelCreationExtras // Extras for ViewModelProvider

		val viewModelProvider = ModelProvider(viewModelStore, defaultViewModelProvider, defaultCreationExtras)
		val viewModelClass = PromptViewModel::class
		val canonicalName = viewModelClass.qualifiedName ?: throw IllegalArgumentException(
			"Local and anonymous classes can not be ViewModels"
		)
		// The key uses the same format as the default ViewModelProvider key, so repeated calls
		// from one activity get the same view model and overwrite its executor and callback.
		val viewModels = viewModelProvider.get(
			viewModelClass,
			"androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
		) as PromptViewModel
		viewModels.executor = executor
		viewModels.callback = authenticationCallback

		// Negative text is dropped whenever the credential bit is set, because the check that
		// follows rejects negative text combined with device credential.
		val negativeText = if (!allowFallback || (authenticators and 0x8000) != 0) {
			null
		} else {
			scanBarcode
		}

		// The checks run in order: empty title, unsupported combination, then negative text and
		// credential set exactly one way. Any failure throws IllegalArgumentException after the
		// view model has already been updated.
		if (TextUtils.isEmpty(userFacingText)) {
			throw IllegalArgumentException("Title must be set and non-empty.")
		}
		if (!MathUtils.isSupportedCombination(authenticators)) {
			throw IllegalArgumentException(
				"Authenticator combination is unsupported on API ${Build.VERSION.SDK_INT}: ${
					when (authenticators) {
						15 -> "BIOMETRIC_STRONG"
						255 -> "BIOMETRIC_WEAK"
						32768 -> "DEVICE_CREDENTIAL"
						32783 -> "BIOMETRIC_STRONG | DEVICE_CREDENTIAL"
						33023 -> "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
						else -> authenticators.toString()
					}
				}"
			)
		}
		val isDeviceCredentialAllowed = authenticators != 0 && MathUtils.isDeviceCredentialAllowed(authenticators)
		if (TextUtils.isEmpty(negativeText) && !isDeviceCredentialAllowed) {
			throw IllegalArgumentException("Negative text must be set and non-empty.")
		}
		if (!TextUtils.isEmpty(negativeText) && isDeviceCredentialAllowed) {
			throw IllegalArgumentException(
				"Negative text must not be set if device credential authentication is allowed."
			)
		}
		val promptDetails = PromptDetails(authenticators, userFacingText, cancelLabel, negativeText)

		if (fragmentManager == null) {
			Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
			return
		}
		// Once state is saved a fragment transaction could be lost, so the method only logs and
		// returns.
		if (fragmentManager.isStateSaved) {
			Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
			return
		}
		val TAG = "androidx.biometric.BiometricFragment"
		// An existing fragment with this tag is reused, so repeated calls do not stack prompt
		// fragments.
		var fragment = fragmentManager.findFragmentByTag(TAG) as PromptFragment?
		if (fragment == null) {
			fragment = PromptFragment()
			val fragTransaction = fragmentManager.beginTransaction()
			fragTransaction.add(fragment, TAG)
			fragTransaction.commitAllowingStateLoss()
			// Running the transaction synchronously attaches the new fragment now, so
			// fragment.activity can be read right after.
			fragmentManager.executePendingTransactions()
		}
		val host = fragment.activity
		if (host == null) {
			Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
			return
		}
		fragment.viewModel.apply {
			promptInfo = promptDetails
			// A mask of 0 counts as 255 here. For example, 15 below API R gets a placeholder
			// crypto object, while 15 on R or later, or any other mask, gets null.
			val authTypes = if (authenticators == 0) {
				255
			} else {
				authenticators
			}
			cryptoObject = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
				&& authTypes == 15
			) {
				AppColors.placeholderCryptoObject()
			} else {
				null
			}

			credentialButtonText = if (fragment.usesCredentialButton()) fragment.getString(2131951689) else null
			// With a credential button and no usable weak biometric, credential confirmation
			// launches directly, and the return leaves showPrompt without showing the biometric
			// prompt.
			if (fragment.usesCredentialButton()) {
				val dependencies = BiometricManager.from(host)
				if (dependencies.canAuthenticate(255) != 0) {
					awaitingResult = true
					fragment.launchCredentialConfirmation()
					return
				}
			}

			// When the view model asks for a delay, ShowPromptRunnable is posted on the fragment's
			// handler 600 ms later instead of the prompt showing at once.
			if (!delayingPrompt) {
				fragment.showBiometricPrompt()
			} else {
				fragment.handler.postDelayed(
					/* r  = */ ShowPromptRunnable(fragment),
					/* delayMillis  = */ 600L
				)
			}
		}
	}

	companion object {
		/**
		 * Returns the fingerprint manager, or `null` if the device lacks the fingerprint feature.
		 */
		@JvmStatic
		fun getFingerprintManager(ctx: Context): FingerprintManager? = when {
			// Checking the feature first avoids asking for the fingerprint service on devices that
			// do not declare fingerprint hardware.
			ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> {
				ctx.getSystemService(FingerprintManager::class.java)
			}
			else -> null
		}
	}
}
