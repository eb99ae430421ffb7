/*
 * Checks BubbleSizer.calculate for a 400-wide layout: the width limits and metadata placement for
 * each bubble kind and text length, and the top padding for each position in a run.
 */
package app.ui.bubble

import org.junit.Assert.assertEquals
import org.junit.Test

class BubbleSizerTest {
    private val sizer = BubbleSizer()

    /**
     * spec fixes the layout width at 400 and the flag at true, so only the kind, the text length
     * and the group position vary between cases.
     */
    private fun spec(kind: BubbleKind, textLength: Int = 0, position: ItemPlacement = ItemPlacement.Single) =
        sizer.calculate(BubbleContentTraits(kind, approximateTextLength = textLength), BubbleLayoutContext(400f, true, groupPosition = position))

    @Test
    fun textSnapsUpToAWidthBucketAndVoiceTakesTheWidest() {
        // Worked width: (400 − 40 − 16) × 0.88 = 344 × 0.88 = 302.72; the text target is then
        // 302.72 × 0.96 ≈ 290.61.
        val max = (400f - 40f - 16f) * 0.88f
        val text = spec(BubbleKind.Text, textLength = 100)   // aims at 92% of the max, the next bucket up is 96%
        assertEquals(max, text.maxBubbleWidthDp, 0.01f)
        assertEquals(max * 0.96f, text.targetContentWidthDp!!, 0.01f)
        assertEquals(WidthMode.Wrap, text.contentWidthMode)
        assertEquals(max, spec(BubbleKind.Voice).targetContentWidthDp!!, 0.01f)
        assertEquals(VerticalPlacement.Inline, spec(BubbleKind.Text, textLength = 10).metadataPlacement)
    }

    @Test
    fun aRunOfMessagesKeepsTheClusterGapAndANewRunTheBreakGap() {
        // The first bubble of a run gets the 8 break gap; a middle one gets only the 2 cluster
        // gap.
        assertEquals(8f, spec(BubbleKind.Compact, position = ItemPlacement.First).outerTopPaddingDp)
        assertEquals(2f, spec(BubbleKind.Compact, position = ItemPlacement.Middle).outerTopPaddingDp)
    }
}
