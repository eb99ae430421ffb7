/*
 * Composable body that renders a spreadsheet preview's name as one line of text, cut with an
 * ellipsis when it overflows. It follows the Compose calling convention: it reads the composer and
 * change flags from its two arguments, skips its group when nothing changed and returns Unit.
 */
package view.document;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.xlsx.XlsxSheetPreview;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

public final class TextLineComposable implements Function2 {
    public final XlsxSheetPreview document;

    public TextLineComposable(XlsxSheetPreview document) {
        this.document = document;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) (p1);
        int changed = ((Number) (p2)).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, the previous
        // output is kept and the group is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1547580238,
                        changed,
                        -1,
                        "view.document.ExcelDocumentViewer.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ExcelDocumentViewer.android.kt:82)");
            }
            // Soft wrapping is off and at most one line is shown, so a long name ends in an
            // ellipsis.
            TextKt.Text__4IGK_g(
                    document.name,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    3120,
                    120830);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
