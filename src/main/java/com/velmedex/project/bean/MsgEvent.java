package com.velmedex.project.bean;

/**
 * EventBus event sent when the user picks a text size: pageIndex is the page that was showing,
 * level the chosen size from 1 (smallest) to 5 (largest). Each question page applies the size
 * only when pageIndex is its own position.
 */
public class MsgEvent {
    private int pageIndex;
    private int level;

    public MsgEvent(int pageIndex, int level) {
        this.pageIndex = pageIndex;
        this.level = level;
    }

    /**
     * The page the event is meant for.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * The chosen text size level, 1 to 5.
     */
    public int getLevel() {
        return level;
    }
}
