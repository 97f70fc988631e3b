package com.OBRERIO.traderonline.ui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that draws one model of type T. The adapter calls {@link #bind(Object)} for each
 * position and {@link #recycle()} when the row is recycled.
 */
public abstract class AbstractViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T element);

    /** Releases what the last bind set up; nothing by default. */
    public void recycle() {
    }
}
