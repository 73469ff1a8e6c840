/*
 * Chooses a character set by running filtered input through several child decoders and tracking
 * which of them are still in the running. handleData removes runs of plain ASCII, feeds the rest
 * to each active child, settles on a child that reports FOUND_IT, drops children that report
 * NOT_ME, and becomes NOT_ME when none remain. getConfidence returns the highest confidence among
 * active children and records which one it is, and getCharsetName reads that record. children and
 * active must be assigned with equal lengths before reset or handleData run, because this
 * constructor only passes numProbers to the super constructor.
 */
package unnamed;

public final class GroupProber extends BitmapDecoder {
    public int activeCount;
    public ProbeState state;
    /**
     * Parallel to active: active[i] says whether children[i] still receives data.
     */
    public BitmapDecoder[] children;
    public boolean[] active;
    public int bestIndex;

    public GroupProber(int numProbers) {
        super(numProbers);
    }

    @Override
    public final void reset() {
        activeCount = 0;
        // Reactivates every child, so afterwards activeCount equals children.length and no earlier
        // NOT_ME result carries over.
        for (int i = 0; i < children.length; i++) {
            children[i].reset();
            active[i] = true;
            activeCount++;
        }
        // -1 means no best child has been chosen yet; getCharsetName fills it in lazily.
        bestIndex = -1;
        state = ProbeState.DETECTING;
    }

    @Override
    public final String getCharsetName() {
        // With no winner yet, getConfidence is asked to pick one. It only sets bestIndex for a
        // child with confidence above zero, so if every active child reports 0, or the group is
        // already NOT_ME, the name falls back to child 0.
        if (bestIndex == -1) {
            getConfidence();
            if (bestIndex == -1) {
                bestIndex = 0;
            }
        }
        return children[bestIndex].getCharsetName();
    }

    @Override
    public final float getConfidence() {
        ProbeState state = this.state;
        if (state == ProbeState.FOUND_IT) {
            return 0.99f;
        }
        if (state == ProbeState.NOT_ME) {
            return 0.01f;
        }
        float bestConf = 0.0f;
        for (int i = 0; i < children.length; i++) {
            if (active[i]) {
                float conf = children[i].getConfidence();
                // The strict comparison keeps the first of equal maxima and never picks a
                // zero-confidence child; with confidences 0.3, 0.5 and 0.5, bestIndex becomes 1
                // and 0.5 is returned.
                if (bestConf < conf) {
                    bestConf = conf;
                    bestIndex = i;
                }
            }
        }
        return bestConf;
    }

    @Override
    public final ProbeState getState() {
        return state;
    }

    @Override
    public final ProbeState handleData(byte[] buf, int length) {
        // Starting true means a leading ASCII byte is also kept. For the input 'A', 0xC3, 0xA9,
        // 'b', 'c' the filtered buffer is 'A', 0xC3, 0xA9, 'b' with hptr 3+1 = 4, and 'c' is
        // dropped.
        boolean meetMSB = true;
        // found is the same array as active, so clearing found[i] below also removes that child
        // from later calls and from getConfidence.
        boolean[] found = active;
        byte[] highbyteBuf = new byte[length];
        int hptr = 0;
        // keep high-bit bytes plus the first ASCII byte after each run of them
        for (int i = 0; i < length; i++) {
            if ((buf[i] & 0x80) != 0) {
                meetMSB = true;
                highbyteBuf[hptr++] = buf[i];
            } else if (meetMSB) {
                meetMSB = false;
                highbyteBuf[hptr++] = buf[i];
            }
        }
        for (int i = 0; i < children.length; i++) {
            if (!found[i]) {
                continue;
            }
            // Each child gets the filtered buffer with hptr as its length; highbyteBuf is sized to
            // the original length, so bytes past hptr are unused zeros.
            ProbeState childState = children[i].handleData(highbyteBuf, hptr);
            // A FOUND_IT result settles the group and stops the loop, so later children do not see
            // this chunk.
            if (childState == ProbeState.FOUND_IT) {
                bestIndex = i;
                state = ProbeState.FOUND_IT;
                break;
            }
            if (childState == ProbeState.NOT_ME) {
                found[i] = false;
                activeCount--;
                // Dropping the last active child makes the whole group NOT_ME.
                if (activeCount <= 0) {
                    this.state = ProbeState.NOT_ME;
                    break;
                }
            }
        }
        // Stays DETECTING when no child settled and at least one is still active.
        return state;
    }
}
