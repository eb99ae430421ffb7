/*
 * Composable content for the check row inside a report-user confirmation dialog, shared by three
 * screens: classId 0, classId 1 and any other value pick the chat, call detail and user profile
 * variants, as the trace labels show. Each variant reads the captured Boolean state, resolves a
 * label string, remembers a check-change handler and passes all three to
 * ConfirmDialogsKt.ConfirmDialogCheckRow. The variants differ only in the label source, the remember
 * group key and the handler object they build.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import app.callbacks.DispatchFunction;
import app.calldetail.CallDetailStrings;
import app.chat.camera.StateSetterLambda;
import app.util.ComparisonUtils;
import app.storage.StateSetter;
import app.core.AppUtils;
import view.component.ConfirmActionDialogKt;

public final class ReportUserConfirmationDialogContent implements Function2 {
    public final int classId;
    public final MutableState<Boolean> $visibleState$delegate;

    public ReportUserConfirmationDialogContent(int i2, MutableState mutableState) {
        this.classId = i2;
        this.$visibleState$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId is fixed at construction, so one instance always renders the same variant.
        switch (this.classId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int i2 = ((Number) obj2).intValue();
                    // When the low two bits of the changed flags equal 2 and the composer is
                    // skipping, no input changed, so the whole body is skipped and the previous
                    // output is kept.
                    if ((i2 & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace events are emitted only while composition tracing is active, and
                        // each start is paired with the traceEventEnd below.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-412450294, i2, -1, "view.direct.ReportUserConfirmationDialog.<anonymous> (ChatPage.kt:1788)");
                        }
                        MutableState<Boolean> mutableState = this.$visibleState$delegate;
                        // Reading the state here makes this content recompose when the Boolean
                        // changes.
                        boolean visible = mutableState.getValue();
                        String strStringResource = AppUtils.stringResource(ComparisonUtils.getDefaultString(), composer, 0);
                        // The remembered handler sits in its own replaceable group and is built
                        // only while the slot is still empty, so later recompositions reuse the
                        // same instance and the row gets a stable callback.
                        composer.startReplaceGroup(5004770);
                        Object objRememberedValue = composer.rememberedValue();
                        if (objRememberedValue == Composer.Companion.getEmpty()) {
                            // The handler is a StateSetterLambda built with 15 and the same state
                            // the row reads.
                            objRememberedValue = new StateSetterLambda(15, mutableState);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        Function1 onCheckedChange = (Function1) objRememberedValue;
                        composer.endReplaceGroup();
                        ConfirmActionDialogKt.ConfirmDialogCheckRow(visible, strStringResource, onCheckedChange, null, composer, 384);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int i2 = ((Number) obj2).intValue();
                    if ((i2 & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1023468557, i2, -1, "view.callDetail.ReportUserConfirmationDialog.<anonymous> (CallDetailPage.kt:799)");
                        }
                        MutableState<Boolean> mutableState = this.$visibleState$delegate;
                        boolean visible = mutableState.getValue();
                        // The call detail variant takes its label from
                        // CallDetailStrings.getReportCheckLabel instead of
                        // ComparisonUtils.getDefaultString.
                        String strStringResource = AppUtils.stringResource(CallDetailStrings.getReportCheckLabel(), composer, 0);
                        composer.startReplaceGroup(5004770);
                        Object objRememberedValue = composer.rememberedValue();
                        if (objRememberedValue == Composer.Companion.getEmpty()) {
                            // Here the handler is a StateSetter built with 2 and the captured
                            // state.
                            objRememberedValue = new StateSetter(2, mutableState);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        Function1 onCheckedChange = (Function1) objRememberedValue;
                        composer.endReplaceGroup();
                        ConfirmActionDialogKt.ConfirmDialogCheckRow(visible, strStringResource, onCheckedChange, null, composer, 384);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int i2 = ((Number) obj2).intValue();
                    if ((i2 & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-405766705, i2, -1, "view.userprofile.ReportUserConfirmationDialog.<anonymous> (UserProfilePage.kt:908)");
                        }
                        // The state is read directly rather than held in a local, because the
                        // handler below does not use it.
                        boolean visible = this.$visibleState$delegate.getValue();
                        String strStringResource = AppUtils.stringResource(ComparisonUtils.getDefaultString(), composer, 0);
                        composer.startReplaceGroup(1849434622);
                        Object objRememberedValue = composer.rememberedValue();
                        if (objRememberedValue == Composer.Companion.getEmpty()) {
                            // The handler is a DispatchFunction built with 17 that captures no
                            // state, and its group key differs from the other two variants.
                            objRememberedValue = new DispatchFunction(17);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        Function1 onCheckedChange = (Function1) objRememberedValue;
                        composer.endReplaceGroup();
                        ConfirmActionDialogKt.ConfirmDialogCheckRow(visible, strStringResource, onCheckedChange, null, composer, 384);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
