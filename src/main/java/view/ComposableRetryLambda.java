/*
 * Re-invocation lambda that calls a settings composable again with the same settings state and
 * function. Detail 0 calls settingsScreen and any other value calls settingsHeader. The composer
 * comes from the call, while the changed flags are the ones captured when the lambda was built.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableRetryLambda implements kotlin.jvm.functions.Function2 {
    public final int detail;
    public final SettingsState settingsRepository;
    public final kotlin.jvm.functions.Function1 dataSource;
    public final int changedFlags;

    public ComposableRetryLambda(SettingsState settingsRepository, kotlin.jvm.functions.Function1 dataSource, int changedFlags, int detail) {
        this.detail = detail;
        this.settingsRepository = settingsRepository;
        this.dataSource = dataSource;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object force) {
        int detail = this.detail;
        Composer composer = (Composer) composerArg;
        ((Integer) force).intValue();
        switch (detail) {
            case 0:
                {
                    // The lowest bit is set on the captured flags before updateChangedFlags
                    // adjusts them. Example: captured 6 becomes 7 before adjustment.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SettingsPageKt.settingsScreen(this.settingsRepository, this.dataSource, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SettingsPageKt.settingsHeader(this.settingsRepository, this.dataSource, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
