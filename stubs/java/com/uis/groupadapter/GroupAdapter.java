/*
 * Stand-in for GroupAdapter (com.uis.groupadapter), which no registry here serves: the adapter
 * base the app's sticky page lists use, with the one member the app calls.
 */
package com.uis.groupadapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int itemCacheSize = -1;

    /**
     * How many rows that scrolled out of view the list keeps bound, so they come back unchanged.
     */
    public void setItemCacheSize(int size) {
        this.itemCacheSize = size;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (itemCacheSize >= 0) {
            recyclerView.setItemViewCacheSize(itemCacheSize);
        }
    }
}
