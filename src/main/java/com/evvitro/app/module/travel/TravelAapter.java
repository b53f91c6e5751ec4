/*
 * Binds a list of travel articles into cards with an image, title and remark, and opens the
 * article's web page when a card is tapped. The list is assigned through setData, and the caller
 * must notify the adapter afterwards, as TravelFragment does; until a list is set, the count is
 * zero.
 */
package com.evvitro.app.module.travel;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.model.TravelContent;
import com.evvitro.app.storage.UserManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TravelAapter extends RecyclerView.Adapter<TravelAapter.BeautyViewHolder> {
    private List<TravelContent.Travel> data;
    private Context mContext;

    public TravelAapter(Context context) {
        mContext = context;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, int position) {
        // Items are read from the current list by position; a null entry is skipped without
        // touching the holder.
        final TravelContent.Travel travel = data.get(position);

        if (travel != null) {
            // Picasso shows the default background until the remote image loads, then draws the
            // image into the card.
            Picasso.get().load(travel.getImgUrl()).placeholder(R.drawable.default_bg).into(holder.beautyImage);
            holder.tvTitle.setText(travel.getTitle());
            holder.tvRemark.setText(travel.getRemark());
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail page URL carries the current user token and the article id as
                    // query parameters, read when the card is tapped, and is handed to the web
                    // view route through ARouter.
                    bundle.putString("url", "https://www.travel-app.example/h5/#/newsdetail?token=" + UserManager.getInstance().getUserToken(mContext) + "&id=" + travel.getId());
                    ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                }
            });
        }

    }

    public void setData(List<TravelContent.Travel> dataList) {
        // Stores the reference without copying it or notifying the adapter; later changes to the
        // same list are seen on the next bind.
        this.data = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        if (data != null && !data.isEmpty()) {
            return data.size();
        } else {
            return 0;
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        View view;

        ImageView beautyImage;
        TextView tvTitle;
        TextView tvRemark;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            beautyImage = (ImageView) itemView.findViewById(R.id.image_item);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_title);
            tvRemark = (TextView)itemView.findViewById(R.id.tv_remark);
        }
    }
}
