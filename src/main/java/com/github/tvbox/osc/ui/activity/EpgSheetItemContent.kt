/*
 * Draws one programme-guide row with the time span, the title and a status badge. The styling
 * depends on whether the programme is on air now, can be picked, or is the one being replayed. The
 * status comes from comparing now against the entry's start and end times, and canCatchup lets any
 * programme that has already started be picked. A click goes to activity.onEpgRowClicked, and the
 * sheet closes through dismissAnimated only when that call returns true.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.github.tvbox.osc.R
import com.github.tvbox.osc.bean.Epginfo
import com.github.tvbox.osc.ui.tv.tvClickable

import unnamed.IoUtils

import java.util.Date

internal class EpgSheetItemContent(
    private val items: List<Any?>,
    private val now: Date,
    private val canCatchup: Boolean,
    private val activity: LivePlayActivity,
    private val dismissAnimated: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val epgData = items[index] as Epginfo
        // Both times must be set and both bounds are inclusive: for a 20:00–21:00 entry, now at
        // 20:00 or at 21:00 counts as playing, but 21:01 does not.
        val isPlaying =
            epgData.startdateTime != null && epgData.enddateTime != null &&
            !now.before(epgData.startdateTime) && !now.after(epgData.enddateTime)
        // A row can be picked only once its start has passed. With catch-up, any started programme
        // qualifies, such as an 18:00–19:00 entry at 20:30; without it, only the one still on air
        // qualifies. Future entries never qualify.
        val isSelectable =
            epgData.startdateTime != null && !now.before(epgData.startdateTime) && (
                if (canCatchup) {
                    true
                } else {
                    epgData.enddateTime != null && !now.after(epgData.enddateTime)
                }
            )
        // Compared against the activity's look-back index, so the highlight follows whatever index
        // the activity last stored.
        val isReplaying = index == activity.currentLiveLookBackIndex
        // Remembered so the row keeps the same interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .tvClickable(
                        interactionSource = interactionSource,
                        8.dp,
                        enabled = isSelectable,
                        onClick = {
                            if (activity.onEpgRowClicked(index)) {
                                dismissAnimated()
                            }
                        },
                    )
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = IoUtils.join(epgData.start, "-", epgData.end),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = epgData.title,
                color =
                    when {
                        isReplaying -> MaterialTheme.colorScheme.primary
                        isPlaying -> MaterialTheme.colorScheme.onSurface
                        isSelectable -> MaterialTheme.colorScheme.onSurface
                        else -> MaterialTheme.colorScheme.onSurfaceVariant
                    },
                fontSize = 14.sp,
                fontWeight = if (isReplaying || isPlaying) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            // Only one badge shows, so an entry that is both replayed and on air gets only the
            // replaying label.
            if (isReplaying) {
                Text(
                    text = stringResource(R.string.live_replaying),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                )
            } else if (isPlaying) {
                Text(
                    text = stringResource(R.string.live_now_playing),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
