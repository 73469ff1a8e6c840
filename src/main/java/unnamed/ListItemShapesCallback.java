/*
 * Supplies one of six ListItemShapes values lazily, so callers can read it on demand. The kind set
 * at construction picks which static accessor each invoke calls on the held shapes.
 */
package unnamed;

import androidx.compose.material3.ListItemShapes;

import kotlin.jvm.functions.Function0;

public final class ListItemShapesCallback implements Function0 {
    public final int kind;
    public final ListItemShapes shapes;

    public ListItemShapesCallback(ListItemShapes listItemShapes, int i) {
        this.kind = i;
        this.shapes = listItemShapes;
    }

    @Override
    public final Object invoke() {
        // Kinds map in a fixed order: 0 to e, 1 to b, 2 to f, 3 to d, 4 to c, and any other value
        // to a. Changing a kind number changes which value callers get.
        int i = this.kind;
        ListItemShapes listItemShapes = this.shapes;
        switch (i) {
            case 0:
                return ListItemShapes.e(listItemShapes);
            case 1:
                return ListItemShapes.b(listItemShapes);
            case 2:
                return ListItemShapes.f(listItemShapes);
            case 3:
                return ListItemShapes.d(listItemShapes);
            case 4:
                return ListItemShapes.c(listItemShapes);
            default:
                return ListItemShapes.a(listItemShapes);
        }
    }
}
