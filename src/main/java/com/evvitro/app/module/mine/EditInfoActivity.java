/*
 * Shows a single-field text editor whose title and starting text come from intent extras, and
 * hands the edited text back to the caller as an activity result. ARouter injection in onCreate
 * must run before initData, which reads titleStr and contentStr. Saving rejects empty input;
 * otherwise it returns RESULT_OK with the text under the key contentStr and closes.
 */
package com.evvitro.app.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.util.ToastUtil;

public class EditInfoActivity extends AppCompatActivity implements View.OnClickListener {


    private Context mContext;

    String titleStr;

    /**
     * Starts as an empty string, and injection only replaces it with a non-null value, so initData
     * can safely call length() on it.
     */
    String contentStr = "";

    int contentType = 0;

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_edit_info);
        findIds();
        initData();
        setListener();
    }

    private void findIds() {
        etContent = findViewById(R.id.etContent);
    }

    private void initData() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        // When no titleStr extra was passed, the field is null and Java string concatenation shows
        // the prefix followed by the text null.
        tvTitle.setText("编辑" + titleStr);
        etContent.setText(contentStr);
        //将光标移到文字最后
        etContent.setSelection(contentStr.length());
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
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String content = etContent.getText().toString();
        // Empty text is refused with a toast, the editor stays open and no result is set.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mContext, "请输入内容");
        } else {
            Intent intent = new Intent();
            intent.putExtra("contentStr", content);
            // The result must be set before onBackPressed finishes the activity, so the caller's
            // onActivityResult receives RESULT_OK and the text.
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }
}
