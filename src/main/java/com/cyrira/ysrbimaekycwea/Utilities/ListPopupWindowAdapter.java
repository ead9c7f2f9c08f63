/*
 * Adapts a list of strings to rows of Android's built-in single-line list item, using positions as
 * ids. Tapping a row passes that row's text, not its index, to the listener. The adapter keeps a
 * reference to the caller's list rather than a copy, so later changes to that list show once the
 * caller notifies a data change.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {

    public interface OnClickDeleteButtonListener {
        void onClickDeleteButton(String position);
    }

    private final Context context;
    private final List<String> items;
    private final OnClickDeleteButtonListener listener;

    public ListPopupWindowAdapter(Context context, List<String> items, OnClickDeleteButtonListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the cast works only because every row comes from
        // simple_list_item_1, whose root is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        final String item = items.get(position);
        view.setText(item);
        // The click listener is replaced on every bind, so a recycled row never reports the item
        // it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickDeleteButton(item);
            }
        });
        return view;
    }
}
