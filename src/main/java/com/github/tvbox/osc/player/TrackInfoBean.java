package com.github.tvbox.osc.player;

/** One audio, video or subtitle track of the playing file, as a kernel reports it. */
public class TrackInfoBean {
    /** The kernel's own id of the track. */
    public int trackId;
    public String name;
    public String language;
    public boolean selected;
    /** Position among the tracks of the same kind. */
    public int index;
    public int groupIndex;
    /** A picture subtitle (PGS, VobSub) rather than text. */
    public boolean bitmapSubtitle;
}
