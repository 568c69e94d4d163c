/*
 * Lists questions as plain text: the question with its paragraph tags stripped, then each option
 * on its own line after a blank line. The adapter itself is the click listener for every holder's
 * row and clear views. Each bind stores the row position in both views' tags, and onClick reads it
 * back for the OnItemClickListener.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmedex.project.R;
import com.velmedex.project.base.BasesAdapter;
import com.velmedex.project.bean.QuestionBean;

import java.util.ArrayList;

public class Error_item_adapter extends BasesAdapter<Error_item_adapter.ViewHolder> implements View.OnClickListener {

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    private OnItemClickListener mOnItemClickListener;

    private ArrayList<QuestionBean.QuestionBaseListBean.questionListBean> questionList = new ArrayList<>();

    private OnItemClickListener mListener;


    public Error_item_adapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.mycollect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String text;
        holder.myCollectTitle.setText("(" + questionList.get(position).getRealPaperTitle() + ")");
        String content = questionList.get(position).getFormatContent();
        // Only the literal <p> and </p> tags are removed and any other markup stays as text; for
        // example, "<p>Q</p>" becomes "Q".
        content = content.replace("<p>", "");
        content = content.replace("</p>", "");
        text = content;
        // Every option is appended, even one with an empty value. For example, text "Q" and option
        // A with value 12 give "Q\n\nA       12".
        for (int i = 0; i < questionList.get(position).getQuestioncontentList().size(); i++) {
            text = text + "\n\n" + questionList.get(position).getQuestioncontentList().get(i).getSelectKey() + "       " + questionList.get(position).getQuestioncontentList().get(i).getSelectValue();
        }
        holder.myCollectContent.setText(text);

        // The tags are refreshed on every bind, so a recycled holder reports the position it now
        // shows.
        holder.myCollectItemLy.setTag(position);
        holder.myCollectClear.setTag(position);
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    public void setData(ArrayList<QuestionBean.QuestionBaseListBean.questionListBean> questionList) {
        this.questionList = questionList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_collect_title)
        TextView myCollectTitle;
        @BindView(R.id.my_collect_clear)
        ImageView myCollectClear;
        @BindView(R.id.my_collect_item_ly)
        LinearLayout myCollectItemLy;
        @BindView(R.id.my_collect_content)
        TextView myCollectContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Listeners are set once per holder here, not on each bind; rows are told apart by the
            // tag.
            myCollectItemLy.setOnClickListener(Error_item_adapter.this);
            myCollectClear.setOnClickListener(Error_item_adapter.this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer set in onBindViewHolder and unboxed here; only the two views
        // registered in ViewHolder reach this method.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // Both the row and the clear icon report ViewName.ITEM, so the listener can tell them
            // apart only by the View passed in.
            mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

}
