package com.zalrorel.crxplatform.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The loading row at the end of a list.
 */
public class LoadViewHolder extends RecyclerView.ViewHolder {

    public LoadViewHolder(View itemView) {
        super(itemView);
    }
}
