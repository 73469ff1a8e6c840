package com.github.tvbox.osc.event;

/** Posted on the EventBus when a list must reload; type says which (1: history, re-sorted; 8: history). */
public class RefreshEvent {
    public final int type;
    public final Object obj;

    public RefreshEvent(int type) {
        this(type, null);
    }

    public RefreshEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
