/*
 * Composable lambdas that return the member icon Painter. The two shared instances differ only in
 * their replace-group key and trace label, and both load LazyFactory.memberIcon() through
 * PainterResources.painter.
 */
package app.group.info;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import app.ui.text.PainterResources;

import app.lazy.LazyFactory;

public final class MemberPainterProvider implements kotlin.jvm.functions.Function2 {
    public static final MemberPainterProvider newGroupPainter = new MemberPainterProvider(0);
    /**
     * Any kind other than 0 takes the same path as this instance.
     */
    public static final MemberPainterProvider defaultPainter = new MemberPainterProvider(1);
    public final int kind;

    public MemberPainterProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The second argument is the change mask, used only as the trace start parameter.
        int iIntValue = ((Number) obj2).intValue();
        if (i == 0) {
            // Each branch opens and closes its own replace group before returning, keeping start
            // and end paired on every path.
            composer.startReplaceGroup(67377301);
            // Trace events are recorded only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(67377301, iIntValue, -1, "view.group.newGroup.newGroupInfo.MemberGridItem.<anonymous>.<anonymous>.<anonymous> (NewGroupInfoPage.kt:724)");
            }
            Painter painterA = PainterResources.painter(LazyFactory.memberIcon(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            return painterA;
        }
        composer.startReplaceGroup(715604758);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(715604758, iIntValue, -1, "view.group.newGroup.newGroupInfo.MemberGridItem.<anonymous>.<anonymous>.<anonymous> (NewGroupInfoPage.kt:725)");
        }
        Painter painterA2 = PainterResources.painter(LazyFactory.memberIcon(), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return painterA2;
    }
}
