/*
 * Lists video names in a grid or list from one item list held in a static field, so it is shared
 * by every adapter instance and reachable from other classes. Creating an adapter clears that
 * list. appendItems then grows it page by page and redraws the views.
 */
package com.dyft.kjhi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.healthvideo.bean.Videolist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SortAdapter extends BaseAdapter {
    /**
     * Stays null until the first appendItems call, which is why getCount treats null as empty.
     */
    public static List<Videolist> data;
    private LayoutInflater inflater;

    public SortAdapter(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
        data = null;
    }

    public void appendItems(Videolist[] videolists) {
        if (data == null) {
            data = new ArrayList<Videolist>();
        }
        // Items are appended after earlier pages and never replaced, so an array already shown
        // would appear twice.
        data.addAll(Arrays.asList(videolists));
        // Makes the attached grid redraw so new rows appear without the caller refreshing it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which makes the cast below valid for
            // both new and recycled views.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(data.get(position).getName());
        return convertView;
    }
}
