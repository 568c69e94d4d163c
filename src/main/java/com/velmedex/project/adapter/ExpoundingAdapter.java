/*
 * Turns each news entry into one row: getCount sizes the list, getItem returns the entry and
 * getItemId its position, and getView fills a framework one-line row with the entry's title.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmedex.project.bean.News;

import java.util.List;

/**
 * Rows of news titles for the list of the essay home screen (ExpoundingFragment's exlist). A
 * null list shows no rows.
 */
public class ExpoundingAdapter extends BaseAdapter {
    private Context mContext;
    private List<News.DataBean> list;

    public ExpoundingAdapter(Context context, List<News.DataBean> list) {
        mContext = context;
        this.list = list;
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
        TextView title;
        // The root view of simple_list_item_1 is the TextView itself, so a recycled row is cast
        // straight back and reused without a holder or a findViewById.
        if (convertView != null) {
            title = (TextView) convertView;
        } else {
            title = (TextView) LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // A null title shows an empty row.
        title.setText(list.get(position).getTitle());
        return title;
    }
}
