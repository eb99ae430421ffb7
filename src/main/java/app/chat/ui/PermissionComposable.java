/*
 * Adapts one of five permission-request composables to a two-argument function that takes a
 * Composer and an int. The variant fixed at construction selects audio, camera, contact, gallery
 * save or location. Every branch receives the same four captured values plus flags derived from
 * the stored $$changed. The int argument is unboxed but its value is never used, so the flags
 * passed on depend only on the construction-time value.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.imageloader.CommonUtils;
import app.util.compat.CompatHelpers;
import app.util.compat.RequestPermissionForAudioKt;

import kotlin.Unit;

import location.LazyValueFactory;

import media.MediaAlbumsState;

public final class PermissionComposable implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final boolean isNeeded;
    public final kotlin.jvm.functions.Function0 onGranted;
    public final kotlin.jvm.functions.Function0 notGranted;
    public final kotlin.jvm.functions.Function1 onResult;
    /**
     * Selects the target: 0 audio, 1 camera, 2 contact, 3 gallery save, and any other value,
     * negatives included, location.
     */
    public final int switching_field;

    public PermissionComposable(boolean isNeeded, kotlin.jvm.functions.Function0 onGranted, kotlin.jvm.functions.Function0 notGranted, kotlin.jvm.functions.Function1 onResult, int changed, int variant) {
        this.switching_field = variant;
        this.isNeeded = isNeeded;
        this.onGranted = onGranted;
        this.notGranted = notGranted;
        this.onResult = onResult;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flags before Compose's updateChangedFlags adjusts
        // them; for example, a stored 6 becomes 7 before the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        switch (this.switching_field) {
            case 0:
                unit = Unit.INSTANCE;
                RequestPermissionForAudioKt.RequestPermissionForAudio(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
            case 1:
                unit = Unit.INSTANCE;
                CompatHelpers.requestCameraPermission(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
            case 2:
                unit = Unit.INSTANCE;
                MediaAlbumsState.requestContactPermission(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
            case 3:
                unit = Unit.INSTANCE;
                CommonUtils.RequestPermissionForSaveInGallery(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
            default:
                unit = Unit.INSTANCE;
                LazyValueFactory.requestLocationPermission(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
        }
        // Every branch assigns Unit.INSTANCE, so the function always returns Unit.
        return unit;
    }
}
