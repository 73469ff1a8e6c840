/*
 * Plain holder for one option of a live settings group: its position in the group, its label, and
 * whether it is the chosen one. Fields start at 0, null and false.
 */
package com.github.tvbox.osc.bean;

/** One choice of a live settings group. */
public class LiveSettingItem {
    private int itemIndex;
    private String itemName;
    private boolean itemSelected;

    public int getItemIndex() { return itemIndex; }
    public void setItemIndex(int itemIndex) { this.itemIndex = itemIndex; }

    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }

    public boolean isItemSelected() { return itemSelected; }
    public void setItemSelected(boolean itemSelected) { this.itemSelected = itemSelected; }
}
