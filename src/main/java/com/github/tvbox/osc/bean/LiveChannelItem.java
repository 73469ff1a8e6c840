/*
 * Holds a channel's source URLs and the index of the one playing. sourceIndex is stored unchecked;
 * getUrl and getSourceNum check it and a null list when they read.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;

/** A live channel with its source URLs; sourceIndex is the source being played. */
public class LiveChannelItem {
    private int channelIndex;
    private int channelNum;
    private String channelName;
    private ArrayList<String> channelUrls = new ArrayList<>();
    private ArrayList<String> channelSourceNames = new ArrayList<>();
    /**
     * Starts at 0, the first source.
     */
    private int sourceIndex;

    public int getChannelIndex() { return channelIndex; }
    public void setChannelIndex(int channelIndex) { this.channelIndex = channelIndex; }

    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }

    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }

    public ArrayList<String> getChannelUrls() { return channelUrls; }
    /**
     * A null list is accepted; getSourceNum then gives 0 and getUrl gives null.
     */
    public void setChannelUrls(ArrayList<String> channelUrls) { this.channelUrls = channelUrls; }

    public ArrayList<String> getChannelSourceNames() { return channelSourceNames; }
    public void setChannelSourceNames(ArrayList<String> channelSourceNames) { this.channelSourceNames = channelSourceNames; }

    public int getSourceIndex() { return sourceIndex; }
    public void setSourceIndex(int sourceIndex) { this.sourceIndex = sourceIndex; }

    /** How many sources the channel has. */
    public int getSourceNum() { return channelUrls == null ? 0 : channelUrls.size(); }

    /** The URL of the source being played, or null. */
    public String getUrl() {
        // Example: with 3 URLs, a sourceIndex of 3 or -1 gives null instead of throwing.
        return channelUrls != null && sourceIndex >= 0 && sourceIndex < channelUrls.size() ? channelUrls.get(sourceIndex) : null;
    }
}
