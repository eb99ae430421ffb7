/*
 * Turns per-message content traits and a window context into a BubbleLayoutSpec. calculate first
 * derives a width budget and a maximum bubble width from the available width, side inset and
 * tokens. It then resolves the message kind to a size profile through the lookup held by the
 * sizer. Each profile branch produces an intermediate result with a width mode, optional target
 * and media sizes, a minimum width, and reply and metadata policies. A shared tail clamps these
 * against the maximum and fills in corner radii and paddings, so every kind leaves with the same
 * width invariants.
 */
package app.ui.bubble


/**
 * Per-content-kind bubble-width rules. Each [BubbleKind] is resolved to one of these profiles
 * through the registered lookup.
 */
internal enum class BubbleSizeProfile {
    /**
     * Text bubbles wrap unless the text is long or the caller asks for a full bucket.
     */
    TextWrap,
    File,
    /**
     * MediaWide keeps a landscape-sized frame whatever the aspect ratio, while MediaSimple picks
     * its width fraction from an aspect tier.
     */
    MediaWide,
    MediaSimple,
    Location,
    Voice,
}

/**
 * Pure bubble sizer: `calculate(traits, context)`.
 */
class BubbleSizer {
    /**
     * The only per-instance state; calculate reads both the profile mapping and the width buckets
     * from it.
     */
    private val sizeProfiles = BubbleSizeProfileLookup()

