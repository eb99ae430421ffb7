package app.screen

import app.base.UiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import dordero.NavigateToScreen
import dordero.NavigateUp
import destinations.Destination
import entity.ErrorEntity
import kotlin.reflect.KClass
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
import message.ErrorState
import message.TextMessage
import monitor.Analytics
import monitor.NoOpLogger
import org.koin.core.context.GlobalContext

/**
 * Базовый класс ViewModel с состоянием.
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * The handler keeps this view model to read its class name when reporting.
     */
    private val exceptionHandler = CoroutineErrorHandler(this)

    /**
     * Состояние UI ленивое.
     */
    private val stateLazy: Lazy<MutableStateFlow<UiState>> = lazy {
        // Because this is lazy, createInitialState runs on first access and not during the base
        // constructor, before subclass properties are set.
        MutableStateFlow(createInitialState())
    }

    /**
     * Состояние UI для наблюдения.
     */
    private val stateFlowLazy: Lazy<StateFlow<UiState>> = lazy {
        stateLazy.value.asStateFlow()
    }

    /**
     * Публичное поле: Состояние UI для наблюдения.
     */
    val stateFlow: StateFlow<UiState>
        get() = stateFlowLazy.value

    /**
     * Текущее состояние UI.
     */
    val state: UiState
        get() = stateFlow.value

    /**
     * Ручная отправка события ошибки.
     */
    suspend fun emitError(error: ErrorEntity.Error) {
        // Falls back to NoOpLogger when Analytics is not registered in Koin.
        val analytics = runCatching { GlobalContext.get().get<Analytics>() }.getOrDefault(NoOpLogger)
        analytics.logDebug("ui", "shown error status ${error.responseCode}")
        // The shared flow has no replay or buffer. emit suspends until every current subscriber
        // takes the event, and with no subscribers the event is dropped.
        eventFlow.emit(HandleError(error))
    }

    suspend fun reload() {
        // The screen handler maps DownloadError only to hiding the keyboard.
        eventFlow.emit(DownloadError)
    }

    // одноразовые события и навигация (для всех экранов)

    /**
     * События экрана.
     */
    private val eventFlow = MutableSharedFlow<StateHolder>()

    /**
     * Публичный поток событий экрана, на который подписываемся
     */
    val events = eventFlow.asSharedFlow()

    /**
     * Запускает корутину во viewModelScope с хендлером ошибок
     * */
    fun launchInViewModelScope(
        block: suspend CoroutineScope.() -> Unit,
    ): Job = viewModelScope.launch(exceptionHandler) {
        // Uncaught exceptions go to CoroutineErrorHandler. The job is cancelled together with
        // viewModelScope.
        block()
    }

    suspend fun navigate(navigationCommand: CommonUtils) {
        eventFlow.emit(Navigate(navigationCommand = navigationCommand))
    }

    /**
     * Навигация на экран с launchSingleTop.
     */
    suspend fun navigateToScreen(
        destination: Destination,
        popUpToRoute: KClass<*>? = null,
        inclusive: Boolean = false,
    ) {
        // Always passes launchSingleTop = true.
        navigate(NavigateToScreen(destination, popUpToRoute, inclusive, true))
    }

    /**
     * Отправляет событие для навигации назад.
     */
    suspend fun navigateBack() {
        navigate(NavigateUp)
    }

    /**
     * Одноразовые эффекты
     */
    private val effectFlow = MutableSharedFlow<NavigationRequest>()
    val effects = effectFlow.asSharedFlow()

    suspend fun sendEffect(effect: NavigationRequest) {
        // Effects use a separate stream from events, with the same drop-when-unsubscribed
        // behaviour.
        effectFlow.emit(effect)
    }

    /**
     * Отправка сообщения на экран.
     */
    suspend fun showMessage(message: ErrorState) {
        eventFlow.emit(ShowMessage(message = message))
    }

    suspend fun showMessageData(message: TextMessage) {
        eventFlow.emit(ShowMessage(message = message))
    }

    /**
     * Создает начальное состояние для экрана.
     * Обязательно к реализации в дочерних классах.
     * */
    abstract fun createInitialState(): UiState

    /**
     * Мьютекс для синхронизации обновлений состояния.
     */
    private val mutex = Mutex()

    /**
     * Обновляет состояние в потокобезопасном режиме.
     * Используем *мьютекс* для предотвращения одновременных обновлений
     *
     * @param block Лямбда, изменяющая текущее состояние.
     */
    suspend fun updateState(block: (UiState) -> UiState) {
        // The read and the write happen under one lock, so concurrent updates don't overwrite each
        // other. block must not call updateState, because Mutex is not reentrant and would
        // deadlock.
        mutex.withLock {
            stateLazy.value.value = block(stateLazy.value.value)
        }
    }
}
