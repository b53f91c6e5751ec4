/*
 * Gives the IndexableAdapter the rows of the country list: one layout for letter titles and one
 * for country entries. Both kinds are held in a TextHolder whose single tvName shows either the
 * letter or the country's Chinese name. The base class decides which kind each row is and passes
 * in either the title text or the entity.
 */
package com.evvitro.app.module.mine.visaInfo.country;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.indexablerv.IndexableAdapter;

/**
 * The A-Z country list: one title row per letter, then the countries under it.
 */
public class CountryAdapter extends IndexableAdapter<CountryEntity> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;

    public CountryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TextHolder(mInflater.inflate(R.layout.item_country_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(mInflater.inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).tvName.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryEntity entity) {
        ((TextHolder) holder).tvName.setText(entity.getName());
    }

    /**
     * Row holding one text, the letter or the country name.
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        /**
         * Both row layouts must contain a TextView with id tvName, since the bind methods write to
         * it without a null check.
         */
        TextHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
