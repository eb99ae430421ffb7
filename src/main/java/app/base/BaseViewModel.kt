/*
 * Base for screen view models. Each one holds one UiState in a StateFlow and sends one-off events
 * (errors, navigation, back, messages) over shared flows that the screen collects. State changes
 * go through updateState, which runs read-modify-write under a mutex. Coroutines started through
 * launchSafely send uncaught failures to ErrorHandler. The state flow is built lazily, so the
 * subclass's getInitialState runs on the first access to uiState, residuals or updateState rather
 * than while the base class is being constructed.
 */
package app.base

import android.support.v4.media.session.b_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ErrorMessage
import app.model.PlainMessage
import app.navigation.AudioCallActionObject
import app.navigation.NavigateToScreen
import app.navigation.NavigateUpWithResultData
import app.navigation.ResumeLoadActionObject
import navigation.NavDestinationRoute as NavDestination
import app.telemetry.NetworkMonitor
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

abstract class BaseViewModel : ViewModel() {
    abstract fun getInitialState(): UiState

    /**
     * Built with the CoroutineExceptionHandler key, so a coroutine context holding it finds it as
     * its exception handler.
     */
    val exceptionHandler = ErrorHandler(CoroutineExceptionHandler, this)

    /**
     * The single mutable source of state; every read and write of UiState goes through it.
     */
    private val errorState by lazy { MutableStateFlow(getInitialState()) }

    private val _uiState: Lazy<StateFlow<UiState>>

    /**
     * Gives a one-time snapshot; collect residuals to follow later changes.
     */
    val uiState: UiState
        get() = _uiState.value.value

    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * event, and events sent while nobody collects are lost.
     */
    private val _eventFlow: MutableSharedFlow<StatefulComponent> =
        MutableSharedFlow()

    val events = _eventFlow.asSharedFlow()

    /**
     * Message intents use their own flow, separate from events, with the same no-replay behaviour.
     */
    private val _messageFlow: MutableSharedFlow<ForwardMessageIntent> = MutableSharedFlow()

    val messages = _messageFlow.asSharedFlow()

    private val stateMutex = Mutex()

    val residuals: StateFlow<UiState>
        get() = _uiState.value

    init {
        // Also lazy, so merely declaring the read-only view never triggers getInitialState; the
        // first read does.
        _uiState = lazy { errorState.asStateFlow() }
    }

    /**
     * Telemetry is recorded before the emit, so the error is counted even if no screen is
     * collecting.
     */
    suspend fun emitError(error: ErrorEntity.Error) {
        NetworkMonitor.getMonitor().recordEvent(
            "ui", "shown error status ${error.responseCode}"
        )

        _eventFlow.emit(HandleError(error))
    }

    suspend fun emitBack() {
        _eventFlow.emit(ChatLockEventBack)
    }

    suspend fun emitNavigation(navigationCommand: b_2) {
        _eventFlow.emit(Navigate(navigationCommand))
    }

    suspend fun emitNavigateHome() {
        _eventFlow.emit(Navigate(ResumeLoadActionObject))
    }

    suspend fun emitMessageEvent(event: ForwardMessageIntent) {
        _messageFlow.emit(event)
    }

    suspend fun emitShowMessage(message: ErrorMessage) {
        _eventFlow.emit(ShowMessage(message))
    }

    suspend fun emitMessage(message: PlainMessage) {
        _eventFlow.emit(ShowMessage(message))
    }

    /**
     * Navigation from here is always single-top; the pop target and inclusive flag pass through as
     * given.
     */
    suspend fun showInfo(
        destination: NavDestination,
        popUpToRoute: KClass<*>? = null,
        inclusive: Boolean = false
    ) {
        emitNavigation(
            NavigateToScreen(
                destination = destination,
                popUpToRoute = popUpToRoute,
                inclusive = inclusive,
                singleTop = true
            )
        )
    }

    suspend fun dispatchDismiss() {
        emitNavigation(AudioCallActionObject())
    }

    /**
     * Navigates up and hands the result string back under key for the previous screen to read.
     */
    suspend fun showAlert(
        key: String,
        result: String
    ) {
        emitNavigation(
            NavigateUpWithResultData(
                key = key,
                value = result
            )
        )
    }

    /**
     * Runs in viewModelScope, so the job is cancelled when the view model is cleared, and uncaught
     * failures reach exceptionHandler.
     */
    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(exceptionHandler) { block() }
    }

    /**
     * The transform runs under the mutex, so concurrent updates can't read the same old state and
     * lose a change. For example, two updates that each add 1 to a counter starting at 0 end at 2,
     * not 1.
     */
    suspend fun updateState(transform: UiState.() -> UiState) {
        stateMutex.withLock {
            errorState.value = errorState.value.transform()
        }
    }
}
