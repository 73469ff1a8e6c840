package unnamed;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Routes focus, drag-and-drop, offset and content-list events to the text field decorator node.
 * The kind fixed at construction chooses which static handler receives the argument.
 */
public final class TextFieldDragHandler implements Function1 {
    public final int kind;
    public final TextFieldDecoratorModifierNode node;

    public TextFieldDragHandler(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int i) {
        this.kind = i;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each kind expects a different argument type: 0 a Boolean, 1, 2, 4 and 5 a
        // DragAndDropEvent, 3 an Offset, and any other value a List. Passing another type throws
        // ClassCastException at the cast.
        int i = this.kind;
        TextFieldDecoratorModifierNode textFieldDecoratorModifierNode = this.node;
        // Kinds 1, 2, 4 and 5 all take drag events but call the distinct helpers y, h, q and g, so
        // the kind number alone picks the handler.
        switch (i) {
            case 0:
                return TextFieldDecoratorModifierNode.x(textFieldDecoratorModifierNode, (Boolean) obj);
            case 1:
                return TextFieldDecoratorModifierNode.y(textFieldDecoratorModifierNode, (DragAndDropEvent) obj);
            case 2:
                return TextFieldDecoratorModifierNode.h(textFieldDecoratorModifierNode, (DragAndDropEvent) obj);
            case 3:
                return TextFieldDecoratorModifierNode.j(textFieldDecoratorModifierNode, (Offset) obj);
            case 4:
                return TextFieldDecoratorModifierNode.q(textFieldDecoratorModifierNode, (DragAndDropEvent) obj);
            case 5:
                return TextFieldDecoratorModifierNode.g(textFieldDecoratorModifierNode, (DragAndDropEvent) obj);
            default:
                return TextFieldDecoratorModifierNode.z(textFieldDecoratorModifierNode, (List) obj);
        }
    }
}
