/*
 * Lets a view switch between a highlighted and a plain look.
 */
package com.app.yx.core.view.rotary;

public interface Focusable {
    public void setFocused(boolean focused);
}
