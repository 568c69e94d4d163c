/*
 * Lists collected questions. Each row shows the paper title in brackets and the question as HTML,
 * with its non-empty options appended as paragraphs and its images fetched by imgGetter. Taps on
 * the whole row and on the clear icon go to the OnItemClickListener by position. The rows come
 * from the list passed to setData.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.velmedex.project.util.Helper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class CollectAdapter extends BasesAdapter<CollectAdapter.ViewHolder> {

    /**
     * The list starts empty, so getItemCount is 0 until setData is called.
     */
    private ArrayList<QuestionBean.QuestionBaseListBean.questionListBean> questionList = new ArrayList<>();
    private OnItemClickListener mListener;

    public CollectAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.mycollect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.myCollectTitle.setText("(" + questionList.get(position).getRealPaperTitle() + ")");

        String  content=questionList.get(position).getFormatContent();
        // Each option whose value is not the empty string is appended as its own paragraph;
        // options with an empty value are left out. For example, key A and value 12 add "<p>A
        // 12</p>".
        for (int i=0;i<questionList.get(position).getQuestioncontentList().size();i++){
            if(!"".equals(questionList.get(position).getQuestioncontentList().get(i).getSelectValue())){
                content=content+"<p>"
                        +questionList.get(position).getQuestioncontentList().get(i).getSelectKey()+"    "
                        +questionList.get(position).getQuestioncontentList().get(i).getSelectValue()
                        +"</p>";
            }
        }
        // The text shows at once; imgGetter runs off the main thread, and its images are shown
        // only if this holder still shows this content by then.
        Helper.setHtml(holder.myCollectContent, content, imgGetter);
        //點擊
        holder.myCollectItemLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at this bind, so the listener gets the index the
                // row had when it was last bound.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        //清除
        holder.myCollectClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The clear tap goes to its own callback but carries the same bound position.
                    mListener.onItemClearClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    /**
     * Replaces the list reference without notifying. The caller must call a notify method before
     * the rows change, and later edits to that same list show through.
     */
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

        /**
         * ButterKnife.bind fills the four fields through CollectAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);

        void onItemClearClick(int postion);
    }

    /**
     * Fetches each image synchronously from its URL; any failure, or content that is no image,
     * returns null and the image is left out.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream stream = url.openStream()) {
                    drawable = Drawable.createFromStream(stream, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (drawable == null) {
                return null;
            }

            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth()+50, drawable
                    .getIntrinsicHeight()+50);
            // The bounds set above add 50 to each intrinsic size; for example, a 100x40 image
            // takes 150x90.
            return drawable;
        }
    };

}
