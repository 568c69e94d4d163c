/*
 * Shows one numbered circle per question: red with white text once that question is answered, the
 * default circle otherwise. The adapter keeps the caller's list itself, not a copy, so answer
 * flags changed there show up on the next getView. getView reuses recycled cells through the
 * ViewHolder kept in each view's tag.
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

/**
 * 类名称：AnswerCardAdapter
 * 类描述：布局GridView的适配器
 */
public class AnswerCardAdapter extends BaseAdapter {

    private Context mContext = null;
    ArrayList<QuestionBaseBean> baseBean;

    public AnswerCardAdapter(Context context, ArrayList<QuestionBaseBean> baseBean) {
        mContext = context;
        this.baseBean = baseBean;
    }


    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return baseBean.size();
    }

    @Override
    public Object getItem(int position) {
        return baseBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled cell carries the holder set when it was inflated, so the TextView is not
            // looked up again.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflates with the application's base context, not mContext; mContext is used only
            // for the drawables and colour below.
            convertView = LayoutInflater.from(BaseApplication.getInstance().getBaseContext()).inflate(R.layout.circle_img, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Numbers are one-based: position 0 shows "1" and position 9 shows "10".
        holder.tvName.setText("" + (position + 1));
        // Both branches set the text colour, so a recycled view shows its own state's colour
        // (white on answered cells, as circle_img inflates).
        if (!baseBean.get(position).isFinishAnswer()) {
            holder.tvName.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_default));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.a333333));

        } else {
            holder.tvName.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.circle_red));
            holder.tvName.setTextColor(Color.WHITE);
        }


        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.circle_img)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
