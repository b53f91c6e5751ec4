/*
 * Shows bus lines in a searchable list. The caller hands it two lists: the current matches, which
 * the base adapter renders, and a full list that each filter pass searches. Each getFilter call
 * snapshots the full list. performFiltering keeps the lines whose name contains the query,
 * ignoring case, and publishResults swaps the matches into mData, shows or hides the optional
 * no-result view and redraws. Tapping a row opens that line's detail page.
 */
package com.evvitro.app.module.bus.search;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.model.bus.BusLineBean;
import com.evvitro.app.module.bus.adapter.AbsBusRouteAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * function:搜索路线适配器
 */

public class BusSearchAdapter extends AbsBusRouteAdapter implements Filterable {

    /**
     * Optional view shown when a pass finds nothing and hidden otherwise; it stays null until
     * setResultTipView is called, and publishResults then leaves it alone.
     */
    private View resultTipView;
    /**
     * Full list that the filter searches. The adapter's own mData holds only the current matches.
     * It is copied at the start of each pass, so later fills by the caller count.
     */
    private List<BusLineBean> allData;

    public BusSearchAdapter(int layoutResId, List<BusLineBean> data, List<BusLineBean> allData) {
        super(layoutResId, data);
        this.allData = allData;
    }

    @Override
    protected void convert(ViewHolder helper, final BusLineBean bean, int position) {
        // The base binding runs first, so the hide below overrides whatever it set on llDetail.
        super.convert(helper, bean, position);
        
        //隐藏详情
        helper.setVisibility(R.id.llDetail, View.GONE);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Long busLineId = bean.getBusLineId();
                // A null or non-positive id makes the tap do nothing, so rows without a usable id
                // open no detail page.
                if (busLineId == null || busLineId <= 0) {
                    return;
                }
                skipDetail(busLineId, bean.getTotalLineTime());
            }
        });
    }

    @Override
    public Filter getFilter() {
        // The pass runs on a worker thread, so it searches a copy taken here on the main thread.
        final List<BusLineBean> lines = new ArrayList<>(allData);
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<BusLineBean> filterBeans = new ArrayList<>();
                for (BusLineBean bean : lines) {
                    // Lines with no name never match; both sides are lower-cased, so the query
                    // "k1" matches a line named "K12".
                    if (bean.getBusLineName() != null
                            && bean.getBusLineName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filterBeans.add(bean);
                    }
                }
                FilterResults results = new FilterResults();
                results.count = filterBeans.size();
                results.values = filterBeans;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                ArrayList<BusLineBean> filterResult = (ArrayList<BusLineBean>) filterResults.values;
                // mData is the list passed in as data, which the activity also holds as
                // searchData, so it is refilled in place rather than replaced.
                mData.clear();
                mData.addAll(filterResult);
                if (filterResults.count == 0) {
                    if (resultTipView != null) {
                        resultTipView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (resultTipView != null) {
                        // INVISIBLE rather than GONE keeps the tip's space in the layout while
                        // results are shown.
                        resultTipView.setVisibility(View.INVISIBLE);
                    }
                }
                notifyDataSetChanged();
            }
        };
    }

    public void setResultTipView(TextView resultTipView) {
        this.resultTipView = resultTipView;
    }
}
