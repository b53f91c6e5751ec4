/*
 * Filters the full country list into mResults for the current query and shows them. The query and
 * the data can arrive in either order: bindQueryText stores the query and returns early until both
 * the data and the view exist, and bindDatas runs the stored query again once the data comes.
 * Matching is a case-insensitive substring test of the trimmed query against either name.
 */
package com.evvitro.app.module.mine.visaInfo.country;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvitro.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of SelectCountryActivity: the countries whose Chinese or English name contains
 * the query, or a no-match view. A tap returns the country through the activity.
 */
public class SearchFragment extends Fragment {

    /**
     * Full list given by bindDatas; null until then.
     */
    private List<CountryEntity> mDatas;
    /**
     * The same list object the adapter reads, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<CountryEntity> mResults = new ArrayList<>();
    private CountryGridViewAdapter mAdapter;
    private View tvNoResult;
    /**
     * Last query received, kept so bindDatas can apply it later.
     */
    private String mQueryText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_country, container, false);
        tvNoResult = view.findViewById(R.id.tvNoResult);
        ListView lvResult = view.findViewById(R.id.lvResult);
        mAdapter = new CountryGridViewAdapter(mResults);
        lvResult.setAdapter(mAdapter);
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((SelectCountryActivity) getActivity()).setBackData(mResults.get(position), true);
            }
        });
        return view;
    }

    public void bindDatas(List<CountryEntity> datas) {
        mDatas = datas;
        if (mQueryText != null) {
            bindQueryText(mQueryText);
        }
    }

    public void bindQueryText(String queryText) {
        mQueryText = queryText;
        // The list arrives only after indexing; the query is applied again then.
        if (mDatas == null || mAdapter == null) {
            return;
        }
        // A blank query trims to "", which every non-null name contains, so all countries match.
        // E.g. " Ja " becomes "ja" and matches "Japan".
        String key = queryText.trim().toLowerCase();
        mResults.clear();
        for (CountryEntity entity : mDatas) {
            if (contains(entity.getName(), key) || contains(entity.getEnName(), key)) {
                mResults.add(entity);
            }
        }
        mAdapter.notifyDataSetChanged();
        tvNoResult.setVisibility(mResults.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private boolean contains(String name, String key) {
        // A null name never matches.
        return name != null && name.toLowerCase().contains(key);
    }
}
