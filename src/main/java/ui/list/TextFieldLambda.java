/*
 * Restart block shared by two composables. The constructor chosen fixes mode, and invoke later
 * re-runs either ContactList.focusableTextField (mode 0) or ChatInAppSearchBar (mode 1) with the
 * captured arguments and the Composer it is given. Several fields are typed Object because each
 * mode stores different types in them, so the casts in invoke hold only for the constructor that
 * filled them.
 */
package ui.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function1;
import view.component.ChatInAppSearchBarKt;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String text;
    public final int count;
    public final Function1 onChange;
    /**
     * In mode 0, content, modifier and focusRequester hold a String, a Modifier and a
     * FocusRequester. In mode 1 they hold two kotlin.jvm.functions.Function0 values and Modifier.Companion.
     */
    public final Object content;
    public final kotlin.Function leadingContent;
    public final Object modifier;
    public final Object focusRequester;
    public final int flags;
    public final boolean singleLine;
    public final int extraFlags;


    public TextFieldLambda(String text, Function1 onChange, String content, Modifier modifier, boolean singleLine, int count,
            FocusRequester focusRequester, Function1 leadingContent, int flags, int extraFlags) {
        // Mode 0 feeds focusableTextField: flags is its first changed word and extraFlags its
        // second.
        this.mode = 0;
        this.text = text;
        this.onChange = onChange;
        this.content = content;
        this.modifier = modifier;
        this.singleLine = singleLine;
        this.count = count;
        this.focusRequester = focusRequester;
        this.leadingContent = leadingContent;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public TextFieldLambda(String text, int count, Function1 onChange, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function0 leadingContent, kotlin.jvm.functions.Function0 modifier, Modifier.Companion focusRequester, int flags, boolean singleLine, int extraFlags) {
        // Mode 1 feeds ChatInAppSearchBar, which takes flags and singleLine as ordinary arguments
        // and extraFlags as its changed word.
        this.mode = 1;
        this.text = text;
        this.count = count;
        this.onChange = onChange;
        this.content = content;
        this.leadingContent = leadingContent;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.flags = flags;
        this.singleLine = singleLine;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int extra = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
                ContactList.focusableTextField(this.text, this.onChange, (String) this.content, (Modifier) this.modifier, this.singleLine, this.count, (FocusRequester) this.focusRequester, (Function1) this.leadingContent, composer, updatedFlags, extra);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // In mode 1 the force bit goes on extraFlags, not flags, because extraFlags is the
                // only changed word ChatInAppSearchBar receives.
                int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
                ChatInAppSearchBarKt.ChatInAppSearchBar(this.text, this.count, this.onChange, (kotlin.jvm.functions.Function0) this.content, (kotlin.jvm.functions.Function0) this.leadingContent, (kotlin.jvm.functions.Function0) this.modifier, (Modifier.Companion) this.focusRequester, this.flags, this.singleLine, composer2, updatedExtraFlags);
                return kotlin.Unit.INSTANCE;
        }

    }
}
