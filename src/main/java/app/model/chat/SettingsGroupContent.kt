/*
 * Draws the rows of one of two profile settings groups into a Column, chosen by variant. Variant 0
 * shows name, block or unblock, clear chat and report rows; any other value shows search and a
 * notifications toggle. Each row's click callback wraps onAction and is kept in the composer's
 * remembered slots, so the same instance is reused across recompositions until its inputs change.
 * GradientDivider calls sit between rows, never after the last one.
 */
package app.model.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.lazy.LazyFactory
import app.dispatch.ActionRunner
import app.threading.SettingsStrings
import view.component.otherViews.GradientDivider

/**
 * Content of the settings groups on the user profile screen; [variant] selects which group is drawn.
 */
class SettingsGroupContent private constructor(
    val variant: Int,
    val onAction: Function1<Any?, Any?>,
    val state: UserProfileState,
) : Function3<ColumnScope, Composer, Int, Unit> {

  /**
   * Passing onAction first selects variant 1, which falls into the else branch and draws the
   * search and notifications rows.
   */
  constructor(onAction: Function1<Any?, Any?>, state: UserProfileState) : this(1, onAction, state)

  /**
   * Passing state first selects variant 0, the four-row group. The two constructors differ only in
   * argument order, so swapping the arguments changes which group is drawn.
   */
  constructor(state: UserProfileState, onAction: Function1<Any?, Any?>) : this(0, onAction, state)

  operator override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    when (variant) {
      0 -> {
        // When the changed flags match this pattern and the composer says it may skip, the body is
        // skipped and the rows from the last composition stay in place.
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Trace start and end are both guarded by isTraceInProgress, so they only run, and pair
          // up, while a trace is active.
          if (isTraceInProgress()) {
            traceEventStart(
                -1005524730, changed, -1,
                "view.userprofile.UserProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserProfilePage.kt:233)")
          }
          val icon = LazyFactory.addIcon()
          val title = StringKeys.contactNameTitle.value
          // A null display name is passed on as an empty string, so the subtitle argument is never
          // null.
          val subtitle = state.displayName ?: ""
          val textColor = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).primary
          // Each start/endReplaceGroup pair gives one remembered callback its own slot. On first
          // composition rememberedValue returns Composer.Empty, so the callback is created and
          // stored; later it is rebuilt only when composer.changed reports a new onAction.
          composer.startReplaceGroup(5004770)
          val actionChanged = composer.changed(onAction)
          var eventDispatchAction = composer.rememberedValue()
          if (actionChanged || eventDispatchAction === Composer.Empty) {
            eventDispatchAction = EventDispatchAction(onAction, 10)
            composer.updateRememberedValue(eventDispatchAction)
          }
          composer.endReplaceGroup()
          SettingItemView(title, subtitle, icon, eventDispatchAction as Function0<Unit>, textColor, false, null, composer, 196608, 64)
          GradientDivider(null, Color(0UL), Dp(0f), false, composer, 3072, 7)
          val icon2 = LazyFactory.blockIcon()
          val contact = state.contact
          // A null contact or an unblocked contact shows the block title; only a contact with
          // isBlocked set shows unblock.
          val title2 = if (contact != null && contact.isBlocked) SettingsStrings.unblockTitle() else SettingsStrings.blockTitle()
          val textColor2 = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).error
          composer.startReplaceGroup(-1633490746)
          // This callback is keyed on both state and onAction because ActionRunner is built from
          // both. The non-short-circuit or makes both changed calls run every time, so each always
          // records its current value.
          val stateOrActionChanged = composer.changed(state) or composer.changed(onAction)
          var actionRunner = composer.rememberedValue()
          if (stateOrActionChanged || actionRunner === Composer.Empty) {
            actionRunner = ActionRunner(13, state, onAction)
            composer.updateRememberedValue(actionRunner)
          }
          composer.endReplaceGroup()
          SettingItemView(title2, null, icon2, actionRunner as Function0<Unit>, textColor2, false, null, composer, 0, 98)
          GradientDivider(null, Color(0UL), Dp(0f), false, composer, 3072, 7)
          val icon3 = LazyFactory.deleteIcon()
          val title3 = SettingsStrings.clearChatTitle()
          // The block, clear chat and report rows use the theme's error color, while the name row
          // above uses primary.
          val textColor3 = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).error
          composer.startReplaceGroup(5004770)
          val actionChanged2 = composer.changed(onAction)
          var eventDispatchAction2 = composer.rememberedValue()
          if (actionChanged2 || eventDispatchAction2 === Composer.Empty) {
            eventDispatchAction2 = EventDispatchAction(onAction, 11)
            composer.updateRememberedValue(eventDispatchAction2)
          }
          composer.endReplaceGroup()
          SettingItemView(title3, null, icon3, eventDispatchAction2 as Function0<Unit>, textColor3, false, null, composer, 0, 98)
          GradientDivider(null, Color(0UL), Dp(0f), false, composer, 3072, 7)
          val icon4 = LazyFactory.reportIcon()
          val title4 = StringKeys.reportTitle.value
          val textColor4 = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).error
          composer.startReplaceGroup(5004770)
          val actionChanged3 = composer.changed(onAction)
          var eventDispatchAction3 = composer.rememberedValue()
          if (actionChanged3 || eventDispatchAction3 === Composer.Empty) {
            eventDispatchAction3 = EventDispatchAction(onAction, 12)
            composer.updateRememberedValue(eventDispatchAction3)
          }
          composer.endReplaceGroup()
          SettingItemView(title4, null, icon4, eventDispatchAction3 as Function0<Unit>, textColor4, false, null, composer, 0, 98)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      else -> {
        // Every variant other than 0, including negative values, lands here, with the same skip
        // rule as the first branch.
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
                -1778566681, changed, -1,
                "view.userprofile.UserProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserProfilePage.kt:209)")
          }
          val icon5 = ChatResources.searchIcon.value
          val title5 = StringKeys.searchTitle.value
          composer.startReplaceGroup(5004770)
          val actionChanged = composer.changed(onAction)
          var eventDispatchAction4 = composer.rememberedValue()
          if (actionChanged || eventDispatchAction4 === Composer.Empty) {
            eventDispatchAction4 = EventDispatchAction(onAction, 15)
            composer.updateRememberedValue(eventDispatchAction4)
          }
          composer.endReplaceGroup()
          // The search row passes Color(0UL) as its text color instead of a theme color.
          SettingItemView(title5, null, icon5, eventDispatchAction4 as Function0<Unit>, Color(0UL), false, null, composer, 196608, 82)
          GradientDivider(null, Color(0UL), Dp(0f), false, composer, 3072, 7)
          val icon6 = ChatResources.notificationsIcon.value
          val title6 = StringKeys.muteNotificationsTitle.value
          // The muted flag is read from state each time this body runs.
          val isMuted = state.isNotificationsMuted
          composer.startReplaceGroup(5004770)
          val actionChanged2 = composer.changed(onAction)
          var actionCallbackWrapper = composer.rememberedValue()
          if (actionChanged2 || actionCallbackWrapper === Composer.Empty) {
            // The notifications row takes a one-argument callback, so onAction is wrapped in
            // ActionCallbackWrapper instead of a no-argument action.
            actionCallbackWrapper = ActionCallbackWrapper(onAction, 1)
            composer.updateRememberedValue(actionCallbackWrapper)
          }
          composer.endReplaceGroup()
          NotificationItemView(title6, icon6, isMuted, actionCallbackWrapper as Function1<Any?, Any?>, false, null, composer, 24576)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
    }
  }
}
