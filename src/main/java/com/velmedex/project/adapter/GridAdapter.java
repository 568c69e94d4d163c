package com.velmedex.project.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmedex.project.R;

/**
 * Grid cells of an icon over a label: cell i shows imageRes[i] and name[i], so both arrays must
 * have the same length and order. It takes no Context; views are inflated from the grid's own.
 */
public class GridAdapter extends BaseAdapter {
    private int[] imageRes;
    private String[] name;

    public GridAdapter(int[] imageRes, String[] name) {
        this.imageRes = imageRes;
        this.name = name;
    }

    @Override
    public int getCount() {
        return imageRes == null ? 0 : imageRes.length;
    }

    @Override
    public Object getItem(int position) {
        return name[position];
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.icon.setImageResource(imageRes[position]);
        holder.name.setText(name[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            icon = view.findViewById(R.id.item_grid_icon);
            name = view.findViewById(R.id.item_grid_name);
        }
    }
}
