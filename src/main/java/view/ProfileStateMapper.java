/*
 * Updates a state object from the data of a successful result, with kind choosing the target. When
 * kind is 0, a SettingsState gets the profile; any other value gives a UserProfileState with a bio
 * to show. Each branch returns a copy built by that type's copy method.
 */
package view;

import entity.ResultState;
import entity.response.ProfileEntity;
import userprofile.UserProfileState;

public final class ProfileStateMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ResultState.Success success;

    public ProfileStateMapper(ResultState.Success success, int kind) { this.kind = kind; this.success = success; }

    @Override
    public Object invoke(Object it) {
        switch (kind) {
            case 0: {
                SettingsState state = (SettingsState) it;
                ProfileEntity.Profile profile = (ProfileEntity.Profile) success.getData();
                // The profile from success.getData() goes into the copy unchanged, even when it is
                // null.
                return SettingsState.copy(state, false, null, profile, null, 0L, null,
                        false, false, 506);
            }
            default: {
                UserProfileState state = (UserProfileState) it;
                ProfileEntity.Profile profile = (ProfileEntity.Profile) success.getData();
                // Blocked profiles and blank bios show no bio.
                String visibleBio = null;
                // A null or blocked profile, or a null bio, leaves visibleBio null. Otherwise the
                // bio goes through d6.p_2.Y1, and the String from that is kept unless d6.p_2.v1
                // holds for it.
                if (profile == null
                        || profile.isBlocked()
                        || (visibleBio = profile.getBio()) != null) {
                    String text = null;
                    if (visibleBio == null || (text = kotlin.text.StringsKt.trim((CharSequence) visibleBio).toString()) == null || kotlin.text.StringsKt.isBlank(text)) {
                        text = null;
                    }
                    visibleBio = text;
                }
                return UserProfileState.copy(state, false, null, null, null, visibleBio, false, false, null, false, null, false, false, false,
                        false, null, null, false, false, null, 524271);
            }
        }
    }
}
