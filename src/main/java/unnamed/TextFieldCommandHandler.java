/*
 * Binds a text field decorator node into a two-argument function. kind 0 handles a clip entry with
 * its metadata, and any other kind handles a key command with a Boolean. Each call goes to a
 * static helper on the node class.
 */
package unnamed;

import androidx.compose.foundation.text.KeyCommand;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.ui.platform.ClipEntry;
import androidx.compose.ui.platform.ClipMetadata;

import kotlin.jvm.functions.Function2;

public final class TextFieldCommandHandler implements Function2 {
    public final int kind;
    public final TextFieldDecoratorModifierNode node;

    public TextFieldCommandHandler(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int kind) {
        this.kind = kind;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        TextFieldDecoratorModifierNode textFieldDecoratorModifierNode = this.node;
        // Argument types must match kind. Otherwise the casts throw ClassCastException.
        switch (kind) {
            case 0:
                return TextFieldDecoratorModifierNode.e(textFieldDecoratorModifierNode, (ClipEntry) obj, (ClipMetadata) obj2);
            default:
                return TextFieldDecoratorModifierNode.d(textFieldDecoratorModifierNode, (KeyCommand) obj, (Boolean) obj2);
        }
    }
}
