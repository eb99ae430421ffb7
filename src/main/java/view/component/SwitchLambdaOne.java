/*
 * Redraws one of three composables on each invoke, picked by caseIndex: UserAvatarSection for 0,
 * groupCreateBannerAvatar for 1, and EndToEndEncryptionLabel for any other value. Each branch
 * passes the stored size, the value field cast to the type that composable takes, and a mask
 * derived from changedFlags.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.call.CallPageKt;
import view.component.messageViews.MessagesListKt;

public final class SwitchLambdaOne implements kotlin.jvm.functions.Function2 {
    // selects which composable invoke() recomposes
    public final int caseIndex;

   /**
    * Holds a String for cases 0 and 1 and a Modifier for the default case; invoke casts it without
    * checking, so a mismatch throws ClassCastException.
    */
   public final Object value;

   public final long             size;
   public final int    changedFlags;


    /**
     * Builds the EndToEndEncryptionLabel variant: caseIndex is fixed at 2, which invoke handles in
     * its default branch.
     */
    public SwitchLambdaOne(long param, Modifier value, int bitmask) {
        this.caseIndex = 2;
        this.size = param;
        this.value = value;
        this.changedFlags = bitmask;
    }

    /**
     * Takes the mask first and the long third, unlike the other constructor. Only case_ 0 or 1
     * fits a String value; any other case_ reaches the default branch, which casts value to
     * Modifier.
     */
    public SwitchLambdaOne(int bitmask, int case_, long param, String value) {
        if (case_ == 0) {
            this.caseIndex = 0;
            this.changedFlags = bitmask;
            this.size = param;
            this.value = value;
        } else if (case_ == 1) {
            this.caseIndex = 1;
            this.changedFlags = bitmask;
            this.size = param;
            this.value = value;
        } else if (case_ == 2) {
            this.caseIndex = 2;
            this.changedFlags = bitmask;
            this.size = param;
            this.value = value;
        } else {
            this.caseIndex = case_;
            this.changedFlags = bitmask;
            this.size = param;
            this.value = value;
        }
    }

   @Override
   public Object invoke(Object composer, Object obj) {
       switch (this.caseIndex) {

           case 0 -> {
               // Each branch sets bit 0 before updateChangedFlags, e.g. 4 becomes 5.
               int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               ChatTopAppBarKt.UserAvatarSection((String) this.value, this.size, (Composer) composer, flags);
               return kotlin.Unit.INSTANCE;
           }
           case 1 -> {
               int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               MessagesListKt.groupCreateBannerAvatar((String) this.value, this.size, (Composer) composer, flags);
               return kotlin.Unit.INSTANCE;
           }
           default -> {
               int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               CallPageKt.EndToEndEncryptionLabel(this.size, (Modifier) this.value, (Composer) composer, flags);
               return kotlin.Unit.INSTANCE;
           }
       }
   }
}
