/*
 * Lists category names for the study strip from a list given at construction or later through
 * updateItemsData, and passes row taps to a listener. Every bind draws the row plain except the
 * first bind of position 0, which is drawn highlighted once. Later highlighting is done by the
 * listener directly on the row views.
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
import com.zalrorel.crxplatform.study.bean.ReportClass;
import com.zalrorel.crxplatform.utils.OnRecycleViewClickListener;

import java.util.List;

public class ClassfiyListAdapter extends RecyclerView.Adapter {

    private List<ReportClass> mDatas;
    private LayoutInflater mInflater;
    private OnRecycleViewClickListener mOnRecycleViewClickListener;
    private Context mContext;
    /**
     * Cleared on the first bind of position 0, so any later rebind of item 0 draws it plain, as
     * the listener's notifyItemChanged relies on.
     */
    private boolean isFristLoad = true;

    public ClassfiyListAdapter(Context context,List<ReportClass> data){
        mInflater =LayoutInflater.from(context);
        mDatas = data;
        mContext = context;
    }
    public void setmOnRecycleViewClickListener(OnRecycleViewClickListener mOnRecycleViewClickListener){
        this.mOnRecycleViewClickListener = mOnRecycleViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View  view = mInflater.inflate(R.layout.item_classify_list,parent,false);
            return new ClassifyHolder(view);


    }

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void updateItemsData(List<ReportClass> data){
        this.mDatas = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindClassViewHolder((ClassifyHolder)viewHolder,position);
    }
    private void bindClassViewHolder(ClassifyHolder viewHolder,int position){
        ReportClass reportClass = mDatas.get(position);
        viewHolder.tvName.setText(reportClass.getName());
        // The highlight depends on bind order as well as position: only the first bind of position
        // 0 gets it.
        if (isFristLoad && position == 0){
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            viewHolder.line.setVisibility(View.VISIBLE);
            isFristLoad = false;
        }else {
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.textPrimary));
            viewHolder.line.setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemCount() {
        // mDatas must be non-null; an empty list gives an empty strip.
        return mDatas.size();
    }
    /**
     * Clears the caller's list in place, since the adapter holds it by reference, and sends no
     * notify call.
     */
    public void  clean(){mDatas.clear();}

    class ClassifyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.line_bottom)
        View line;

        public ClassifyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mOnRecycleViewClickListener != null){
                // getAdapterPosition can be NO_POSITION (-1) while a layout is pending, and it is
                // passed on as is.
                mOnRecycleViewClickListener.onClick(view,getAdapterPosition());
            }
        }
    }
}
