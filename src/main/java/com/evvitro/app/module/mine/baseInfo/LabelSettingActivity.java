/*
 * Lets the user pick profile tags from the server's full tag list and saves the chosen ids.
 * requestNet fills the flow layout and seeds selectIds from tags already marked as contained. Each
 * tap flips a tag's hasContain flag and adds or removes its id, keeping the set in step with the
 * flags. Saving needs at least one id; on success it posts the base-info refresh event, returns
 * RESULT_OK and closes.
 */
package com.evvitro.app.module.mine.baseInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.TagBean;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;
import com.evvitro.app.widget.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class LabelSettingActivity extends AppCompatActivity implements View.OnClickListener {

    private FlowLayout flow;
    private List<TagBean> tags;
    /**
     * Ids of the currently chosen tags; being a set, repeated adds of the same id leave a single
     * entry.
     */
    private Set<Long> selectIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_setting);
        findId();
        initData();
        setListener();
        // Must follow initData, because the response callback adds to selectIds, which initData
        // creates.
        requestNet();
    }

    private void findId() {
        flow = findViewById(R.id.flow);
    }

    private void initData() {

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("标签设置");

        selectIds = new HashSet<>();
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSave:
                // With an empty set, nothing is sent and a toast asks for at least one tag.
                if(selectIds.size() > 0){
                    saveLabel();
                }else {
                    ToastUtil.showShort(this, "请至少选择一个标签");
                }

                break;
            default:
                break;
        }
    }

    private void requestNet() {
        ApiRequest.getApi().getTagList().enqueue(new RetrofitCallBack<List<TagBean>>() {

            @Override
            public void onSuccess(List<TagBean> data) {
                tags = data;
                // The click listener is attached only after data arrives, so tags is already set
                // whenever onItemClick indexes into it.
                flow.setData(tags);
                initFlowData();

                for (TagBean tag : tags) {
                    if(tag.getHasContain()){
                        selectIds.add(tag.getId());
                    }
                }
            }
        });
    }

    private void saveLabel() {
        // The id set is sent wrapped in a TagRequest under its tags property.
        ApiRequest.getApi().tagUpdate(RequestUtils.formatRequest(new TagRequest(selectIds))).enqueue(new RetrofitCallBack<List<String>>() {

            @Override
            public void onSuccess(List<String> data) {

            }

            @Override
            public void onResponseSuccess() {
                // BaseInfoActivity's refreshInfo reloads the profile on this event.
                EventBus.getDefault().post(true, "msg_event_refresh_base_info_msg");
                Intent intent = new Intent();
                // An empty contentStr is included because the caller reads that extra from every
                // result.
                intent.putExtra("contentStr","");
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    private void initFlowData() {
        flow.setFlowLayoutListener(new FlowLayout.FlowLayoutListener() {
            @Override
            public void onItemClick(View view, int position) {
                TagBean bean = tags.get(position);
                // The flag is flipped first; the view is then restyled from it and the id set
                // updated from the same flag, so all three agree.
                boolean isSelect = !bean.getHasContain();
                bean.setHasContain(isSelect);
                if (view instanceof TextView) {
                    flow.setCheckState(bean, (TextView) view);
                }
                if(bean.getHasContain()){
                    selectIds.add(bean.getId());
                }else {
                    selectIds.remove(bean.getId());
                }
            }
        });
    }


    /**
     * Body for tagUpdate holding the selected ids. The constructor keeps the activity's own set
     * rather than a copy.
     */
    class TagRequest {

        private Set<Long> tags;

        public TagRequest() {
        }

        public TagRequest(Set<Long> tags) {
            this.tags = tags;
        }

        public Set<Long> getTags() {
            return tags;
        }

        public void setTags(Set<Long> tags) {
            this.tags = tags;
        }
    }

}
