/*
 * Shows Photo items as study rows with a title, a date and a read or unread label, plus an
 * optional loading footer after the last item. Items are appended with addItems, and
 * setShowLoading adds or removes the footer. getItemCount and getItemViewType both read
 * isShowLoading, so the footer is always the last position. Read state is taken from the
 * ReportReadPref id set on every bind, and taps on normal rows go to the listener with their
 * adapter position.
 */
package com.zalrorel.crxplatform.study.adaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.news.bean.Photo;
import com.zalrorel.crxplatform.utils.LabelViewItem;
import com.zalrorel.crxplatform.utils.LoadViewHolder;
import com.zalrorel.crxplatform.utils.OnRecycleViewClickListener;
import com.zalrorel.crxplatform.utils.ReportReadPref;

import java.util.ArrayList;
import java.util.List;

public class StudyListAdapter extends RecyclerView.Adapter {


    private ReportReadPref reportReadPref;
    private List<Photo> mData;
    private LayoutInflater mInflater;
    private static final int TYPE_ITEM_NORMAL = 1;
    private static final int TYPE_LOADING = 2;
    private OnRecycleViewClickListener mOnRecycleViewClickListener;
    /**
     * While true, one extra footer row follows the data rows.
     */
    private boolean isShowLoading = false;
    private Context mContext;

    public StudyListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        reportReadPref = new ReportReadPref();
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setmOnRecycleViewClickListener(OnRecycleViewClickListener mOnRecycleViewClickListener) {
        this.mOnRecycleViewClickListener = mOnRecycleViewClickListener;
    }

    /**
     * 设置是否正在加载提示
     *
     * @param isShowLoading
     */
    public void setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
        if (isShowLoading) {
            // The footer sits at index mData.size(); with 5 items it is inserted at 5 and the
            // count becomes 6.
            notifyItemInserted(mData.size());
        } else {
            // The footer is removed from the same index it was inserted at.
            notifyItemRemoved(mData.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the normal row gets the footer layout.
        if (viewType == TYPE_ITEM_NORMAL) {
            View view = mInflater.inflate(R.layout.item_study_list, parent, false);
            return new ViewHolder(view);
        }
        View view = mInflater.inflate(R.layout.item_list_footer_loading, parent, false);
        return new LoadViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind.
        if (getItemViewType(position) == TYPE_ITEM_NORMAL) {
            bindStudyViewHolder((ViewHolder) holder, position);
        }
    }

    private void bindStudyViewHolder(ViewHolder holder, int positon) {
        Photo photo = mData.get(positon);
        holder.tvTitle.setText(photo.getTitle());
        holder.tvTime.setText(photo.getPhotoDate());
        //是否已读
        if (reportReadPref.getReadSet().contains(""+photo.getId())) {

            // Read rows get this text on a white label, and unread rows get the other text on the
            // accent colour.
            holder.labelViewItem.setLabelText("已查阅");
            holder.labelViewItem.setLabelBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.labelViewItem.setLabelText("未查阅");
            holder.labelViewItem.setLabelBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));

        }

    }


    @Override
    public int getItemCount() {
        // With the footer shown, 5 items give 6 rows.
        return isShowLoading ? mData.size() + 1 : mData.size();
    }

    public List<Photo> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and the footer shown, position 5 is the footer and positions 0 to 4 are
        // rows.
        if (isShowLoading && position == getItemCount() - 1) {
            return TYPE_LOADING;
        }
        return TYPE_ITEM_NORMAL;
    }

    /**
     * Appends after the existing rows and redraws all of them.
     */
    public void addItems(List<Photo> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clean() {
        // No notify call is made, so the rows on screen stay until a later change notifies the
        // view.
        mData.clear();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.label_view)
        LabelViewItem labelViewItem;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Footer rows use LoadViewHolder, so only normal rows report taps through this path.
            if (mOnRecycleViewClickListener != null) {
                mOnRecycleViewClickListener.onClick(v, getAdapterPosition());
            }

        }
    }

}
