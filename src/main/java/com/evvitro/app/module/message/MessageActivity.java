/*
 * Pages through the notice list. requestNotices asks for page pageIndex + 1 with PAGE_SIZE items
 * and, on success, appends that page to notices and refreshes the adapter. The first call in
 * onCreate and every scroll to the bottom both go through requestNotices, where the loading and
 * hasMore flags allow at most one request at a time and stop paging after a short page.
 */
package com.evvitro.app.module.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.Notice;
import com.evvitro.app.http.model.NoticeContent;
import com.evvitro.app.util.RequestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages: the company notices page by page; the next page loads when the list is scrolled to
 * its end.
 */
public class MessageActivity extends AppCompatActivity {
    private static final int PAGE_SIZE = 20;
    private final List<Notice> notices = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Count of pages already loaded; it is 0 before the first reply, so the first request asks for
     * page 1.
     */
    private int pageIndex;
    /**
     * True from sending until onFinish, so repeated scroll events at the bottom do not send the
     * same page twice.
     */
    private boolean loading;
    /**
     * Cleared for good once a page comes back with fewer than PAGE_SIZE notices.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        adapter.setData(notices);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. This
                // fires on every scroll event there, so the guard in requestNotices filters the
                // repeats.
                if (!view.canScrollVertically(1)) {
                    requestNotices();
                }
            }
        });
        requestNotices();
    }

    private void requestNotices() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        ApiRequest.getApi().getNoticeList(RequestUtils.formatRequest(new NoticeRequest(pageIndex + 1, PAGE_SIZE)))
                .enqueue(new RetrofitCallBack<NoticeContent>() {
                    @Override
                    public void onSuccess(NoticeContent content) {
                        // A null list counts as an empty page, which sets hasMore to false and
                        // ends paging.
                        List<Notice> page = content.getList() == null ? new ArrayList<Notice>() : content.getList();
                        pageIndex++;
                        // E.g. a full page of 20 keeps paging on, while 7 items marks the last
                        // page. If the last page holds exactly 20, one more request follows and
                        // returns an empty page.
                        hasMore = page.size() == PAGE_SIZE;
                        notices.addAll(page);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // Only this callback clears the guard; until it runs, no further page is
                        // requested.
                        loading = false;
                    }
                });
    }

    /**
     * JSON body of the notice list request: the page (from 1) and its size.
     */
    static class NoticeRequest {
        private int pageIndex;
        private int pageSize;

        NoticeRequest(int pageIndex, int pageSize) {
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
        }
    }
}
