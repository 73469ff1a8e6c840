package com.github.tvbox.osc.event;

/** Posted on the EventBus when a list must reload; type says how (1: the history reloads and scrolls to the top; 8: it and the favourites reload). */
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
