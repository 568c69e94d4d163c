/*
 * Lists one numbered label per QuestionContextListBean and colors the label at mPosition
 * differently from the rest. Tapping a label reports its position to the registered
 * OnItemClickListener and records it as the new highlighted index.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseApplication;
import com.velmedex.project.base.BasesAdapter;
import com.velmedex.project.bean.QuestionContextListBean;

import java.util.ArrayList;

public class ExpositionAdapter extends BasesAdapter<ExpositionAdapter.ViewHolder> {
    private ArrayList<QuestionContextListBean> baseListBean = new ArrayList<QuestionContextListBean>();
    private OnItemClickListener mListener;
    private int mPosition = 0;


    /**
     * position is the initially highlighted index; the list is kept by reference, so its size at
     * each getItemCount call sets the row count.
     */
    public ExpositionAdapter(Context context, ArrayList<QuestionContextListBean> baseListBean, int position) {
        super(context);
        this.baseListBean = baseListBean;
        mPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.expostion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Labels are 1-based, so position 0 shows 材料1; the items' contents are not read.
        holder.expostionItemText.setText("材料" + (position + 1));
        // Both branches set the color so a recycled row does not keep the color of a previous
        // position.
        if (mPosition == position) {
            holder.expostionItemText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.aff6559));
        } else {
            holder.expostionItemText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.a999999));
        }

        holder.expostionItemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing and mPosition stays unchanged; otherwise the
                // listener runs first and the recorded position is used at each row's next bind.
                if (mListener != null) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                        mPosition = position;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return baseListBean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.expostion_item_text)
        TextView expostionItemText;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
