package com.velmedex.project.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmedex.project.R;
import com.velmedex.project.bean.QuestionBaseBean;

/**
 * Question numbers 1..n of the bottom sheet answer card in Error_Analysis_Activity. It reads the
 * activity's shared static question list, so it needs no arguments and always shows the list as
 * it is when the grid draws: unanswered questions in the default circle, answered ones in the
 * right or error circle.
 */
public class AnswerAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return Error_Analysis_Activity.baseBean == null ? 0 : Error_Analysis_Activity.baseBean.size();
    }

    @Override
    public Object getItem(int position) {
        return Error_Analysis_Activity.baseBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        TextView number;
        if (convertView != null) {
            number = (TextView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_answer_number, parent, false);
            number = convertView.findViewById(R.id.item_answer_number);
            convertView.setTag(number);
        }

        // Numbers are one-based for display.
        number.setText(String.valueOf(position + 1));
        QuestionBaseBean bean = Error_Analysis_Activity.baseBean.get(position);
        if (!bean.isFinishAnswer()) {
            number.setBackgroundResource(R.drawable.circle_default);
            number.setTextColor(context.getResources().getColor(R.color.a333333));
        } else if (bean.isChooseResult()) {
            number.setBackgroundResource(R.drawable.circle_right);
            number.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            number.setBackgroundResource(R.drawable.circle_error);
            number.setTextColor(context.getResources().getColor(android.R.color.white));
        }
        return convertView;
    }
}
