/*
 * Contract for a list adapter that also gives each item position a header id and can build a
 * header view for that position.
 */
package com.velmedex.project.commonview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersSimpleAdapter extends ListAdapter  {
    public  long getHeaderId(int position);
    public View getHeaderView(int position, View convertView, ViewGroup parent);
}
