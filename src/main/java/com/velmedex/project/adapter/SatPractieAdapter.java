/*
 * Lists TrueQuestionBean papers in a RecyclerView with title, the user count and exam user count
 * as counter texts, and the difficulty factor. Clicks reach the OnItemClickListener through
 * MyViewHolder, which keeps the listener set at its creation, so setOnItemClickListener must be
 * called before rows are created.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmedex.project.R;
import com.velmedex.project.bean.TrueQuestionBean;

import java.util.List;

public class SatPractieAdapter extends RecyclerView.Adapter<SatPractieAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private OnItemClickListener mClickListener;
    private List<TrueQuestionBean> mDatas;

    public SatPractieAdapter(Context ctx, List<TrueQuestionBean> mDatas) {
        this.mContext = ctx;
        this.mDatas = mDatas;
        // The inflater is taken once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(mDatas.get(position).getPaperTitle());
        // An empty count string is shown as 0 instead of leaving a gap; a null count would throw
        // here, since equals is called on it.
        if (mDatas.get(position).getUserCount().equals("")) {
            holder.Score.setText("已经做过0次");
        } else {
            holder.Score.setText("已经做过" + mDatas.get(position).getUserCount() + "次");
        }
        if (mDatas.get(position).getExamUserCount().equals("")) {
            holder.ExamDuration.setText("0人已做:");
        } else {
            holder.ExamDuration.setText(mDatas.get(position).getExamUserCount() + "人已做");
        }

        // The difficulty factor is shown as given, with no default for an empty value.
        holder.Difficulty.setText("难度:" + mDatas.get(position).getDifficultyFactor());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.satpractice_item, parent, false);
        return new MyViewHolder(view, mClickListener);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView Difficulty;
        TextView ExamDuration;
        TextView Score;
        private OnItemClickListener mListener;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            // Views are looked up once per holder and reused each time the row is rebound.
            title = itemView.findViewById(R.id.tv_item);
            Difficulty = itemView.findViewById(R.id.DifficultyFactor);
            ExamDuration = itemView.findViewById(R.id.ExamDuration);
            Score = itemView.findViewById(R.id.Score);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition() gives the row's current position; a click with no listener set at
            // creation throws NullPointerException.
            mListener.onItemClick(v, getPosition());
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
