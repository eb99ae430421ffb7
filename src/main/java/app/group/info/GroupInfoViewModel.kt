/*
 * Keeps the group-info screen state, reads its navigation arguments from saved state and starts a
 * loader as soon as it is built. onEvent is the single entry point. It launches a coroutine in
 * viewModelScope and, depending on the event, updates state, sends a one-off effect, starts a
 * group creation task or navigates back.
 */
package app.group.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.media4.MediaUtils
import app.contactcall.ContactStateReducer
import view.archivedChats.StateUpdater
import kotlinx.coroutines.launch
import navigation.destinations.ChatGraphDestinations
import repository.ChatRepository
import repository.ContactRepository

/**
 * State changes go through updateState and one-off UI effects go through sendEffect.
 */
class GroupInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val chatRepository: ChatRepository,
    private val contactRepository: ContactRepository
) : BaseViewModel<NewGroupInfoState>() {

    /**
     * Declared before init, so it is decoded before the loader is launched, and it is decoded once
     * per view model.
     */
    private val args: ChatGraphDestinations.GroupInfoDestination = MediaUtils.decodeFromSavedState(savedStateHandle, ChatGraphDestinations.GroupInfoDestination::class)

    init {
        launchInViewModelScope(
            SelectedContactsLoader(this)
        )
    }

    /**
     * Reached only through onEvent, so it runs inside that event's coroutine, and the state update
     * is applied before the effect is sent.
     */
    private suspend fun loadInitialData() {
        updateState(okio.internal.a_2(15))

        sendEffect(AppColors)

    }

    override fun getInitialState() = NewGroupInfoState(
        permissions = GroupMemberPermissions(false, false, false, false)
    )

    fun onEvent(event: GroupInfoEvent) {
        viewModelScope.launch {
            when (event) {
                is OnGroupNameChanged -> updateState(StateUpdater(event.name, 19))
                is OnGroupDescriptionChanged -> updateState(StateUpdater(event.description, 20))

                is OnGroupImageSelected -> {
                    // A null uri, which index 0 of GroupInfoCallbacks can pass, sends no cropper
                    // effect.
                    event.uri?.let { uri ->
                        sendEffect(ShowImageCropper(uri))
                    }
                }

                is OnGroupImageUrlChanged -> updateState(StateUpdater(event.name, 21))

                is OnTogglePermission -> updateState(k5.a_2(event.option, 15))

                is OnRemoveMember -> updateState(ContactStateReducer(event.contact, 5))

                PipPositionEffect -> updateState(okio.internal.a_2(13))

                // This is the event GroupInfoCallbacks sends for PhotoOption.TakePhoto.
                CommonLambdaHolder -> loadInitialData()

                BubbleLayoutEngine -> updateState(okio.internal.a_2(16))

                CallConsumeRequestCompanion -> updateState(okio.internal.a_2(11))

                ActionRequest -> updateState(okio.internal.a_2(12))

                ContentWidthMode -> updateState(okio.internal.a_2(17))

                is AddToQueueContinuation -> updateState(CallStateController(event, 0))

                is StateChangeEvent -> updateState(CallStateController(event, 1))


                ItemPlacement -> updateState(okio.internal.a_2(14))

                // Starts the creation task as its own launch instead of running it inside this
                // event's coroutine.
                AppUpdateAction -> launchInViewModelScope(
                    GroupChatCreationTask(this@GroupInfoViewModel)
                )

                AuthenticationHandler -> emitNavigateBack()
            }
        }
    }
}
