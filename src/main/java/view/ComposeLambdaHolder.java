/*
 * Builds, once when the class loads, a ComposableLambda for each fixed composable body of the home
 * screen, so call sites share one instance instead of creating a lambda on every composition. Each
 * field pairs an integer key with a body object. For HomePageErrorText, the key equals the one
 * that body passes to traceEventStart. Only ChatRowLambda has an accessor; the other fields are
 * read directly.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    /**
     * The body each field renders comes from the third argument in the static block, not from the
     * field's name. PasswordFieldLambda, for example, wraps ArrowBackIconLambda.instance, and
     * SettingsRowLambda wraps HomePageImageLambda.INSTANCE.
     */
    public static final ComposableLambda DialogTitleLambda;
    public static final ComposableLambda DialogTextLambda;
    public static final ComposableLambda ChatRowLambda;
    public static final ComposableLambda ChatRowAltLambda;
    public static final ComposableLambda ToolbarLambda;
    public static final ComposableLambda SettingsRowLambda;
    public static final ComposableLambda PasswordFieldLambda;
    public static final ComposableLambda HomePageLambda;
    public static final ComposableLambda SearchBarLambda;
    public static final ComposableLambda HomePageErrorLambda;
    public static final ComposableLambda ChatListItemLambda;
    public static final ComposableLambda EmptyStateLambda;
    public static final ComposableLambda ButtonLambda;
    public static final ComposableLambda HeaderLambda;
    public static final ComposableLambda FooterLambda;
    public static final ComposableLambda SwitchRowLambda;
    public static final ComposableLambda AvatarLambda;
    public static final ComposableLambda BannerLambda;
    public static final ComposableLambda ListItemLambda;
    public static final ComposableLambda ConfirmLambda;
    public static final ComposableLambda CancelLambda;
    public static final ComposableLambda FabLambda;

    static {
        // Every lambda here is created with the tracked argument set to false, and each key is
        // passed unchanged to the wrapped body's group.
        DialogTitleLambda = ComposableLambdaKt.composableLambdaInstance(1351322529, false, HomeComposableLambdas.homeTextButtonLambda);
        DialogTextLambda = ComposableLambdaKt.composableLambdaInstance(294591327, false, HomeComposableLambdas.homeTextButtonSecondLambda);
        // ChatRowLambda, ChatRowAltLambda, ConfirmLambda and CancelLambda take their bodies from
        // static fields of ComposableSingletonLambda, and several others take them from
        // HomeComposableLambdas, instead of from INSTANCE singletons. Those classes are
        // initialised on first access while this block runs.
        ChatRowLambda = ComposableLambdaKt.composableLambdaInstance(353830458, false, ComposableSingletonLambda.chatRowLambda);
        ChatRowAltLambda = ComposableLambdaKt.composableLambdaInstance(-1899818752, false, ComposableSingletonLambda.chatRowAltLambda);
        ToolbarLambda = ComposableLambdaKt.composableLambdaInstance(537922802, false, HomeComposableLambdas.homeItemLambda);
        SettingsRowLambda = ComposableLambdaKt.composableLambdaInstance(1962039995, false, HomePageImageLambda.INSTANCE);
        PasswordFieldLambda = ComposableLambdaKt.composableLambdaInstance(-1722671669, false, ArrowBackIconLambda.instance);
        HomePageLambda = ComposableLambdaKt.composableLambdaInstance(856876614, false, HomeTitleLabelLambda.INSTANCE);
        SearchBarLambda = ComposableLambdaKt.composableLambdaInstance(-882734614, false, HomeCaptionLabelLambda.INSTANCE);
        // Key 914715849 matches the traceEventStart key inside HomePageErrorText.invoke, which
        // ties its trace events to this lambda.
        HomePageErrorLambda = ComposableLambdaKt.composableLambdaInstance(914715849, false, HomePageErrorText.INSTANCE);
        ChatListItemLambda = ComposableLambdaKt.composableLambdaInstance(189623910, false, HomeBlockIconLambda.INSTANCE);
        EmptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-1582800984, false, HomeInfoTextLambdaAlt.instance);
        ButtonLambda = ComposableLambdaKt.composableLambdaInstance(-2112266757, false, HomeHintLabelLambda.INSTANCE);
        HeaderLambda = ComposableLambdaKt.composableLambdaInstance(-762234208, false, HomeNoteLabelLambda.INSTANCE);
        FooterLambda = ComposableLambdaKt.composableLambdaInstance(-1141980713, false, HomeInfoTextLambda.instance);
        SwitchRowLambda = ComposableLambdaKt.composableLambdaInstance(179622116, false, HomeSectionLabelLambda.INSTANCE);
        AvatarLambda = ComposableLambdaKt.composableLambdaInstance(1589775821, false, HomeErrorLabelLambda.INSTANCE);
        BannerLambda = ComposableLambdaKt.composableLambdaInstance(1745387178, false, HomeDeleteIconLambda.INSTANCE);
        ListItemLambda = ComposableLambdaKt.composableLambdaInstance(140132649, false, HomeStatusLabelLambda.INSTANCE);
        ConfirmLambda = ComposableLambdaKt.composableLambdaInstance(-1291501691, false, ComposableSingletonLambda.confirmLambda);
        CancelLambda = ComposableLambdaKt.composableLambdaInstance(423299512, false, ComposableSingletonLambda.cancelLambda);
        FabLambda = ComposableLambdaKt.composableLambdaInstance(579509877, false, HomeComposableLambdas.homeTextButtonThirdLambda);
    }

    /**
     * Returns the shared instance, so every caller gets the same object built in the static block.
     */
    public static ComposableLambda getChatRowLambda() {
        return ChatRowLambda;
    }
}
