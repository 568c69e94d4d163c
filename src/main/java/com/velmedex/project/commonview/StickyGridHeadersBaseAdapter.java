/*
 * Contract for a list adapter whose items are grouped under a counted set of headers, each
 * reporting its item count and supplying a header view.
 */
package com.velmedex.project.commonview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter{
    public int getNumHeaders();
    public int getCountForHeader(int header);
    public View getHeaderView(int position, View convertView, ViewGroup parent);
}
