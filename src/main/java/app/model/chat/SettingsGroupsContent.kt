/*
 * Draws the rows of one settings group, chosen by variant. Variant 0 gives media and starred rows
 * for the user profile, 1 gives group media, starred and search rows, 2 gives a single add-members
 * row, and any other value gives exit and delete group rows. Each row's click callback wraps
 * onAction together with a fixed integer and is remembered in the composer, so recompositions
 * reuse it until onAction changes. Variant 0 uses SettingItemView with EventDispatchAction; the
 * group variants use settingItemView with ActionAdapter. GradientDivider calls sit between rows,
 * never after the last one.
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
import app.model.newgroup.ActionAdapter
import app.model.newgroup.settingItemView
import app.threading.SettingsStrings
import view.component.otherViews.GradientDivider

/**
 * Content of the settings groups on the user profile (variant 0) and group info (variants 1 and up) screens.
 */
class SettingsGroupsContent(
    val onAction: Function1<Any?, Any?>,
    val variant: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * The ColumnScope receiver is never read; rows are emitted straight into the caller's column
   * through the composer.
   */
  operator override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    when (variant) {
      0 -> {
        // Skips the whole body when the changed flags match this pattern and the composer allows
        // skipping, keeping the rows from the last composition.
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Trace calls run only while a trace is active, and each branch closes its own trace
          // event at the end.
          if (isTraceInProgress()) {
            traceEventStart(
                1918435710, changed, -1,
                "view.userprofile.UserProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserProfilePage.kt:194)")
          }
          val icon = ChatResources.mediaIcon.value
          val title = StringKeys.mediaTitle.value
          // On first composition rememberedValue returns Composer.Empty, so the
          // EventDispatchAction is created and stored. After that it is rebuilt only if
          // composer.changed reports a different onAction, which keeps the click callback instance
          // stable.
          composer.startReplaceGroup(5004770)
          val actionChanged = composer.changed(onAction)
          var eventDispatchAction = composer.rememberedValue()
          if (actionChanged || eventDispatchAction === Composer.Empty) {
            // The integer argument, 13 here and 14 for the starred row, is the only difference
            // between the two callback objects.
            eventDispatchAction = EventDispatchAction(onAction, 13)
            composer.updateRememberedValue(eventDispatchAction)
          }
          composer.endReplaceGroup()
          SettingItemView(title, null, icon, eventDispatchAction as Function0<Unit>, Color(0UL), false, null, composer, 0, 114)
          GradientDivider(null, Color(0UL), Dp(0f), false, composer, 3072, 7)
          val icon2 = ChatResources.starredIcon.value
          val title2 = StringKeys.starredTitle.value
          composer.startReplaceGroup(5004770)
          val actionChanged2 = composer.changed(onAction)
          var eventDispatchAction2 = composer.rememberedValue()
          if (actionChanged2 || eventDispatchAction2 === Composer.Empty) {
            eventDispatchAction2 = EventDispatchAction(onAction, 14)
            composer.updateRememberedValue(eventDispatchAction2)
          }
          composer.endReplaceGroup()
          SettingItemView(title2, null, icon2, eventDispatchAction2 as Function0<Unit>, Color(0UL), false, null, composer, 196608, 82)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // Variant 1 builds three group rows. Each remember block is keyed only on onAction, because
      // ActionAdapter is built from onAction and a constant.
      1 -> {
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
                2021991227, changed, -1,
                "view.group.info.GroupInfoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupinfoPage.kt:198)")
          }
          val icon3 = ChatResources.groupMediaIcon.value
          val title3 = StringKeys.groupMediaTitle.value
          composer.startReplaceGroup(5004770)
          val actionChanged = composer.changed(onAction)
          var actionAdapter = composer.rememberedValue()
          if (actionChanged || actionAdapter === Composer.Empty) {
            // The media, starred and search rows pass 2, 3 and 4 alongside the same onAction, so
            // each row's callback stays distinct.
            actionAdapter = ActionAdapter(onAction, 2)
            composer.updateRememberedValue(actionAdapter)
          }
          composer.endReplaceGroup()
          settingItemView(title3, icon3, actionAdapter as Function0<Unit>, Color(0UL), null, false, null, composer, 0, 120)
          GradientDivider(null, Color(0UL), Dp(0f), false, composer, 3072, 7)
          val icon4 = ChatResources.groupStarredIcon.value
          // The starred title comes from SettingsStrings, while the media and search titles are
          // read from StringKeys values.
          val title4 = SettingsStrings.groupStarredTitle()
          composer.startReplaceGroup(5004770)
          val actionChanged2 = composer.changed(onAction)
          var actionAdapter2 = composer.rememberedValue()
          if (actionChanged2 || actionAdapter2 === Composer.Empty) {
            actionAdapter2 = ActionAdapter(onAction, 3)
            composer.updateRememberedValue(actionAdapter2)
          }
          composer.endReplaceGroup()
          settingItemView(title4, icon4, actionAdapter2 as Function0<Unit>, Color(0UL), null, false, null, composer, 0, 120)
          GradientDivider(null, Color(0UL), Dp(0f), false, composer, 3072, 7)
          val icon5 = ChatResources.searchIcon.value
          val title5 = StringKeys.groupSearchTitle.value
          composer.startReplaceGroup(5004770)
          val actionChanged3 = composer.changed(onAction)
          var actionAdapter3 = composer.rememberedValue()
          if (actionChanged3 || actionAdapter3 === Composer.Empty) {
            actionAdapter3 = ActionAdapter(onAction, 4)
            composer.updateRememberedValue(actionAdapter3)
          }
          composer.endReplaceGroup()
          settingItemView(title5, icon5, actionAdapter3 as Function0<Unit>, Color(0UL), null, false, null, composer, 0, 120)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      // Variant 2 draws a single add-members row in the theme's primary color, so there is no
      // divider to place.
      2 -> {
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
                1185196284, changed, -1,
                "view.group.info.GroupInfoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupinfoPage.kt:218)")
          }
          val icon6 = LazyFactory.addIcon()
          val title6 = SettingsStrings.addMembersTitle()
          val textColor = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).primary
          composer.startReplaceGroup(5004770)
          val actionChanged = composer.changed(onAction)
          var actionAdapter4 = composer.rememberedValue()
          if (actionChanged || actionAdapter4 === Composer.Empty) {
            actionAdapter4 = ActionAdapter(onAction, 5)
            composer.updateRememberedValue(actionAdapter4)
          }
          composer.endReplaceGroup()
          // This is the only row in this file that passes true for the boolean argument after the
          // null.
          settingItemView(title6, icon6, actionAdapter4 as Function0<Unit>, textColor, null, true, null, composer, 196608, 80)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
      else -> {
        // Any variant other than 0, 1 or 2, including negative ones, draws the exit and delete
        // rows, both in the theme's error color.
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
                348401341, changed, -1,
                "view.group.info.GroupInfoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupinfoPage.kt:228)")
          }
          val icon7 = LazyFactory.blockIcon()
          val title7 = StringKeys.exitGroupTitle.value
          val textColor2 = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).error
          composer.startReplaceGroup(5004770)
          val actionChanged = composer.changed(onAction)
          var actionAdapter5 = composer.rememberedValue()
          if (actionChanged || actionAdapter5 === Composer.Empty) {
            // Exit and delete pass 6 and 7 to ActionAdapter, after the 5 used by add members, so
            // every group row gets its own value.
            actionAdapter5 = ActionAdapter(onAction, 6)
            composer.updateRememberedValue(actionAdapter5)
          }
          composer.endReplaceGroup()
          settingItemView(title7, icon7, actionAdapter5 as Function0<Unit>, textColor2, null, false, null, composer, 196608, 80)
          GradientDivider(null, Color(0UL), Dp(0f), false, composer, 3072, 7)
          val icon8 = LazyFactory.deleteIcon()
          val title8 = StringKeys.deleteGroupTitle.value
          val textColor3 = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).error
          composer.startReplaceGroup(5004770)
          val actionChanged2 = composer.changed(onAction)
          var actionAdapter6 = composer.rememberedValue()
          if (actionChanged2 || actionAdapter6 === Composer.Empty) {
            actionAdapter6 = ActionAdapter(onAction, 7)
            composer.updateRememberedValue(actionAdapter6)
          }
          composer.endReplaceGroup()
          settingItemView(title8, icon8, actionAdapter6 as Function0<Unit>, textColor3, null, false, null, composer, 196608, 80)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
    }
  }
}
