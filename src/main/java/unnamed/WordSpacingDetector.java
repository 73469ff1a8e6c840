/*
 * Picks one of two charset names by counting where certain byte values sit next to space bytes.
 * When those counts are close, it defers to the confidences of two other probers. feed updates the
 * counters across calls using the last two bytes seen, reset restarts them, and getResult turns
 * them into LOGICAL_CHARSET or VISUAL_CHARSET.
 */
package unnamed;

public final class WordSpacingDetector extends BackdropModifierKt {
    public BackdropModifierKt firstProber;
    public tq1 secondProber;
    /**
     * currentByte is the last byte fed and previousByte the one before it, so inside feed prev
     * lies two positions behind the byte being read.
     */
    public byte currentByte;
    public byte previousByte;
    public int spaceCount;
    public int doubleSpaceCount;

    public WordSpacingDetector(int charset) {
        super(charset);
    }

    public static boolean isSentenceEnd(byte b) {
        // Compares the unsigned value, so the signed byte -22 counts as 234.
        int i = b & 0xFF;
        if (i == 234 || i == 237 || i == 239 || i == 243 || i == 245) {
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        this.spaceCount = 0;
        this.doubleSpaceCount = 0;
        // Starting both bytes at space makes the start of input behave as if it follows a space:
        // feeding 237 then 65 after reset raises doubleSpaceCount.
        this.currentByte = (byte) 32;
        this.previousByte = (byte) 32;
    }

    @Override
    public final String getResult() {
        // Example: counts 7 and 1 give diff 6 and LOGICAL_CHARSET. For diff from -4 to 4 the
        // prober confidences decide, and a tie there falls back to the sign of diff, with 0 giving
        // LOGICAL_CHARSET.
        int diff = this.spaceCount - this.doubleSpaceCount;
        if (diff >= 5) {
            return CharsetNames.LOGICAL_CHARSET;
        }
        if (diff <= -5) {
            return CharsetNames.VISUAL_CHARSET;
        }

        // firstProber and secondProber are not set by the constructor and must be assigned before
        // getResult or getState is called.
        float confidence = this.firstProber.getConfidence() - this.secondProber.getConfidence();
        if (confidence > 0.01f) {
            return CharsetNames.LOGICAL_CHARSET;
        }
        if (confidence < -0.01f) {
            return CharsetNames.VISUAL_CHARSET;
        }

        if (diff < 0) {
            return CharsetNames.VISUAL_CHARSET;
        }
        return CharsetNames.LOGICAL_CHARSET;
    }

    @Override
    public final float getConfidence() {
        return 0.0f;
    }

    @Override
    public final ProbeState getState() {
        ProbeState state1 = this.firstProber.getState();
        ProbeState notMe = ProbeState.NOT_ME;
        if (state1 == notMe && this.secondProber.probingState == notMe) {
            return notMe;
        }
        return ProbeState.DETECTING;
    }

    @Override
    public final ProbeState feed(byte[] bytes, int length) {
        if (getState() == ProbeState.NOT_ME) {
            return ProbeState.NOT_ME;
        }

        for (int i = 0; i < length; i++) {
            byte current = bytes[i];
            byte prev = this.previousByte;

            // On a space after a non-space, an isSentenceEnd byte just before the space raises
            // spaceCount, while 235, 238, 240 or 244 there raises doubleSpaceCount.
            if (current == 32) {
                if (prev != 32) {
                    if (isSentenceEnd(this.currentByte)) {
                        this.spaceCount++;
                    } else {
                        int val = this.currentByte & 0xFF;
                        if (val == 235 || val == 238 || val == 240 || val == 244) {
                            this.doubleSpaceCount++;
                        }
                    }
                }
            } else {
                if (prev == 32 && isSentenceEnd(this.currentByte)) {
                    if (current != 32) {
                        this.doubleSpaceCount++;
                    }
                }
            }

            this.previousByte = this.currentByte;
            this.currentByte = current;
        }

        return ProbeState.DETECTING;
    }
}
