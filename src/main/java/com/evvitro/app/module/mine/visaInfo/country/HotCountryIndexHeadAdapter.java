/*
 * Supplies the hot-country header for an IndexableLayout. Each content view holder inflates a
 * layout containing a GridView and attaches the grid adapter and item listener stored through the
 * two setters. Both setters must run before the holder is created, because
 * onCreateContentViewHolder reads them only at that point and later calls do not update grids that
 * already exist.
 */
package com.evvitro.app.module.mine.visaInfo.country;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evvitro.app.R;
import com.evvitro.indexablerv.IndexableHeaderAdapter;

import java.util.List;

public class HotCountryIndexHeadAdapter extends IndexableHeaderAdapter {

    private static final int TYPE = 1;
    private AdapterView.OnItemClickListener onItemClickListener;
    private CountryGridViewAdapter countryGridViewAdapter;

    public HotCountryIndexHeadAdapter(String index, String title, List<String> datas) {
        super(index, title, datas);
    }

    @Override
    public int getItemViewType() {
        // Uses the fixed view type 1 for this header's content rows.
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_hot_country, parent, false);
        HotCountryViewHolder vh = new HotCountryViewHolder(view);
        // The click listener is attached only when a grid adapter is present; with no adapter the
        // grid is left empty.
        if (countryGridViewAdapter != null) {
            vh.gvCountry.setAdapter(countryGridViewAdapter);
            if (onItemClickListener != null) {
                vh.gvCountry.setOnItemClickListener(onItemClickListener);
            }
        }
        return vh;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object o) {

    }

    public void setCountryGridViewAdapter(CountryGridViewAdapter gridViewAdapter) {
        this.countryGridViewAdapter = gridViewAdapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }


    private class HotCountryViewHolder extends RecyclerView.ViewHolder {
        GridView gvCountry;

        public HotCountryViewHolder(View itemView) {
            super(itemView);
            gvCountry = (GridView) itemView.findViewById(R.id.gvCountry);


        }
    }
}
