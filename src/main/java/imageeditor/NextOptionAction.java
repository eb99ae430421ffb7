/*
 * Advances one option of a TextDraft to its next enum entry, wrapping at the end, and reports the
 * new draft through onChange; kind 0 cycles alignment and every other kind cycles text color.
 */
package imageeditor;

public final class NextOptionAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TextDraft draft;
    public final kotlin.jvm.functions.Function1 onChange;

    public NextOptionAction(int i, TextDraft textDraft, kotlin.jvm.functions.Function1 valueCallback) {
        this.kind = i;
        this.draft = textDraft;
        this.onChange = valueCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TextDraft copy$default;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        TextDraft textDraft = this.draft;
        kotlin.jvm.functions.Function1 valueCallback = this.onChange;
        switch (this.kind) {
            case 0:
                kotlin.enums.EnumEntries alignments = AlignmentOption.entries;
                // The modulo wraps past the last entry: with three entries, ordinal 2 becomes (2 +
                // 1) % 3 = 0.
                AlignmentOption next = (AlignmentOption) alignments.get((textDraft.alignment.ordinal() + 1) % alignments.size());
                // Mask 239 leaves only bit 4 clear, so only the fifth argument, the alignment,
                // comes from this call; mask 223 does the same for the sixth argument, the color.
                copy$default = TextDraft.copy$default(textDraft, 0L, null, 0.0f, 0, next, null, 0L, 0.0f, 239);
                valueCallback.invoke(copy$default);
                return unit;
            default:
                kotlin.enums.EnumEntries colors = TextColorOption.entries;
                TextColorOption next2 = (TextColorOption) colors.get((textDraft.color.ordinal() + 1) % colors.size());
                copy$default = TextDraft.copy$default(textDraft, 0L, null, 0.0f, 0, null, next2, 0L, 0.0f, 223);
                valueCallback.invoke(copy$default);
                return unit;
        }
    }
}
