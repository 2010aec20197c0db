package com.app.yx.core.bean;

/**
 * A sub-category (key is its sltype); selected is the tab chosen on screen.
 */
public class SmallAssortBean {
    private int key;
    private String value;
    /**
     * This is screen state set by the page, not a server value. A new object starts unselected.
     */
    private boolean selected;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
