/*
 * Abstract source of the tabs. Subclasses give the count, a title view per index and one
 * indicator, and may weight the page widths. Observers registered here are told when
 * notifyDataSetChanged is called.
 */
package com.app.yx.core.view.indicator.navigator;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 导航适配器
 */
public abstract class NavigatorAdapter {

   private final DataSetObservable observable = new DataSetObservable();


    /**
     * 导航数目
     */
    public abstract int getCount();


    /**
     * 获取标题视图
     */
    public abstract PagerTitleView getTitleView(Context context, int index);


    /**
     * 获取指示器
     */
    public abstract PagerIndicator getIndicator(Context context);


    /**
     * 页面宽度权重
     */
    public float getPageWidth(Context context, int index) {
        // Every page gets equal weight 1 unless this is overridden.
        return 1;
    }

//============================  被观察数据集 ===========================

    public final void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws if the same observer is registered twice or if an observer that
        // was never registered is removed.
        observable.registerObserver(observer);
    }


    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }


    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

}
