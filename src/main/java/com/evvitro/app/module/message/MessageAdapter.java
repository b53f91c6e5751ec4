/*
 * Binds a list of notices to rows showing title, subtitle and date, marking unread notices with a
 * visible dot on one background color and read ones with a hidden dot on another. setData stores
 * the list reference without notifying the RecyclerView, so the caller must trigger a refresh
 * after it. Tapping a row builds a notice detail address from the stored user token, the notice id
 * and its read flag, and opens it in the web view screen.
 */
package com.evvitro.app.module.message;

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
import com.evvitro.app.http.model.Notice;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.util.Utility;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.BeautyViewHolder> {

    /**
     * Null until setData is called; getItemCount reports zero rows for null and empty alike, so
     * binding is never asked for before data exists.
     */
    private List<Notice> data;
    private Context mContext;

    public MessageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MessageAdapter.BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new BeautyViewHolder(itemView);
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSubTitle, tvDate;
        View view;
        ImageView ivCircle;


        public BeautyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ivCircle = (ImageView) view.findViewById(R.id.iv_circle);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public void onBindViewHolder(MessageAdapter.BeautyViewHolder holder, int position) {
        // Final so the click listener created below captures this row's notice; rebinding the
        // holder replaces the listener with one for the new item.
        final Notice notice = data.get(position);
        holder.tvTitle.setText(notice.getTitle());
        holder.tvSubTitle.setText(notice.getSubTitle());
        holder.tvDate.setText(notice.getPublishDate());
        int hasRead = notice.getHasRead();
        // Only 0 counts as unread; any other value is read. INVISIBLE rather than GONE keeps the
        // dot's space, so titles stay aligned across rows.
        if (hasRead == 0) {
            holder.ivCircle.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
        } else {
            holder.ivCircle.setVisibility(View.INVISIBLE);
            holder.view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The token is read at click time, not bind time, so a token saved after binding
                // is the one used.
                String url = "https://www.tour-portal.example/h5/#/noticedetail?token=" + UserManager.getInstance().getUserToken(mContext) + "&id=" + notice.getId() + "&hasRead=" + notice.getHasRead();
                // decodeUrl is applied to the whole assembled string before it is passed as the
                // url extra.
                bundle.putString("url", Utility.decodeUrl(url));
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
            }
        });
    }

    public void setData(List<Notice> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return data.size();
    }
}
