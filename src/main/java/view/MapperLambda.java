/*
 * Single-argument mapper that copies a ChatViewItemState and replaces one field with a value from
 * the captured source object; $$id decides which field.
 */
package view;

public final class MapperLambda implements kotlin.jvm.functions.Function1 {
    // 0: copies the messages, otherwise the label
    public final int $$id;
    public final MapperSource $this_Mapper$inlined;

    public MapperLambda(MapperSource mapperSource, int i) {
        this.$$id = i;
        this.$this_Mapper$inlined = mapperSource;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.$$id) {
            case 0:
                ChatViewItemState it2 = (ChatViewItemState) it;
                MessageListUiState messageListState = (MessageListUiState) this.$this_Mapper$inlined;
                // In the copy$default mask a set bit keeps the old value. 30 is 11110 in binary,
                // so only the first field, messages, takes the new value.
                return ChatViewItemState.copy$default(it2, messageListState.messages, null, false, false, 30);
            default:
                ChatViewItemState it3 = (ChatViewItemState) it;
                AttachmentLabelBuilder newLabel = (AttachmentLabelBuilder) this.$this_Mapper$inlined;
                // 29 is 11101 in binary, so only the second field, the label, is replaced. The
                // source must be an AttachmentLabelBuilder or the cast fails.
                return ChatViewItemState.copy$default(it3, null, newLabel.label, false, false, 29);
        }
    }
}
