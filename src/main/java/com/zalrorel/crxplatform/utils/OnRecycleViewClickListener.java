package com.zalrorel.crxplatform.utils;

import android.view.View;

/**
 * Taps on the rows of a RecyclerView, with the row's adapter position.
 */
public interface OnRecycleViewClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
