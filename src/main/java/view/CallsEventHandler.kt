/*
 * Turns each screen event into CallsViewModel actions: reloading, permission checks, state
 * changes, navigation and deletion. Events are matched in a fixed chain, object events by equality
 * and data-carrying events by type. Each branch returns after acting, so at most one branch runs,
 * and an event that matches none is ignored. Most branches replace the UI state through
 * updateState, either with a copy of the current CallsState or by toggling a selection on it.
 */
package view

import androidx.core.content.edit
import dataModel.Call
import navigation.destinations.CallsGraphDestinations
import app.util.StringUtils

internal suspend fun CallsEventHandler(event: CallsEvent, owner: CallsViewModel) {
    if (event == CallsEvent.LoadCalls) {
        // Loading runs in its own coroutine through launchSafely, so this handler returns without
        // waiting while CallsLoader collects the call flow.
        owner.launchSafely { CallsLoader(owner) }
        return 
    } else {
        if (event == CallsEvent.Resume) {
            owner.callRepository.markMissedCallsSeen()
            owner.checkIncomingCallPermission()
            return 
        } else {
            if (event == CallsEvent.IncomingCallPermissionContinue) {
                owner.updateState {
                    copy(incomingCallPermissionStep = null)
                }
                owner.incomingCallDisplayAccess.requestAccess()
                return 
            } else {
                if (event == CallsEvent.IncomingCallPermissionDismiss) {
                    // Stores the dismissal time, in milliseconds, under prompt_dismissed_at_ms in
                    // the access helper's preferences, then returns the screen to Loaded.
                    owner.incomingCallDisplayAccess.prefs.edit {
                        putLong(
                            "prompt_dismissed_at_ms",
                            System.currentTimeMillis(),
                        )
                    }
                    owner.updateState {
                        copy(incomingCallPermissionStep = null)
                    }
                    return 
                } else {
                    if (event is CallsSearchTextChanged) {
                        val text = event.text
                        // The current state must hold a List<Call>, or the cast throws; grouping
                        // runs on the whole list, filtering runs on the grouped result, and the
                        // text, groups and filtered calls are stored together.
                        val list = owner.state.value as List<Call>
                        val grouped = owner.groupCalls(list)
                        val filtered = owner.filterCallGroups(text, grouped)
                        owner.updateState {
                            copy(searchText = text, callGroups = grouped, filteredCallGroups = filtered)
                        }
                        return 
                    } else {
                        if (event is OnClickCall) {
                            val call = event.call
                            // While any call is selected, a tap toggles that call's selection
                            // instead of opening its details, so once selection has started it
                            // goes on with plain taps.
                            if (owner.currentState.hasSelectedCalls) {
                                val id = call.id
                                owner.updateState {
                                    it.toggleSelection(id)
                                }
                                return 
                            }
                            val id = call.id
                            // A blank id has no detail destination, so the tap does nothing.
                            if (!StringUtils.isBlank(id)) {
                                owner.showInfo(CallsGraphDestinations.CallDetailDestination(id))
                                return 
                            } else {
                                return 
                            }
                        } else {
                            if (event is OnLongClickCall) {
                                // A long press always toggles selection, whether or not any call
                                // is already selected.
                                val id = event.call.id
                                owner.updateState {
                                    it.toggleSelection(id)
                                }
                                return 
                            } else {
                                if (event is OnClickCallIcon) {
                                    owner.onCallClicked(event.call)
                                    return 
                                } else {
                                    if (event == CallsEvent.DismissNoInternetDialog) {
                                        owner.updateState {
                                            copy(showNoInternetDialog = false)
                                        }
                                        return 
                                    } else {
                                        if (event == CallsEvent.NewCall) {
                                            owner.showInfo(CallsGraphDestinations.SelectContactForCallDestination)
                                            return 
                                        } else {
                                            if (event == CallsEvent.ClearList) {
                                                owner.updateState {
                                                    copy(selectedCallIds = emptySet())
                                                }
                                                return 
                                            } else {
                                                if (event == CallsEvent.DeleteSelected) {
                                                    owner.deleteSelectedCalls()
                                                    return 
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
