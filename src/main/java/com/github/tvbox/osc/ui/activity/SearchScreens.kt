/*
 * Composables for the search page's results: keyword chips, the layout switch, a per-site row of
 * cards, a per-title list row and the site rail of the vertical layout. RailResults combines the
 * rail and the title list. It flattens SearchViewModel's per-site results into site-name and title
 * pairs, filters them by the selected site key, and reports rail clicks through onSelectSource,
 * with null meaning all sites. Each clickable piece remembers its own interaction source for the
 * TV click modifiers. hideIme lets callers close the keyboard before acting.
 */
package com.github.tvbox.osc.ui.activity

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearWavyProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.Movie.Video
import com.github.tvbox.osc.ui.activity.SearchViewModel.SourceResult
import com.github.tvbox.osc.ui.components.VodCard
import com.github.tvbox.osc.ui.theme.cardContainer
import com.github.tvbox.osc.ui.tv.tvClickable
import com.github.tvbox.osc.ui.tv.tvCombinedClickable
import com.github.tvbox.osc.util.SearchSettings.SearchLayout

/** Hides the soft keyboard of the activity's window. */
fun hideIme(activity: Activity?) {
    // Returns without doing anything when there is no activity or the activity has no window.
    val window = activity?.window ?: return
    // If the system service is missing or is not an InputMethodManager, the safe cast yields null
    // and the function returns quietly.
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    // Uses the focused view's token when something has focus. Otherwise it uses the decor view's
    // token, which belongs to the same window, so the keyboard still closes after focus has been
    // cleared.
    imm.hideSoftInputFromWindow((activity.currentFocus ?: window.decorView).windowToken, 0)
}

