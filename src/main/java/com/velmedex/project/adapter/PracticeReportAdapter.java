/*
 * Supplies one numbered circle per QuestionBaseBean to an AdapterView: unanswered questions get
 * the default circle and a dark text color, answered ones a right or wrong circle with white text,
 * chosen by isChooseResult. Rows are recycled through the view tag, and setData swaps the backing
 * list.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseApplication;
import com.velmedex.project.bean.QuestionBaseBean;

import java.util.ArrayList;

public class PracticeReportAdapter extends BaseAdapter {
    ArrayList<QuestionBaseBean> baseBean;
    private Context mContext = null;

    public PracticeReportAdapter(Context context, ArrayList<QuestionBaseBean> baseBean) {
        mContext = context;
        this.baseBean = baseBean;
    }

    @Override
    public int getCount() {
        return baseBean.size();
    }

    @Override
    public Object getItem(int position) {
        return baseBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder type comes from AnswerCardAdapter; it is made once per inflated view and
        // stored as its tag, so a recycled convertView reuses it.
        AnswerCardAdapter.ViewHolder holder = null;
        if (convertView != null) {

            holder = (AnswerCardAdapter.ViewHolder) convertView.getTag();
        } else {
            // Inflation uses the application's base context, while colors and drawables below come
            // from mContext.
            convertView = LayoutInflater.from(BaseApplication.getInstance().getBaseContext()).inflate(R.layout.circle_img, parent, false);
            holder = new AnswerCardAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Numbers are 1-based, e.g. position 0 shows 1.
        holder.tvName.setText(position + 1 + "");
        if (!baseBean.get(position).isFinishAnswer()) {//没回答过
            holder.tvName.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_default));
            // Both branches set the text color, so a recycled view does not keep the other
            // state's color.
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.a333333));

        } else {
            holder.tvName.setTextColor(Color.WHITE);
            // isChooseResult is read only once isFinishAnswer is true; each branch sets a
            // background, replacing any left by a recycled view.
            if (baseBean.get(position).isChooseResult()) {
                System.out.println("答案是答对的答案===" + baseBean.get(position).getRightAnswer() + "==第几题" + position);
                holder.tvName.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_right));
            } else {
                System.out.println("答案是答错的答案===" + baseBean.get(position).getErrorAnswer() + "==第几题" + position);
                holder.tvName.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_error));
            }
        }
        return convertView;
    }

    /**
     * Replaces the list reference only; the view shows the new list after notifyDataSetChanged is
     * called.
     */
    public void setData(ArrayList<QuestionBaseBean> baseBean) {
        this.baseBean = baseBean;
    }

    static class ViewHolder {
        @BindView(R.id.circle_img)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
