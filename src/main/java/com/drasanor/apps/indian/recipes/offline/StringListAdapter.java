/*
 * Backs the browsing lists with a list of strings, showing each item in the title view of a
 * category_list_item row. It holds the caller's list reference, so changes made to that list
 * appear when the list view next asks for rows.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class StringListAdapter extends BaseAdapter {

    private List items = null;

    private Context context = null;

    public StringListAdapter(List items, Context ctx) {
	this.items = items;
	context = ctx;
    }

    @Override
    public final int getCount() {
	return items.size();
    }

    @Override
    public final Object getItem(int position) {
	return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
	// The position serves as the id, since the string items carry no key of their own.
	return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	// Reuses a recycled row when the list passes one in and inflates a new row only when none is
	// given.
	if (convertView == null) {
	    LayoutInflater li = LayoutInflater.from(context);
	    convertView = li.inflate(R.layout.category_list_item, null);
	}
	// Items must be Strings; any other element fails this cast.
	String cat = (String) items.get(position);
	((TextView) convertView.findViewById(R.id.title)).setText(cat);
	return convertView;
    }

}