/** A history (or suggestion) keyword: click searches it, long click removes it. */
@Composable
fun HistoryChip(text: String, onClick: () -> Unit, onRemove: () -> Unit) {
    // Remembered so that one interaction source survives recomposition. The 16 dp given to
    // tvCombinedClickable matches the chip's clip radius.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
            .tvCombinedClickable(interactionSource, 16.dp, onLongClick = onRemove, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
    ) {
        // One line with an ellipsis stops a long keyword from making the chip taller.
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** The top bar's switch between the two result layouts; onChange gets the other layout. */
@Composable
fun LayoutSwitchAction(layout: SearchLayout, onChange: (SearchLayout) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // Only Vertical counts as vertical. Any other value takes the horizontal branch, so a click
    // from it asks for Vertical.
    val vertical = layout == SearchLayout.Vertical
    Row(
        Modifier
            .height(40.dp)
            .clip(CircleShape)
            .tvClickable(interactionSource, 20.dp) {
                // Reports the other layout: Vertical becomes Horizontal, and Horizontal becomes
                // Vertical. The caller must store the value for the icon to change.
                onChange(if (vertical) SearchLayout.Horizontal else SearchLayout.Vertical)
            }
            .padding(horizontal = 10.dp),
        Arrangement.spacedBy(4.dp),
        Alignment.CenterVertically,
    ) {
        // The icon follows the current layout. The same string serves as its content description
        // and as the visible label beside it.
        Icon(
            painterResource(if (vertical) R.drawable.ic_layout_rows else R.drawable.ic_layout_rail),
            stringResource(R.string.search_layout_switch),
            Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Text(stringResource(R.string.search_layout_switch), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelLarge)
    }
}

/** One site's results in the horizontal layout: its name and count, then its titles side by side. */
@Composable
fun SearchResultRow(
    result: SourceResult,
    onClick: (Video) -> Unit,
    onLongClick: (Video) -> Unit,
    context: Context,
) {
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        // The header fills the format string with the site's name and the number of titles it
        // returned. An empty site therefore shows a count of 0.
        Text(
            context.getString(R.string.search_source_count, result.sourceName, result.videos.size),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
        )
        // Every card is fixed at 108 dp wide, so the rows of all sites line up.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // NoItemKey is passed as the content type and no key is given, so the lazy row tracks
            // its cards by position.
            items(result.videos, contentType = NoItemKey) { video ->
                VodCard(video, { onClick(video) }, { onLongClick(video) }, Modifier.width(108.dp))
            }
        }
    }
}

/** One title in the vertical layout's list: poster, name, note, year, and its site while all sites are shown. */
@Composable
fun SearchResultRow(movie: Video, sourceName: String?, onClick: () -> Unit, onLongClick: () -> Unit) {
    // Remembered so the click modifier keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.cardContainer)
            .tvCombinedClickable(interactionSource, 16.dp, onLongClick = onLongClick, onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The poster is cropped into a 64 dp wide box with a 2:3 ratio. The surface colour shows
        // behind it until an image is drawn.
        AsyncImage(
            model = movie.pic,
            contentDescription = movie.name,
            modifier = Modifier
                .width(64.dp)
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHighest),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the text column all the width the poster leaves, so long names wrap or
        // ellipsize instead of pushing the row wider.
        Column(Modifier.weight(1f).padding(start = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                movie.name.orEmpty(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Note and year each get a line only when present and not blank. For example, with a
            // null note and a year of "2020", only the year line is shown.
            listOfNotNull(movie.note, movie.year).filter { it.isNotBlank() }.forEach {
                Text(
                    it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // A null sourceName hides the site line.
            if (sourceName != null) {
                Text(
                    sourceName,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1,
                )
            }
        }
    }
}

/** A site in the vertical layout's rail; a spinner while the site is still searching. */
@Composable
fun SearchRailItem(sourceName: String, pending: Boolean, selected: Boolean, onClick: () -> Unit) {
    // Remembered per rail item so the TV click modifier keeps one interaction source.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
            .tvClickable(interactionSource, 12.dp, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            sourceName,
            modifier = Modifier.weight(1f),
            color = if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The name takes the remaining width through weight, so a long name ellipsizes before the
        // 12 dp spinner rather than pushing it out.
        if (pending) CircularProgressIndicator(Modifier.size(12.dp), strokeWidth = 1.5.dp)
    }
}

/**
 * The vertical layout: a rail of every site ("all" first) and the titles of the selected site, or
 * of all sites, in one list.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun RailResults(
    results: List<SourceResult>,
    running: Boolean,
    selectedSource: String?,
    onSelectSource: (String?) -> Unit,
    topPadding: Dp,
    railListState: LazyListState,
    listSourcesState: LazyListState,
    onClickVideo: (Video) -> Unit,
    onLongVideo: (Video) -> Unit,
) {
    // The pairs are recomputed only when results or selectedSource change. Example: results A with
    // two titles and B with one give [(A,v1),(A,v2),(B,v3)] when nothing is selected, and only
    // [(B,v3)] when B's key is selected.
    val pairs: List<Pair<String, Movie.Video>> = remember(results, selectedSource) {
        results.filter { selectedSource == null || it.sourceKey == selectedSource }
            .flatMap { r -> r.videos.map { r.sourceName to it } }
    }
    // Both content holders are rebuilt from the current lists on each composition, and the lazy
    // lists below call them by index.
    val sourceContent = SourceItemContent(results, selectedSource) { onSelectSource(it) }
    val pairContent = PairItemContent(pairs, onClickVideo, onLongVideo, selectedSource)
    Row(Modifier.fillMaxSize().padding(top = topPadding)) {
        LazyColumn(
            Modifier.width(120.dp).fillMaxHeight(),
            state = railListState,
            contentPadding = PaddingValues(vertical = 8.dp),
        ) {
            // The "all" entry has a fixed key. It is selected when selectedSource is null, and it
            // spins for as long as the whole search is running.
            item(key = "rail_all") {
                SearchRailItem(stringResource(R.string.search_filter_all), running, selectedSource == null) {
                    onSelectSource(null)
                }
            }
            // Site entries are keyed by sourceKey, so each rail item keeps its identity as results
            // update.
            items(
                results.size,
                ItemKeyLookup({ (it as SourceResult).sourceKey }, results),
                ItemTypeLookup({ "source" }, results),
            ) { index -> sourceContent.content(this, index) }
        }
        LazyColumn(
            Modifier.weight(1f).fillMaxHeight(),
            state = listSourcesState,
            contentPadding = PaddingValues(top = 4.dp, bottom = 12.dp),
        ) {
            // The wavy progress bar is added as the first item only while a search runs, and its
            // fixed key sets it apart from the title keys.
            if (running) {
                item(key = "rail_progress") {
                    LinearWavyProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp))
                }
            }
            // Each key joins the video's sourceKey with its index in pairs, for example "siteA_0"
            // and "siteA_1". Two equal titles from one site therefore still get distinct keys.
            items(
                pairs.size,
                IndexedItemKeyLookup({ index, item -> "${((item as Pair<*, *>).second as Movie.Video).sourceKey}_$index" }, pairs),
                IndexedNoItemType(pairs),
            ) { index -> pairContent.content(this, index) }
        }
    }
}
