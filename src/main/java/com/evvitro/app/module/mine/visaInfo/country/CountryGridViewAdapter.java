/*
 * Shows each CountryEntity of the given list as one cell whose text is the entity's name. The list
 * is kept by reference and read on every call, so changes to it show after notifyDataSetChanged;
 * SearchFragment uses it this way for its results.
 */
package com.evvitro.app.module.mine.visaInfo.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvitro.app.R;

import java.util.List;

/**
 * Grid of the hot countries; item i is list.get(i).
 */
public class CountryGridViewAdapter extends BaseAdapter {

    private List<CountryEntity> list;

    public CountryGridViewAdapter(List<CountryEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_country, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(list.get(position).getName());
        return convertView;
    }
}
