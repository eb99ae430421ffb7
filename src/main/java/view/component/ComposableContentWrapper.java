/*
 * Packs the arguments of one of five composable calls so Compose can run that call again later as
 * a (Composer, Int) function. Each constructor fixes kind and stores its arguments in the shared
 * slots first to seventh, plus changedFlags. invoke switches on kind, casts the slots back to
 * their types and passes them, with the Composer it receives, to one of five targets: the voice
 * recorder bar, the media send preview, the album stack item, the chat dialogs or the contacts
 * list section. A constructor and its invoke branch must agree on which slot holds which argument.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.FileUtils;
import app.zalverio.AudioPlayer;
import app.chat.contacts.ForwardMessageViews;
import chat2.ChatMessageInputUiState;
import chat2.ChatPageKt;
import chat2.ChatScreenState;
import chat2.ChatState;
import chat2.FilePickerManagers;
import dataModel.Attachment;
import view.component.mediaPreview.MediaSendPreviewScreenKt;
import view.component.messageViews.PhotoViewerComposables;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Kind values 0 to 4 come only from the five constructors, and kind 4 is the only one that reaches
 * the default branch of invoke.
 */
public final class ComposableContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The seven slots are typed Object so that one class can hold any of the five argument lists,
     * and what each slot means depends entirely on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Changed-flag bits saved from the original call; invoke sets bit 0 on them before passing
     * them on.
     */
    public final int changedFlags;

    /**
     * Kind 0 stores the lambda in fifth and the audio player in sixth, not in parameter order, and
     * case 0 reads them back from those slots as the second and fourth call arguments.
     */
    public ComposableContentWrapper(ChatMessageInputUiState chatMessageInputUiState, kotlin.jvm.functions.Function1 function1, MutableState mutableState, AudioPlayer audioPlayer, Modifier modifier, MutableState mutableState2, MutableState mutableState3, int i2) {
        this.kind = 0;
        this.first = chatMessageInputUiState;
        this.fifth = function1;
        this.second = mutableState;
        this.sixth = audioPlayer;
        this.seventh = modifier;
        this.third = mutableState2;
        this.fourth = mutableState3;
        this.changedFlags = i2;
    }

    /**
     * Kind 4 fills first to seventh in parameter order, which matches the order in which the
     * default branch passes them to the contacts list section.
     */
    public ComposableContentWrapper(kotlinx.collections.immutable.ImmutableList contacts, Set set, List list, String str, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, Modifier modifier, int i2) {
        this.kind = 4;
        this.first = contacts;
        this.second = set;
        this.third = list;
        this.fourth = str;
        this.fifth = function1;
        this.sixth = function0;
        this.seventh = modifier;
        this.changedFlags = i2;
    }

    /**
     * Kind 2 stores the first string in fifth and the FileUtils in second, so case 2 passes fifth
     * as the second argument of the album stack item.
     */
    public ComposableContentWrapper(Attachment attachment, String str, FileUtils fileUtils, String str2, String str3, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function2 function22, int i2) {
        this.kind = 2;
        this.first = attachment;
        this.fifth = str;
        this.second = fileUtils;
        this.third = str2;
        this.fourth = str3;
        this.sixth = function2;
        this.seventh = function22;
        this.changedFlags = i2;
    }

    /**
     * Kind 1 stores the Function1 in fifth and the Function2 in fourth, and case 1 swaps them back
     * to keep the preview screen's parameter order.
     */
    public ComposableContentWrapper(List list, Map map, String str, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i2) {
        this.kind = 1;
        this.first = list;
        this.second = map;
        this.third = str;
        this.fifth = function1;
        this.fourth = function2;
        this.sixth = function0;
        this.seventh = function02;
        this.changedFlags = i2;
    }

    /**
     * Kind 3 stores the Function1 in fifth and the last two Function0 values in sixth and seventh,
     * so case 3 passes fifth last.
     */
    public ComposableContentWrapper(ChatState chatState, ChatScreenState chatScreenState, FilePickerManagers filePickerManagers, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function1 function1, int i2) {
        this.kind = 3;
        this.first = chatState;
        this.second = chatScreenState;
        this.third = filePickerManagers;
        this.fourth = function0;
        this.sixth = function02;
        this.seventh = function03;
        this.fifth = function1;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every branch casts the first argument to Composer and returns Unit after the call. The
        // second argument is cast to Integer only so that a wrong type or a null fails at once.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // Sets bit 0 of the stored flags through updateChangedFlags before handing
                    // them to the composable, and each branch repeats this step.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    MutableState state = (MutableState) third;
                    MutableState state1 = (MutableState) fourth;
                    VoiceRecorderBarKt.VoiceRecorderBarContent((ChatMessageInputUiState) first, (kotlin.jvm.functions.Function1) fifth,
                            (MutableState) second, (AudioPlayer) sixth, (Modifier) seventh, state, state1, composer,
                            updatedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    MediaSendPreviewScreenKt.MediaSendPreviewScreen((List) first, (Map) second, (String) third,
                            (kotlin.jvm.functions.Function1) fifth, (kotlin.jvm.functions.Function2) fourth, (kotlin.jvm.functions.Function0) sixth, (kotlin.jvm.functions.Function0) seventh, composer, updatedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    PhotoViewerComposables.albumStackMediaItem((Attachment) first, (String) fifth, (FileUtils) second,
                            (String) third, (String) fourth, (kotlin.jvm.functions.Function2) sixth, (kotlin.jvm.functions.Function2) seventh, composer, updatedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ChatPageKt.chatDialogs((ChatState) first, (ChatScreenState) second, (FilePickerManagers) third,
                            (kotlin.jvm.functions.Function0) fourth, (kotlin.jvm.functions.Function0) sixth, (kotlin.jvm.functions.Function0) seventh, (kotlin.jvm.functions.Function1) fifth, composer, updatedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            // Only objects built with the contacts-list constructor reach this branch, since that
            // constructor alone sets kind 4.
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) sixth;
                    Modifier modifier = (Modifier) seventh;
                    ForwardMessageViews.contactsListSection((kotlinx.collections.immutable.ImmutableList) first, (Set) second, (List) third,
                            (String) fourth, (kotlin.jvm.functions.Function1) fifth, function0, modifier, composer, updatedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
