/*
 * Shows the ride QR code for ticketCode. onCreate first lets ARouter fill ticketCode from the
 * Intent, then either draws it at once or asks the server for a code and draws it when the answer
 * comes.
 */
package com.evvitro.app.module.bus.code;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.util.DpUtils;
import com.king.zxing.util.CodeUtils;

/**
 * 乘车二维码：显示传入的 ticketCode，没有传入时向后台获取
 */
public class QRCodeActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    String ticketCode;

    private ImageView ivCodeQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Injection has to come before the ticketCode check below, or an extra that was passed
        // would be ignored and a new code fetched.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_qr_code);
        ivCodeQr = findViewById(R.id.ivCodeQr);
        ((TextView) findViewById(R.id.tvTitle)).setText("乘车二维码");
        findViewById(R.id.back).setOnClickListener(this);
        // Both null and the empty string count as no code.
        if (TextUtils.isEmpty(ticketCode)) {
            getTicketCode();
        } else {
            showCode();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 生成上车二维码
     */
    private void getTicketCode() {
        ApiRequest.getApi().busGetTicketCode().enqueue(new RetrofitCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // The answer is stored before drawing, because showCode reads the field rather
                // than taking a parameter.
                ticketCode = response;
                showCode();
            }
        });
    }

    private void showCode() {
        // Draws a square code 240 in size, converted by DpUtils.dip2px, with no bitmap passed as
        // the third argument.
        ivCodeQr.setImageBitmap(CodeUtils.createQRCode(ticketCode, DpUtils.dip2px(240f), null));
    }
}
