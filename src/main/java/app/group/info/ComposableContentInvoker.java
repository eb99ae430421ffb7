/*
 * Re-invokes one of six Compose screens with its view model. kind picks the screen, $content
 * supplies the model, and $$changed is the change mask saved from the first call.
 */
package app.group.info;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.base.BaseViewModel;
import app.util2.CommonUtils;
import app.groupsettings.EditGroupViewModel;
import app.groupsettings.GroupSettingsPage;
import app.linkdevice.LinkDevicePageViewModel;
import view.newChat.NewChatPageKt;
import view.newChat.NewChatViewModel;
import view.newContact.NewContactPageKt;
import view.newContact.NewContactPageViewModel;
import app.notifications.settings.NotificationPageKt;
import app.notifications.settings.NotificationSettingsViewModel;

public final class ComposableContentInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Change mask captured from the original call, replayed on each invocation.
     */
    public final int $$changed;
    public final BaseViewModel $content;
    public final int kind;

    public ComposableContentInvoker(BaseViewModel baseViewModel, int i, int i2) {
        this.kind = i2;
        this.$content = baseViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is read but ignored; only the saved mask reaches the screen.
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Kind 5 and any unknown kind render NotificationPage; $content must be the model type the
        // chosen screen expects, else the cast throws ClassCastException.
        switch (i) {
            case 0:
                // Every branch sets bit 0 of the saved mask and passes it through
                // updateChangedFlags before calling its screen.
                NewGroupInfoPageKt.NewGroupInfoPage((GroupInfoViewModel) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                GroupSettingsPage.GroupSettingsRoute((EditGroupViewModel) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                CommonUtils.LinkDevicePage((LinkDevicePageViewModel) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                NewChatPageKt.NewChatPage((NewChatViewModel) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                NewContactPageKt.newContactPage((NewContactPageViewModel) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                NotificationPageKt.NotificationPage((NotificationSettingsViewModel) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
