package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.toSize

/**
 * The source behind the glass surfaces (floating nav bar, top bar controls). The app draws the
 * glass as a plain translucent surface over this source; no blur is applied.
 */
@Stable
class Backdrop internal constructor(onDraw: ContentDrawScope.() -> Unit) {
    internal var onDraw by mutableStateOf(onDraw)

    /** The part of the source the glass sits over, in the source's own coordinates. */
    var region by mutableStateOf(Rect.Zero)
        internal set
}

@Composable
fun rememberBackdrop(onDraw: ContentDrawScope.() -> Unit): Backdrop {
    val backdrop = remember { Backdrop(onDraw) }
    backdrop.onDraw = onDraw
    return backdrop
}

/** Makes this node the backdrop source: draws it through the backdrop's onDraw and keeps the region. */
fun Modifier.backdropModifier(backdrop: Backdrop, onBackdropRectChange: (Size) -> Rect): Modifier =
    onSizeChanged { backdrop.region = onBackdropRectChange(it.toSize()) }
        .drawWithContent { backdrop.onDraw(this) }

fun Modifier.backdropRegion(backdrop: Backdrop, region: (Size) -> Rect): Modifier =
    backdropModifier(backdrop, region)