    fun calculate(traits: BubbleContentTraits, context: BubbleLayoutContext): BubbleLayoutSpec {
        val tokens = context.tokens
        val isOwn = context.isOwnMessage
        val sideInset = if (isOwn) tokens.sideInsetOwnDp else tokens.sideInsetOtherDp
        // Width left after the side inset and both outer paddings, never below minWidthDp.
        // Example: 400 available, inset 48 and padding 8 gives 400 - 48 - 16 = 336.
        val innerBudget = (
            context.availableWidthDp -
                sideInset -
                (tokens.outerHorizontalPaddingDp * 2f)
            ).coerceAtLeast(tokens.minWidthDp)
        // With a fraction of 0.8, the 336 budget gives 268.8. The floor below keeps a small
        // fraction from producing a bubble narrower than minWidthDp.
        var maxBubbleWidthDp = innerBudget * tokens.maxWidthFraction
        if (maxBubbleWidthDp < tokens.minWidthDp) {
            maxBubbleWidthDp = tokens.minWidthDp
        }

        // ── Dispatch to a content profile ──────────────────────────────────────
        val profile = checkNotNull(sizeProfiles.get(traits.kind)) { "No BubbleSizeProfile registered for kind ${traits.kind}" }
        val buckets = sizeProfiles.buckets
        // A missing length counts as 0, which keeps text and location bubbles on their
        // short-content paths.
        val approxLen = traits.approximateTextLength ?: 0
        val prefersFull = traits.prefersFullBucket
        val hasReply = traits.hasReply
        val result = when (profile) {
            BubbleSizeProfile.TextWrap -> {
                // Only text longer than 36 characters, or a full-bucket request, gets an Exact
                // width; otherwise the bubble wraps. Long text without the full request aims at
                // 60% of the max before bucket snapping, e.g. 268.8 * 0.6 = 161.28.
                val target =
                    if (prefersFull || approxLen > 36) {
                        buckets.pickBubbleWidth(if (prefersFull) maxBubbleWidthDp else maxBubbleWidthDp * 0.6f, maxBubbleWidthDp, tokens.minWidthDp, prefersFull)
                    } else {
                        null
                    }
                if (target != null) {
                    BubbleSizeProfileResult(contentWidthMode = WidthMode.Exact, targetContentWidthDp = target, minBubbleWidthDp = tokens.minWidthDp, replyMatchPolicy = ContentWidthMode.None)
                } else {
                    BubbleSizeProfileResult(contentWidthMode = WidthMode.Wrap, minBubbleWidthDp = tokens.minWidthDp, replyMatchPolicy = ContentWidthMode.None)
                }
            }

            BubbleSizeProfile.File -> {
                // The file minimum is capped at the max, so the coerceIn below always gets min <=
                // max and cannot throw.
                val minWidth = tokens.fileMinWidthDp.coerceAtMost(maxBubbleWidthDp)
                // Example: with a max of 268.8 and 30 characters, the fraction gives 268.8 * 0.86
                // = 231.17. Under 28 characters it would give 268.8 * 0.72 = 193.54.
                val fractionTarget = if (prefersFull) maxBubbleWidthDp else maxBubbleWidthDp * (if (approxLen >= 28) 0.86f else 0.72f)
                val target =
                    fractionTarget.coerceIn(
                        minWidth,
                        maxBubbleWidthDp,
                    )
                // A full-bucket request takes the widest bucket; otherwise the 0.72 / 0.86
                // fraction is snapped to a bucket.
                val chosenTarget =
                    if (prefersFull) buckets.computeMaxBubbleWidth(maxBubbleWidthDp, minWidth) else buckets.pickBubbleWidth(
                        target,
                        maxBubbleWidthDp,
                        minWidth,
                        true,
                    )
                BubbleSizeProfileResult(
                    contentWidthMode = WidthMode.Exact,
                    targetContentWidthDp = chosenTarget,
                    minBubbleWidthDp = minWidth,
                    replyMatchPolicy = if (hasReply) ContentWidthMode.MatchContentWidth else ContentWidthMode.None,
                    metadataPlacement = VerticalPlacement.Bottom,
                )
            }

            BubbleSizeProfile.MediaWide -> {
                val pad = tokens.mediaInnerPaddingDp
                val minEdge = tokens.mediaMinEdgeDp
                // The bubble width comes from the full available width, not the budget, and is
                // then clamped into the budget. The lower bound is capped at the budget so the
                // range stays valid.
                val landscapeBubbleWidthDp =
                    (context.availableWidthDp * tokens.mediaLandscapeWidthFraction)
                        .coerceIn(minEdge.coerceAtMost(innerBudget), innerBudget)
                // Example: a 280 bubble with 4 padding gives a 272 image. With no ratio, the 1.5
                // default yields a height of 272 / 1.5 = 181.33 before edge clamping.
                val imageWidth = (landscapeBubbleWidthDp - (pad * 2f)).coerceAtLeast(minEdge.coerceAtMost(landscapeBubbleWidthDp))
                val ratio = traits.mediaAspectRatio?.takeIf { it > 0f } ?: 1.5f
                val rawHeight = imageWidth / ratio
                // Upper bound is checked first, then the lower one.
                val imageHeight =
                    when {
                        // Because the max check runs first, a max edge token smaller than the min
                        // edge token would win.
                        rawHeight > tokens.mediaMaxEdgeDp -> tokens.mediaMaxEdgeDp
                        rawHeight < minEdge -> minEdge
                        else -> rawHeight
                    }
                BubbleSizeProfileResult(
                    contentWidthMode = WidthMode.Exact,
                    targetContentWidthDp = imageWidth,
                    minBubbleWidthDp = minEdge.coerceAtMost(imageWidth),
                    mediaWidthDp = imageWidth,
                    mediaHeightDp = imageHeight,
                    replyMatchPolicy = if (hasReply) ContentWidthMode.MatchContentWidth else ContentWidthMode.None,
                    metadataPlacement = VerticalPlacement.Bottom,
                )
            }

            BubbleSizeProfile.MediaSimple -> {
                val pad = tokens.mediaInnerPaddingDp
                val minEdge = tokens.mediaMinEdgeDp
                // A null aspect counts as 1, which lands in the Square tier below.
                val aspect = traits.mediaAspectRatio ?: 1f
                val safeAspect = aspect.coerceAtLeast(0.05f)
                val tier =
                    when {
                        // Ratios strictly between 0.85 and 1.15 count as square. For example, 4:3
                        // = 1.33 is Landscape and 3:4 = 0.75 is Portrait.
                        safeAspect >= 1.15f -> BubbleSpecials.Landscape
                        safeAspect <= 0.85f -> BubbleSpecials.Portrait
                        else -> BubbleSpecials.Square
                    }
                val fraction =
                    when (tier) {
                        BubbleSpecials.Landscape -> tokens.mediaLandscapeWidthFraction
                        BubbleSpecials.Portrait -> tokens.mediaPortraitWidthFraction
                        BubbleSpecials.Square -> tokens.mediaSquareWidthFraction
                    }
                val bubbleWidth =
                    (context.availableWidthDp * fraction)
                        .coerceIn(minEdge.coerceAtMost(innerBudget), innerBudget)
                val imageWidth =
                    (bubbleWidth - pad * 2f)
                        .coerceAtLeast(minEdge.coerceAtMost(bubbleWidth))
                // Circular media ignore the aspect ratio and get a 1:1 frame whose height equals
                // its width.
                if (traits.isCircular) {
                    BubbleKind2.createLayoutParams(imageWidth, imageWidth, tokens, hasReply)
                } else {
                    val rawHeight = imageWidth / safeAspect
                    // Upper bound is checked first, then the lower one.
                    val imageHeight =
                        when {
                            rawHeight > tokens.mediaMaxEdgeDp -> tokens.mediaMaxEdgeDp
                            rawHeight < minEdge -> minEdge
                            else -> rawHeight
                        }
                    BubbleKind2.createLayoutParams(imageWidth, imageHeight, tokens, hasReply)
                }
            }

            BubbleSizeProfile.Location -> {
                // Short text without a link preview wraps with inline metadata; longer text
                // snaps to a width bucket that grows with the length.
                val hasLinkPreview = traits.hasLinkPreview
                val replyPolicy = if (hasReply) ContentWidthMode.MatchContentWidth else ContentWidthMode.None
                // The short path needs 24 characters or fewer and no preview. Its minimum of 1
                // survives the shared clamp, so the final minimum is 1 dp.
                if (!hasLinkPreview && approxLen <= 24) {
                    BubbleSizeProfileResult(contentWidthMode = WidthMode.Wrap, minBubbleWidthDp = 1f, replyMatchPolicy = replyPolicy, metadataPlacement = VerticalPlacement.Inline)
                } else {
                    // Longer text picks 92% of the max up to 120 characters and 96% up to 200. It
                    // takes the widest bucket past 200 characters or when a preview is present.
                    // The mode stays Wrap, so renderBubbleContent uses the target only as an upper
                    // bound.
                    val target =
                        when {
                            hasLinkPreview || approxLen > 280 -> buckets.computeMaxBubbleWidth(maxBubbleWidthDp, tokens.minWidthDp)
                            approxLen <= 120 -> buckets.pickBubbleWidth(maxBubbleWidthDp * 0.92f, maxBubbleWidthDp, tokens.minWidthDp, true)
                            approxLen <= 200 -> buckets.pickBubbleWidth(maxBubbleWidthDp * 0.96f, maxBubbleWidthDp, tokens.minWidthDp, true)
                            else -> buckets.computeMaxBubbleWidth(maxBubbleWidthDp, tokens.minWidthDp)
                        }
                    BubbleSizeProfileResult(contentWidthMode = WidthMode.Wrap, targetContentWidthDp = target, minBubbleWidthDp = tokens.minWidthDp, replyMatchPolicy = replyPolicy, metadataPlacement = VerticalPlacement.Bottom)
                }
            }

            BubbleSizeProfile.Voice -> {
                // Voice bubbles always request the widest allowed bucket, with the voice minimum
                // capped at the max.
                val minWidthDp = tokens.voiceMinWidthDp.coerceAtMost(maxBubbleWidthDp)
                val voiceTarget = buckets.computeMaxBubbleWidth(maxBubbleWidthDp, minWidthDp)
                BubbleSizeProfileResult(
                    contentWidthMode = WidthMode.Exact,
                    targetContentWidthDp = voiceTarget,
                    minBubbleWidthDp = if (minWidthDp > maxBubbleWidthDp) maxBubbleWidthDp else minWidthDp,
                    replyMatchPolicy = if (hasReply) ContentWidthMode.MatchContentWidth else ContentWidthMode.None,
                    metadataPlacement = VerticalPlacement.Bottom,
                )
            }
        }

        // Clamp invariants — every spec must satisfy this regardless of the kind ───────
        val fallbackMin = result.minBubbleWidthDp ?: tokens.minWidthDp
        // Profiles that leave the minimum null fall back to minWidthDp, and the minimum is kept at
        // or below the current max.
        var minBubbleWidth = if (fallbackMin > maxBubbleWidthDp) maxBubbleWidthDp else fallbackMin
        // Circular media use the media radius for both the body corner and the tail corner.
        val cornerRadius = if (traits.isCircular) tokens.mediaCornerRadiusDp else tokens.cornerRadiusDp
        val tailCornerRadius =
            if (traits.isCircular) {
                tokens.mediaCornerRadiusDp
            } else {
                tokens.tailCornerRadiusDp
            }
        // This is checked by kind, not profile, so it covers whichever profile the lookup maps
        // Media and Location to.
        val isMediaOrLocation = traits.kind == BubbleKind.Media || traits.kind == BubbleKind.Location

        // Media and location bubbles widen to the full inner width when it is larger than the
        // computed max.
        if (isMediaOrLocation) {
            // This is the same sum as innerBudget but without the minWidthDp floor. It only
            // replaces the max when it is at least as large, so the max never shrinks here.
            val fullWidth = context.availableWidthDp - sideInset - (tokens.outerHorizontalPaddingDp * 2f)
            if (fullWidth >= maxBubbleWidthDp) {
                maxBubbleWidthDp = fullWidth
            }
        }

        // ── Margins and insets, resolved from the tokens ──────────
        val outerStart = if (isOwn) tokens.sideInsetOwnDp else tokens.outerHorizontalPaddingDp
        // Own messages put the own side inset at the start and the outer padding at the end. Other
        // messages mirror this, with the other side inset at the end.
        val outerEnd = if (isOwn) tokens.outerHorizontalPaddingDp else tokens.sideInsetOtherDp

        // The minimum is re-clamped after the possible widening so that coerceIn below gets min <=
        // max. The target is then held inside that range, the media width only gets an upper
        // bound, and the media height passes through unclamped.
        minBubbleWidth = minBubbleWidth.coerceAtMost(maxBubbleWidthDp)
        // Media and location kinds use the media inner padding on both axes. The top padding
        // depends on the group position.
        return BubbleLayoutSpec(
            maxBubbleWidthDp = maxBubbleWidthDp,
            minBubbleWidthDp = minBubbleWidth,
            targetContentWidthDp = result.targetContentWidthDp?.coerceIn(minBubbleWidth, maxBubbleWidthDp),
            mediaWidthDp = result.mediaWidthDp?.coerceAtMost(maxBubbleWidthDp),
            mediaHeightDp = result.mediaHeightDp,
            contentWidthMode = result.contentWidthMode,
            cornerRadiusDp = cornerRadius,
            tailCornerRadiusDp = tailCornerRadius,
            isCircular = traits.isCircular,
            outerStartPaddingDp = outerStart,
            outerEndPaddingDp = outerEnd,
            outerTopPaddingDp = groupGap(context.groupPosition, tokens),
            outerBottomPaddingDp = tokens.groupBottomPaddingDp,
            innerHorizontalPaddingDp = if (isMediaOrLocation) tokens.mediaInnerPaddingDp else tokens.innerHorizontalPaddingDp,
            innerVerticalPaddingDp = if (isMediaOrLocation) tokens.mediaInnerPaddingDp else tokens.innerVerticalPaddingDp,
            replyMatchPolicy = result.replyMatchPolicy,
            metadataPlacement = result.metadataPlacement,
            metadataOutsideBubble = traits.metadataOutsideBubble,
        )
    }
}
