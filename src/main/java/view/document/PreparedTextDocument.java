/*
 * Value object for text prepared for display: its lines, whether it was truncated and a character
 * count, with equality, hashing and toString over all three.
 */
package view.document;


import hashing.HashUtils;

import java.util.ArrayList;

public final class PreparedTextDocument {
    public final ArrayList lines;
    public final boolean truncated;
    public final int charCount;

    /**
     * Arguments arrive as charCount, lines, truncated, an order that differs from the field order.
     */
    public PreparedTextDocument(int p1, ArrayList p2, boolean p3) {
        this.lines = p2;
        this.truncated = p3;
        this.charCount = p1;
    }

    @Override
    public boolean equals(Object p1) {
        if (this != p1) {
            if (p1 instanceof PreparedTextDocument) {
                PreparedTextDocument other = (PreparedTextDocument) p1;
                ArrayList otherLines = other.lines;
                if (this.lines.equals(otherLines) && truncated == other.truncated && charCount == other.charCount) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Draws on the same three fields as equals, so equal documents hash alike; lines must be
        // non-null here and in equals.
        return Integer.hashCode(this.charCount) + HashUtils.combineBoolean(this.lines.hashCode() * 31, 31, truncated);
    }

    @Override
    public String toString() {
        return new StringBuilder("PreparedTextDocument(lines=").append(lines)
                .append(", truncated=").append(truncated).append(", charCount=").append(charCount).append(")").toString();
    }
}
