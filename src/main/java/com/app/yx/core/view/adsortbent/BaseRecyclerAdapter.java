package com.app.yx.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uis.groupadapter.GroupAdapter;

import java.util.List;

/**
 * Shows a fixed list of views, one row each, in their own order. Each row has a view type of its
 * own, so a view is never bound to another position.
 */
public class BaseRecyclerAdapter extends GroupAdapter {

    private final List<View> views;

    public BaseRecyclerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the position, so onCreateViewHolder knows which view to use and no
        // holder ever serves another row.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A View can have only one parent, so each view can back only one holder at a time.
        View view = views.get(viewType);
        if (view.getLayoutParams() == null) {
            // a page inflated without a parent spans the list's width
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The list is read live. Changes to it need a notify call.
        return views.size();
    }
}
