package com.velmedex.project.bean;

/**
 * EventBus event sent when the user picks a text size: pageIndex is the page that was showing,
 * level the chosen size from 1 (smallest) to 5 (largest). Each question page applies the size
 * only when pageIndex is its own position.
 */
public class MsgEvent {
    private int pageCount;
    private int itemClick;

    public MsgEvent(int pageIndex, int level) {
        this.pageCount = pageIndex;
        this.itemClick = level;
    }

    /**
     * The page the event is meant for.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * The chosen text size level, 1 to 5.
     */
    public int getItemClick() {
        return itemClick;
    }
}
