/*
 * Compose modifier element for ShadowBlurNode. create builds the node once; on later compositions,
 * equals decides whether update must copy the new shape provider and shadow lambda into the
 * existing node and invalidate its drawing.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.InspectorInfo

class ShadowModifierElement(
    val shapeProvider: ShapeProvider,
    val shadow: () -> Any?
) : ModifierNodeElement<ShadowBlurNode>() {

    override fun create(): ShadowBlurNode {
        return ShadowBlurNode(shapeProvider, shadow)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowModifierElement) return false

        if (shapeProvider != other.shapeProvider) return false
        // Lambdas compare by identity, so a shadow lambda recreated on each composition makes the
        // elements unequal and update runs again.
        if (shadow != other.shadow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shapeProvider.hashCode()
        result = 31 * result + shadow.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "shadow"
        properties["shapeProvider"] = shapeProvider
        properties["shadow"] = shadow
    }

    override fun update(node: ShadowBlurNode) {
        node.spec = shapeProvider
        node.calc = shadow
        node.invalidateDraw()
    }
}
