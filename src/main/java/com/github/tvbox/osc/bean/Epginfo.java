/*
 * Turns a programme's "HH:mm" start and end into full dates on the given day. An end earlier than
 * the start is moved to the next day, so a programme across midnight still ends after it starts.
 */
package com.github.tvbox.osc.bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** One programme of a channel's EPG on a given day; start and end are "HH:mm". */
public class Epginfo {
    private final String title;
    private final String start;
    private final String end;
    private final int index;
    private final Date startdateTime;
    private final Date enddateTime;

    public Epginfo(Date day, String title, String start, String end, int index) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.index = index;
        // Locale.ROOT keeps the date format the same whatever the device's locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day);
        this.startdateTime = parse(date, start);
        Date endTime = parse(date, end);
        // Example: 23:30 to 00:30 first parses the end as 00:30 on the same day, before the start,
        // so it becomes 00:30 of the next day.
        if (endTime != null && this.startdateTime != null && endTime.before(this.startdateTime)) {
            Calendar c = Calendar.getInstance();
            c.setTime(endTime);
            c.add(Calendar.DATE, 1);
            endTime = c.getTime();
        }
        this.enddateTime = endTime;
    }

    /**
     * A time that does not parse gives null, and that date field stays null.
     */
    private static Date parse(String date, String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(date + " " + time);
        } catch (Exception e) {
            return null;
        }
    }

    public String getTitle() { return title; }
    public String getStart() { return start; }
    public String getEnd() { return end; }
    public int getIndex() { return index; }
    public Date getStartdateTime() { return startdateTime; }
    public Date getEnddateTime() { return enddateTime; }
}
