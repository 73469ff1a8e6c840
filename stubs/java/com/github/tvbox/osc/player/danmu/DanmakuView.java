/*
 * STAND-IN for the danmaku engine's view (a renderer that flies comments across the video), which
 * cannot be had here: its copies under unnamed/ are left out. It keeps the items the page hands it
 * and, at each playback position it is told, shows the items due then (from their time until the
 * display time has passed) as plain text lines: the newest ones, at most the given count, spread
 * over the given number of lines.
 */
package com.github.tvbox.osc.player.danmu;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DanmakuView extends TextView {

    /** One danmaku: when it is due (ms of the video) and its text (with its colour and icon spans). */
    public static final class Item {
        public final long time;
        public final CharSequence text;

        public Item(long time, CharSequence text) {
            this.time = time;
            this.text = text;
        }
    }

    private List<Item> items = Collections.emptyList();
    private long displayMs = 8000;
    private int maxCount = 40;
    private int lines = 3;

    public DanmakuView(Context context) {
        super(context);
    }

    /** The items, sorted by time. */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setDisplayTime(long ms) {
        displayMs = ms;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    public void setLines(int lines) {
        this.lines = Math.max(1, lines);
    }

    /** Shows the items due at this playback position. */
    public void seekTo(long positionMs) {
        ArrayList<Item> due = new ArrayList<>();
        for (Item item : items) {
            if (item.time > positionMs) break;
            if (item.time > positionMs - displayMs) due.add(item);
        }
        List<Item> shown = due.subList(Math.max(0, due.size() - maxCount), due.size());
        SpannableStringBuilder[] rows = new SpannableStringBuilder[Math.min(lines, shown.size())];
        for (int i = 0; i < shown.size(); i++) {
            SpannableStringBuilder row = rows[i % rows.length];
            if (row == null) rows[i % rows.length] = row = new SpannableStringBuilder();
            else row.append("  ");
            row.append(shown.get(i).text);
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        for (SpannableStringBuilder row : rows) {
            if (out.length() > 0) out.append('\n');
            out.append(row);
        }
        setText(out);
    }
}
