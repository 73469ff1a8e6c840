/*
 * A holder filled through its setters. The getter hands out the group's own channel list, not a
 * copy, so adding to it changes the group.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;

/** A group of live channels; a group with a password is locked until it is entered. */
public class LiveChannelGroup {
    private int groupIndex;
    private String groupName;
    private String groupPassword;
    /**
     * Starts empty, so a new group has no channels rather than null.
     */
    private ArrayList<LiveChannelItem> liveChannels = new ArrayList<>();

    public int getGroupIndex() { return groupIndex; }
    public void setGroupIndex(int groupIndex) { this.groupIndex = groupIndex; }

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getGroupPassword() { return groupPassword; }
    public void setGroupPassword(String groupPassword) { this.groupPassword = groupPassword; }

    public ArrayList<LiveChannelItem> getLiveChannels() { return liveChannels; }
    public void setLiveChannels(ArrayList<LiveChannelItem> liveChannels) { this.liveChannels = liveChannels; }
}
