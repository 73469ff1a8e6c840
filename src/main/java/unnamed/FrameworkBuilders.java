/*
 * Static factories that build platform Font.Builder, ContentInfo.Builder and RoundedCorner objects
 * straight from their arguments, plus two empty methods; nothing is stored. These platform classes
 * exist only on newer Android API levels.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.fonts.Font;
import android.view.ContentInfo;
import android.view.RoundedCorner;

public abstract class FrameworkBuilders {
    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    /**
     * Starts the builder from an existing ContentInfo instead of from clip data and a source.
     */
    public static ContentInfo.Builder newContentInfoBuilderFrom(ContentInfo origin) {
        return new ContentInfo.Builder(origin);
    }

    public static RoundedCorner newRoundedCorner(int position, int radius, int centerX, int centerY) {
        return new RoundedCorner(position, radius, centerX, centerY);
    }

    public static void noOp() {
    }

    public static void noOpAlternate() {
    }
}
