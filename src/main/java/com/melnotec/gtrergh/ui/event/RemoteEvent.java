package com.melnotec.gtrergh.ui.event;

/**
 * Posted by editActivity after a rename; the open device screen of that type retitles.
 */
public class RemoteEvent {
    /**
     * Both values are fixed at construction.
     */
    private int type;
    private String title;

    public RemoteEvent(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
