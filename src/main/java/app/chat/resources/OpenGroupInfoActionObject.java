/*
 * Maps an integer fixed at construction to one chat string resource, built fresh on each call. The
 * constructor stores the index and invoke() switches on it to pick a key. That key is paired with
 * one or two ResourceItem objects, each naming a generated strings.commonMain.cvr file.
 * Two-entry cases pair an en LanguageQualifier entry with a default entry and pass the array to
 * SetsKt.setOf. Single-entry cases pass the one default entry to SetsKt.setOf. No
 * state is shared across calls apart from the final index, so invoke() may be called any number of
 * times and in any order.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Function0 so a caller can hold an argument-free deferred call. invoke() is typed to
 * return Object, yet every branch below returns a StringResource.
 */
public final class OpenGroupInfoActionObject implements Function0 {
   /**
    * Read on every invoke() to pick the switch branch; being final, one instance always yields the
    * same key. Values 0 through 28 have their own case, and every other value, negatives included,
    * falls to the default branch.
    */
   public final int index;

   /**
    * Stores the index without any range check, so an out-of-range value is accepted here and only
    * shows up later as the default branch's key.
    */
   public OpenGroupInfoActionObject(int index) {
      this.index = index;
   }

   // Builds the chat string resource selected by index, with its entries in the generated .cvr files.
   @Override
   public Object invoke() {
      // The index is not the key's alphabetical position: 10 maps to direct_chat_not_found and 21
      // to dismiss_as_admin, both set among chat_lock keys. The numbers are therefore a fixed
      // contract, and renumbering a case changes which text every holder of that index receives.
      switch (this.index) {
         // Index 0 gives string:cannot_send_not_a_member with only a default entry, carrying
         // 3254 and 172, and no en entry. Only this case and case 10 are built from a single
         // entry.
         case 0:
            // A single entry goes to SetsKt.setOf on its own rather than in the array the
            // two-entry cases use. A new StringResource is
            // built on every call; nothing is cached between invocations.
            return new StringResource("string:cannot_send_not_a_member", "cannot_send_not_a_member",
               SetsKt.setOf(
                  new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3254L, 172L
                  )
               )
            );
         // Index 1, string:add_caption_hint: the en entry carries 100 and 48 under values-en, and
         // the default entry carries 156 and 60 under values. The pairs differ per locale, so each
         // must stay with its own path.
         case 1:
            // This shape is shared by every two-entry case below: the en LanguageQualifier entry is
            // listed first and the default entry second. Both name the same
            // strings.commonMain.cvr file, in the values-en and values folders respectively.
            return new StringResource("string:add_caption_hint", "add_caption_hint",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        100L,
                        48L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 156L, 60L
                     ),
                  }
               )
            );
         // Trace: new OpenGroupInfoActionObject(2).invoke() lands here and returns string:chat
         // with en values 5995 and 20 and default values 8956 and 32.
         case 2:
            return new StringResource("string:chat", "chat",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        5995L,
                        20L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8956L, 32L
                     ),
                  }
               )
            );
         // Index 3, string:chat_cleared_snackbar: en 2306 and 45, default 3427 and 65. As in every
         // two-entry case, the en and default long values are independent and not derivable from
         // each other.
         case 3:
            return new StringResource("string:chat_cleared_snackbar", "chat_cleared_snackbar",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2306L,
                        45L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3427L, 65L
                     ),
                  }
               )
            );
         // Index 4 opens the chat_lock keys, here string:chat_lock with en 5376/29 and default
         // 8141/49. The family is not contiguous: it runs 4–9, 11–12, 14–20, 22–24, 26–28 and the
         // default branch.
         case 4:
            return new StringResource("string:chat_lock", "chat_lock",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        5376L,
                        29L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8141L, 49L
                     ),
                  }
               )
            );
         // Index 5, string:chat_lock_change_secret_code_title: en 2352/66, default 3493/74.
         case 5:
            return new StringResource("string:chat_lock_change_secret_code_title", "chat_lock_change_secret_code_title",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2352L,
                        66L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3493L, 74L
                     ),
                  }
               )
            );
         // Index 6, string:chat_lock_confirm_secret_code_title: en 2419/71, default 3568/75. It
         // sits right after the change title and before the create title, in the same order as the
         // key names.
         case 6:
            return new StringResource("string:chat_lock_confirm_secret_code_title", "chat_lock_confirm_secret_code_title",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2419L,
                        71L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3568L, 75L
                     ),
                  }
               )
            );
         // Index 7, string:chat_lock_create_secret_code_title: en 2491/66, default 3644/74.
         case 7:
            return new StringResource("string:chat_lock_create_secret_code_title", "chat_lock_create_secret_code_title",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2491L,
                        66L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3644L, 74L
                     ),
                  }
               )
            );
         // Index 8, string:chat_lock_description: en 2558/81, default 3719/137.
         case 8:
            return new StringResource("string:chat_lock_description", "chat_lock_description",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2558L,
                        81L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3719L, 137L
                     ),
                  }
               )
            );
         // Index 9, string:chat_lock_enable_screen_lock: en 2640/124, default 3857/204. The next
         // chat_lock key follows at 11, not 10.
         case 9:
            return new StringResource("string:chat_lock_enable_screen_lock", "chat_lock_enable_screen_lock",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2640L,
                        124L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3857L, 204L
                     ),
                  }
               )
            );
         // Index 10 breaks the chat_lock run with string:direct_chat_not_found. Like case 0, it
         // has only a default entry (11063/121), so an en lookup has no entry of its own in
         // this set.
         case 10:
            return new StringResource("string:direct_chat_not_found", "direct_chat_not_found",
               SetsKt.setOf(
                  new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11063L, 121L
                  )
               )
            );
         // Index 11 resumes the chat_lock keys with
         // string:chat_lock_enter_current_secret_code_title: en 2765/85, default 4062/93.
         case 11:
            return new StringResource("string:chat_lock_enter_current_secret_code_title", "chat_lock_enter_current_secret_code_title",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2765L,
                        85L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4062L, 93L
                     ),
                  }
               )
            );
         // Index 12, string:chat_lock_enter_secret_code_hint: en 2851/72, default 4156/100.
         case 12:
            return new StringResource("string:chat_lock_enter_secret_code_hint", "chat_lock_enter_secret_code_hint",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2851L,
                        72L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4156L, 100L
                     ),
                  }
               )
            );
         // Index 13 is string:add_group_description (en 149/49, default 217/77), placed between
         // two chat_lock entries. Callers wanting this text must use 13, not a position derived
         // from the key name.
         case 13:
            return new StringResource("string:add_group_description", "add_group_description",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        149L,
                        49L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 217L, 77L
                     ),
                  }
               )
            );
         // Index 14, string:chat_lock_enter_secret_code_title: en 2924/73, default 4257/101. Its
         // key differs from case 11 only by the missing current, so swapping the two indices would
         // show the other title without any error.
         case 14:
            return new StringResource("string:chat_lock_enter_secret_code_title", "chat_lock_enter_secret_code_title",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2924L,
                        73L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4257L, 101L
                     ),
                  }
               )
            );
         // Index 15, string:chat_lock_forgot_secret_code: en 2998/64, default 4359/104.
         case 15:
            return new StringResource("string:chat_lock_forgot_secret_code", "chat_lock_forgot_secret_code",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        2998L,
                        64L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4359L, 104L
                     ),
                  }
               )
            );
         // Index 16, string:chat_lock_hide_locked_description: en 3063/201, default 4464/361.
         // These are the largest second values in this switch.
         case 16:
            return new StringResource("string:chat_lock_hide_locked_description", "chat_lock_hide_locked_description",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3063L,
                        201L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4464L, 361L
                     ),
                  }
               )
            );
         // Index 17, string:chat_lock_hide_locked_title: en 3265/59, default 4826/115.
         case 17:
            return new StringResource("string:chat_lock_hide_locked_title", "chat_lock_hide_locked_title",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3265L,
                        59L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4826L, 115L
                     ),
                  }
               )
            );
         // Index 18, string:chat_lock_incorrect_secret_code: en 3325/67, default 4942/83.
         case 18:
            return new StringResource("string:chat_lock_incorrect_secret_code", "chat_lock_incorrect_secret_code",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3325L,
                        67L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 4942L, 83L
                     ),
                  }
               )
            );
         // Index 19, string:chat_lock_linked_banner_action. This and cases 20 and 22 form the
         // linked_banner group, split by case 21. Values are en 3393/66, default 5026/82.
         case 19:
            return new StringResource("string:chat_lock_linked_banner_action", "chat_lock_linked_banner_action",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3393L,
                        66L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5026L, 82L
                     ),
                  }
               )
            );
         // Index 20, string:chat_lock_linked_banner_body: en 3460/96, default 5109/188.
         case 20:
            return new StringResource("string:chat_lock_linked_banner_body", "chat_lock_linked_banner_body",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3460L,
                        96L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5109L, 188L
                     ),
                  }
               )
            );
         // Index 21 is string:dismiss_as_admin (en 7562/48, default 11185/64), sitting between the
         // linked_banner body and title cases.
         case 21:
            return new StringResource("string:dismiss_as_admin", "dismiss_as_admin",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        7562L,
                        48L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11185L, 64L
                     ),
                  }
               )
            );
         // Index 22, string:chat_lock_linked_banner_title: en 3557/69, default 5298/109. This
         // completes the linked_banner trio of cases 19, 20 and 22.
         case 22:
            return new StringResource("string:chat_lock_linked_banner_title", "chat_lock_linked_banner_title",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3557L,
                        69L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5298L, 109L
                     ),
                  }
               )
            );
         // Index 23, string:chat_lock_no_device_lock_message: en 3627/128, default 5408/228. It
         // begins the no_device_lock group of cases 23, 24 and 26.
         case 23:
            return new StringResource("string:chat_lock_no_device_lock_message", "chat_lock_no_device_lock_message",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3627L,
                        128L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5408L, 228L
                     ),
                  }
               )
            );
         // Index 24, string:chat_lock_no_device_lock_ok: en 3756/39, default 5637/47.
         case 24:
            return new StringResource("string:chat_lock_no_device_lock_ok", "chat_lock_no_device_lock_ok",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3756L,
                        39L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5637L, 47L
                     ),
                  }
               )
            );
         // Index 25 is string:add_group_member (en 281/40, default 433/52), inserted inside the
         // no_device_lock group.
         case 25:
            return new StringResource("string:add_group_member", "add_group_member",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        281L,
                        40L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 433L, 52L
                     ),
                  }
               )
            );
         // Index 26, string:chat_lock_no_device_lock_title: en 3796/70, default 5685/102.
         case 26:
            return new StringResource("string:chat_lock_no_device_lock_title", "chat_lock_no_device_lock_title",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3796L,
                        70L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5685L, 102L
                     ),
                  }
               )
            );
         // Index 27, string:chat_lock_off: en 3867/25, default 5788/53. Cases 27 and 28 are the
         // off and on pair, so swapping their numbers would silently invert a shown state.
         case 27:
            return new StringResource("string:chat_lock_off", "chat_lock_off",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3867L,
                        25L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5788L, 53L
                     ),
                  }
               )
            );
         // Index 28 is the highest explicit case, string:chat_lock_on: en 3893/24, default
         // 5842/44.
         case 28:
            return new StringResource("string:chat_lock_on", "chat_lock_on",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3893L,
                        24L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5842L, 44L
                     ),
                  }
               )
            );
         // Any index outside 0 to 28, for example 29 or -1, lands here and gets
         // string:chat_lock_secret_code_continue with en 3918/50 and default 5887/54. No invalid
         // index is rejected. Adding a case 29 above would stop 29 from reaching this branch but
         // leave every other index unchanged.
         default:
            return new StringResource("string:chat_lock_secret_code_continue", "chat_lock_secret_code_continue",
               SetsKt.setOf(
                  new ResourceItem[]{
                     new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr",
                        3918L,
                        50L
                     ),
                     new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5887L, 54L
                     ),
                  }
               )
            );
      }
   }
}
