/*
 * Binds image tiles for a report being added via CommonAdapter; the type fixed at construction
 * decides whether every item shows its image or the last item is drawn as an add button instead of
 * a picture.
 */
package com.evvitro.app.module.mine.healthyArchives.adapter;

import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.model.mine.ImageBean;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 报告 添加
 */
public class ReportAddAdapter extends CommonAdapter<ImageBean> {

    private int type;   //0 全部为图片 1 最后一张为添加按钮
    public ReportAddAdapter(int layoutId, int type) {
        super(layoutId);
        this.type = type;
    }

    public ReportAddAdapter(int layoutId, List<ImageBean> datas, int type) {
        super(layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, ImageBean item, int position) {
        if(type == 1){
            // Position is compared with the size of the adapter's own data list, so in type 1 the
            // last ImageBean is never loaded as a picture and the caller's list needs a trailing
            // entry for the add tile.
            if (position == mData.size() - 1) {
                holder.setVisibility(R.id.ivAdd, View.VISIBLE);
                holder.setVisibility(R.id.ivPic, View.GONE);
            } else {
                holder.setVisibility(R.id.ivAdd, View.GONE);
                holder.setVisibility(R.id.ivPic, View.VISIBLE);
                holder.setImageUrl(R.id.ivPic, item.getImg(), DpUtils.dip2px(80), DpUtils.dip2px(80), DpUtils.dip2px(3));
            }
        }else{
            // Any type other than 1 takes this path and loads the image without the explicit size
            // arguments used above.
            holder.setImageUrl(R.id.ivPic, item.getImg());
        }

    }


}
