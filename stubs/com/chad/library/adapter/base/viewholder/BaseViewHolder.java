/* Replacement for BaseRecyclerViewAdapterHelper's view holder (see BaseQuickAdapter). */
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        // Unknown ids give null here; BaseRecyclerViewAdapterHelper throws instead.
        return itemView.findViewById(viewId);
    }
}
