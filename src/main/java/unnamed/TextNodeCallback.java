/*
 * Wraps a text node in a Function1 whose expected input type depends on the case index: a List for
 * c, an AnnotatedString for f and a Boolean for g. The boolean result is boxed on return.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextNodeCallback implements Function1 {
	public final int caseIndex;

	public final TextAnnotatedStringNode textNode;

	public TextNodeCallback(TextAnnotatedStringNode textNode, int caseIndex) {
		this.caseIndex = caseIndex;
		this.textNode = textNode;
	}

	@Override
	public final Object invoke(Object input) {
		int caseIndex = this.caseIndex;
		TextAnnotatedStringNode textNode = this.textNode;
		boolean result;
		// An input of the wrong type for the index fails with ClassCastException.
		switch (caseIndex) {
		case 0:
			result = TextAnnotatedStringNode.c(textNode, (List) input);
			break;
		case 1:
			result = TextAnnotatedStringNode.f(textNode, (AnnotatedString) input);
			break;
		default:
			result = TextAnnotatedStringNode.g(textNode, (Boolean) input);
		}

		return result;
	}
}
