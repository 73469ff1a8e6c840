/*
 * Collects the tracks a kernel reports for the playing file into three lists: audio, video and
 * subtitle. The add methods fill them in the order the tracks are reported. The getters return the
 * live lists rather than copies, so changes a caller makes to a list show in this object.
 */
package com.github.tvbox.osc.player;

import java.util.ArrayList;
import java.util.List;

/** The tracks of the playing file, by kind. */
public class TrackInfo {
    private final List<TrackInfoBean> audio = new ArrayList<>();
    private final List<TrackInfoBean> video = new ArrayList<>();
    private final List<TrackInfoBean> subtitle = new ArrayList<>();

    public void addAudio(TrackInfoBean bean) {
        audio.add(bean);
    }

    public void addVideo(TrackInfoBean bean) {
        video.add(bean);
    }

    public void addSubtitle(TrackInfoBean bean) {
        subtitle.add(bean);
    }

    public List<TrackInfoBean> getAudio() {
        return audio;
    }

    public List<TrackInfoBean> getVideo() {
        return video;
    }

    public List<TrackInfoBean> getSubtitle() {
        return subtitle;
    }
}
