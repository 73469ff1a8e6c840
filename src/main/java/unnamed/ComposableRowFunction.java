/*
 * Adapts the Compose row-content signature (RowScope, Composer, changed flags) to one of twelve
 * row-building functions in the comic and novel reader screens. The integer kind fixed at
 * construction picks the function. The long key is stored once and passed as the first argument to
 * whichever function runs, so one class can stand for many differently keyed row lambdas.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.github.tvbox.osc.reader.ComicReaderScreenKt;
import com.github.tvbox.osc.reader.NovelReaderScreenKt;

import kotlin.jvm.functions.Function3;

public final class ComposableRowFunction implements Function3 {
    public final int kind;
    /**
     * Passed unchanged to the target function on every call; this class never reads or changes it
     * in any other way.
     */
    public final long key;

    public ComposableRowFunction(long j, int i) {
        this.kind = i;
        this.key = j;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int i = this.kind;
        RowScope row = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // The third argument must be a boxed Integer; a null or a value of another type throws
        // here, before any dispatch.
        int intValue = ((Integer) changedArg).intValue();
        long j = this.key;
        // Kinds 0 to 4 go to the comic reader and 5 to 10 to the novel reader; any other value,
        // including a negative one, reaches rowHint.
        switch (i) {
            case 0:
                return ComicReaderScreenKt.rowContent(j, row, composer, intValue);
            case 1:
                return ComicReaderScreenKt.rowLabel(j, row, composer, intValue);
            case 2:
                return ComicReaderScreenKt.rowIcon(j, row, composer, intValue);
            case 3:
                return ComicReaderScreenKt.rowTitle(j, row, composer, intValue);
            case 4:
                return ComicReaderScreenKt.rowAction(j, row, composer, intValue);
            case 5:
                return NovelReaderScreenKt.rowContent(j, row, composer, intValue);
            case 6:
                return NovelReaderScreenKt.rowLabel(j, row, composer, intValue);
            case 7:
                return NovelReaderScreenKt.rowIcon(j, row, composer, intValue);
            case 8:
                return NovelReaderScreenKt.rowTitle(j, row, composer, intValue);
            case 9:
                return NovelReaderScreenKt.rowAction(j, row, composer, intValue);
            case 10:
                return NovelReaderScreenKt.rowValue(j, row, composer, intValue);
            default:
                return NovelReaderScreenKt.rowHint(j, row, composer, intValue);
        }
    }
}
