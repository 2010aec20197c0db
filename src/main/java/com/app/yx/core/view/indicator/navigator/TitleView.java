/*
 * Adds to the title callbacks the edges of the text drawn within the view.
 */
package com.app.yx.core.view.indicator.navigator;

public interface TitleView extends PagerTitleView {


    int getContentTop();

    int getContentBottom();


    int getContentLeft();


    int getContentRight();

}
