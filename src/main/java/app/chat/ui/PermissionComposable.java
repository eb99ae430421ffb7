package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.CommonUtils;
import app.util.compat.CompatHelpers;

import app.annotations.E_2;

import location.LazyValueFactory;

import media.MediaAlbumsState;

/**
 * Restart lambda for one of five permission request composables. switching_field picks which one,
 * and each receives the same four arguments plus the composer.
 */
public final class PermissionComposable implements B5.p_2 {
    public final int $$changed;
    public final boolean isNeeded;
    public final B5.a_2 onGranted;
    public final B5.a_2 notGranted;
    public final B5.l onResult;
    public final int switching_field;

    public PermissionComposable(boolean isNeeded, B5.a_2 onGranted, B5.a_2 notGranted, B5.l onResult, int changed, int variant) {
        this.switching_field = variant;
        this.isNeeded = isNeeded;
        this.onGranted = onGranted;
        this.notGranted = notGranted;
        this.onResult = onResult;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        E_2 unit;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the changed mask is forced on, so the restarted call recomposes instead of
        // skipping when its arguments are unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        switch (this.switching_field) {
            case 0:
                unit = E_2.a;
                io.sentry.config.a_2.a(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
            case 1:
                unit = E_2.a;
                CompatHelpers.requestCameraPermission(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
            case 2:
                unit = E_2.a;
                MediaAlbumsState.requestContactPermission(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
            case 3:
                unit = E_2.a;
                CommonUtils.RequestPermissionForSaveInGallery(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
            // Any variant outside 0 to 3 requests location permission.
            default:
                unit = E_2.a;
                LazyValueFactory.requestLocationPermission(this.isNeeded, this.onGranted, this.notGranted, this.onResult, composer, updateChangedFlags);
                break;
        }
        return unit;
    }
}
