/*
 * A holder filled through its setters. The getter hands out the group's own item list, so changes
 * to it show in the group.
 */
package com.github.tvbox.osc.bean;

import java.util.ArrayList;

/** A group of the live settings panel (sources, scale, decoder, ...). */
public class LiveSettingGroup {
    private int groupIndex;
    private String groupName;
    /**
     * Starts empty, so a new group has no items rather than null.
     */
    private ArrayList<LiveSettingItem> liveSettingItems = new ArrayList<>();

    public int getGroupIndex() { return groupIndex; }
    public void setGroupIndex(int groupIndex) { this.groupIndex = groupIndex; }

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    public ArrayList<LiveSettingItem> getLiveSettingItems() { return liveSettingItems; }
    public void setLiveSettingItems(ArrayList<LiveSettingItem> liveSettingItems) { this.liveSettingItems = liveSettingItems; }
}
