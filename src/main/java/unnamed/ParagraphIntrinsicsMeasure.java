/*
 * Defers reading one float from a MultiParagraphIntrinsics until invoked, and returns it boxed as
 * a Float.
 */
package unnamed;

import androidx.compose.ui.text.MultiParagraphIntrinsics;

import kotlin.jvm.functions.Function0;

public final class ParagraphIntrinsicsMeasure implements Function0 {
    /**
     * Mode 0 reads through b, and any other value reads through a.
     */
    public final int mode;
    public final MultiParagraphIntrinsics intrinsics;

    public ParagraphIntrinsicsMeasure(MultiParagraphIntrinsics multiParagraphIntrinsics, int i) {
        this.mode = i;
        this.intrinsics = multiParagraphIntrinsics;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Float.valueOf(MultiParagraphIntrinsics.b(this.intrinsics));
            default:
                return Float.valueOf(MultiParagraphIntrinsics.a(this.intrinsics));
        }
    }
}
