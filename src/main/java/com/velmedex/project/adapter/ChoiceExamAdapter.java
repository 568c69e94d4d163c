package com.velmedex.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmedex.project.R;
import com.velmedex.project.bean.CityInfoBean;

import java.util.List;

/**
 * Rows of exam areas by name; the checked row shows a check mark. Nothing is checked until
 * setChecked is called.
 */
public class ChoiceExamAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityInfoBean> list;
    /**
     * Position of the checked row, -1 when none is checked.
     */
    private int checked = -1;

    public ChoiceExamAdapter(Context context, List<CityInfoBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Marks one row as checked (the previous one loses its mark); callers refresh the list
     * afterwards.
     */
    public void setChecked(int position) {
        checked = position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choice_exam, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.name.setText(list.get(position).getAreaName());
        if (position == checked) {
            holder.check.setVisibility(View.VISIBLE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.aff6559));
        } else {
            holder.check.setVisibility(View.INVISIBLE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.a333333));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView check;

        ViewHolder(View view) {
            name = view.findViewById(R.id.item_choice_exam_name);
            check = view.findViewById(R.id.item_choice_exam_check);
        }
    }
}
