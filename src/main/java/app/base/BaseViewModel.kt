/*
 * Base for screen view models. Each one holds its state S in a StateFlow and sends one-off events
 * (errors, navigation, back, messages) over shared flows that the screen collects. State changes
 * go through updateState, which runs read-modify-write under a mutex. Coroutines started through
 * launchSafely send uncaught failures to ErrorHandler. The state flow is built lazily, so the
 * subclass's getInitialState runs on the first access to uiState, currentState or updateState
 * rather than while the base class is being constructed. The other version of this class,
 * app/screen/BaseViewModel.kt, used other names for the same members (createInitialState,
 * launchInViewModelScope, navigateBack, showMessage, sendEffect); they are kept here.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.SettingsHolder
import app.navigation.NavigateBack
import app.navigation.NavigateToScreen
import app.navigation.NavigateUpWithResultData
import app.navigation.PopToHome
import app.screen.NavigationRequest
import entity.ErrorEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import monitor.Analytics
import monitor.NoOpLogger
import navigation.NavDestinationRoute
import org.koin.core.context.GlobalContext

abstract class BaseViewModel<S> : ViewModel() {
    abstract fun getInitialState(): S

    /**
     * Built with the CoroutineExceptionHandler key, so a coroutine context holding it finds it as
     * its exception handler.
     */
    val exceptionHandler = ErrorHandler(CoroutineExceptionHandler, this)

    /**
     * The single mutable source of state; every read and write of the state goes through it.
     */
    private val mutableState by lazy { MutableStateFlow(getInitialState()) }

    /**
     * Also lazy, so merely declaring the read-only view never triggers getInitialState; the
     * first read does.
     */
    private val _uiState: Lazy<StateFlow<S>> = lazy { mutableState.asStateFlow() }

    /** The state for screens to collect. */
    val uiState: StateFlow<S>
        get() = _uiState.value

    /**
     * Gives a one-time snapshot; collect uiState to follow later changes.
     */
    val currentState: S
        get() = uiState.value

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * event, and events sent while nobody collects are lost.
     */
    private val _eventFlow: MutableSharedFlow<StatefulComponent> =
        MutableSharedFlow()

    val events = _eventFlow.asSharedFlow()

    /**
     * One-off effects use their own flow, separate from events, with the same no-replay behaviour.
     */
    private val effectFlow = MutableSharedFlow<NavigationRequest>()

    val effects = effectFlow.asSharedFlow()

    private val stateMutex = Mutex()

    /**
     * Telemetry is recorded before the emit, so the error is counted even if no screen is
     * collecting. Falls back to NoOpLogger when Analytics is not registered in Koin.
     */
    suspend fun emitError(error: ErrorEntity.Error) {
        val analytics = runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger)
        analytics.logDebug("ui", "shown error status ${error.responseCode}")

        _eventFlow.emit(HandleError(error))
    }

    /** Asks the screen to hide the keyboard. */
    suspend fun emitBack() {
        _eventFlow.emit(HideKeyboard)
    }

    suspend fun emitNavigation(navigationCommand: NavigationRequest) {
        _eventFlow.emit(Navigate(navigationCommand))
    }

    suspend fun emitNavigateHome() {
        emitNavigation(PopToHome)
    }

    suspend fun sendEffect(effect: NavigationRequest) {
        effectFlow.emit(effect)
    }

    suspend fun emitShowMessage(message: SettingsHolder) {
        _eventFlow.emit(ShowMessage(message))
    }

    suspend fun showMessage(message: SettingsHolder) = emitShowMessage(message)

    /**
     * Navigation from here is always single-top; the pop target and inclusive flag pass through as
     * given.
     */
    suspend fun navigate(
        destination: NavDestinationRoute,
        popUpToRoute: KClass<*>? = null,
        inclusive: Boolean = false
    ) {
        emitNavigation(
            NavigateToScreen(
                destination = destination,
                popUpToRoute = popUpToRoute,
                inclusive = inclusive,
                launchSingleTop = true
            )
        )
    }

    suspend fun showInfo(
        destination: NavDestinationRoute,
        popUpToRoute: KClass<*>? = null,
        inclusive: Boolean = false
    ) = navigate(destination, popUpToRoute, inclusive)

    /** Pops the current screen. */
    suspend fun navigateBack() {
        emitNavigation(NavigateBack)
    }

    suspend fun dispatchDismiss() = navigateBack()

    /**
     * Navigates up and hands the result string back under key for the previous screen to read.
     */
    suspend fun showAlert(
        key: String,
        result: String
    ) {
        emitNavigation(NavigateUpWithResultData(key = key, result = result))
    }

    /**
     * Runs in viewModelScope, so the job is cancelled when the view model is cleared, and uncaught
     * failures reach exceptionHandler.
     */
    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(exceptionHandler) { block() }
    }

    fun launchInViewModelScope(block: suspend CoroutineScope.() -> Unit): Job = launchSafely(block)

    /**
     * The transform runs under the mutex, so concurrent updates can't read the same old state and
     * lose a change. For example, two updates that each add 1 to a counter starting at 0 end at 2,
     * not 1. The old state is both the receiver and the argument, so callers may write
     * `copy(...)` or `it.copy(...)`. The transform must not call updateState: the mutex is not
     * reentrant.
     */
    suspend fun updateState(transform: S.(S) -> S) {
        stateMutex.withLock {
            val old = mutableState.value
            mutableState.value = old.transform(old)
        }
    }
}
