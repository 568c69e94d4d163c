package com.velmedex.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velmedex.project.R;

import java.util.ArrayList;

/**
 * One image per row, for the image lists of a question or a context passage. The list is raw as
 * received; each element is an image URL, read through toString.
 */
public class PicAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList list;

    public PicAdapter(Context context, ArrayList list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Replaces the list reference only; callers call notifyDataSetChanged to refresh.
     */
    public void setData(ArrayList list) {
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
        ImageView imageView;
        if (convertView != null) {
            imageView = (ImageView) convertView;
        } else {
            imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
        }
        Object url = list.get(position);
        Glide.with(mContext).load(url == null ? null : url.toString()).into(imageView);
        return imageView;
    }
}
