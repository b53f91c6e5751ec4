/*
 * Shows the outcome of a shuttle-bus payment or ticket scan from the BusScanCodeResultBean held in
 * resultBean, and lets the user retry a failed payment. onCreate wires the views and fills the
 * title, result text and the two action labels from the bean. onClick then picks a navigation
 * target from the same two values, getPay() and getResultCode(). A retry runs orderPay, which
 * starts the payment and then polls orderQuery every 500 ms through queryOrderRun posted on
 * tvResult, until the server reports a final status; onDestroy drops any pending poll.
 */
package com.evvitro.app.module.bus.code;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.bus.BusOrderPayBean;
import com.evvitro.app.http.model.bus.BusOrderResultBean;
import com.evvitro.app.http.model.bus.BusScanCodeResultBean;
import com.evvitro.app.http.model.bus.request.BusOrderPayRequest;
import com.evvitro.app.pay.WxPayUtils;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;

/**
 * 扫码结果
 */
public class ScanResultActivity extends AppCompatActivity implements View.OnClickListener {


    private Context mContext;

    /**
     * Nothing in this class assigns resultBean. initData leaves every label at its layout default
     * when it is null, while the click handlers and both network calls read it directly, so it
     * must be set before the user can act.
     */
    BusScanCodeResultBean resultBean;
    private TextView tvTitle;
    private TextView tvResult;
    private TextView tvRecord;
    private TextView tvBackHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before initData, which reads resultBean.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_scan_result);


        findIds();
        initData();
        setListener();
        requestNet();
    }


    private void findIds() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvResult = (TextView) findViewById(R.id.tvResult);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        tvBackHome = (TextView) findViewById(R.id.tvBackHome);
    }

    private void initData() {
        tvTitle.setText("班车");
        if (resultBean != null) {
            tvResult.setText(resultBean.getResultMsg());
            // Success is coded differently per mode: a payment result counts as success when
            // resultCode is 1, and tvResult is marked selected exactly in that case.
            if (resultBean.getPay()) {
                tvTitle.setText("班车支付结果");
                tvResult.setSelected(resultBean.getResultCode() == 1);
                //get Pay must be True
                if (resultBean.getResultCode() == 1) {
                    tvRecord.setText("查看乘车二维码");
                    tvBackHome.setText("我的购买记录");
                } else {
                    tvRecord.setText("重新支付");
                    tvBackHome.setText("返回班车首页");
                }

            } else {
                tvTitle.setText("班车扫描结果");
                // For a scan, resultCode 0 means success; for example, code 0 selects tvResult and
                // any other code leaves it unselected.
                tvResult.setSelected(resultBean.getResultCode() == 0);
                if (resultBean.getResultCode() == 0) {
                    tvRecord.setText("返回班车首页");
                    tvBackHome.setText("查看我的乘车记录");
                } else {
                    tvRecord.setText("返回班车首页");
                    tvBackHome.setText("查看我的乘车记录");
                }
            }
        }

    }

    private void setListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvRecord).setOnClickListener(this);
        findViewById(R.id.tvBackHome).setOnClickListener(this);
    }


    private void requestNet() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            // The targets follow initData's labels. For a paid result, code 1 opens the purchase
            // records and any other code returns to the bus home; a scan result always opens the
            // trip records.
            case R.id.tvBackHome:
                if (resultBean.getPay()) {
                    if (resultBean.getResultCode() == 1) {
                        //查看我的购买记录
                        ActivitySkipUtils.skipBusOrder();
                    }else{
                        //返回班车首页
                        ActivitySkipUtils.skipBusHome();
                    }
                }else{
                    //查看我的乘车记录
                    ActivitySkipUtils.skipMyBusTrip();
                }

                break;
            // For a paid result, code 1 opens the ride QR screen and any other code retries
            // payment via orderPay; a scan result goes back to the bus home.
            case R.id.tvRecord:
                if (resultBean.getPay()) {
                    if (resultBean.getResultCode() == 1) {
                        //查看乘车二维码
                        ActivitySkipUtils.skipQrCode("");
                    } else {
                        //重新支付
                        orderPay();
                    }
                } else {
                    //返回班车首页
                    ActivitySkipUtils.skipBusHome();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing without an order number; otherwise it asks the server to pay the order through
     * the bean's original pay channel.
     */
    private void orderPay() {
        String orderNo = resultBean.getOrderNo();
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        BusOrderPayRequest request = new BusOrderPayRequest(orderNo);
        request.setPayChannel(resultBean.getPayType());
        ApiRequest.getApi().busOrderPay(RequestUtils.formatRequest(request)).enqueue(new RetrofitCallBack<BusOrderPayBean>() {
            @Override
            public void onSuccess(BusOrderPayBean response) {
                // Only the "weixin" channel launches a client payment; other channel values fall
                // through and just start polling.
                String payType = resultBean.getPayType();
                switch (payType) {
                    case "weixin"://微信
                        WxPayUtils.RegAndPay(mContext, response);
                        break;
                    default:
                        break;
                }
                // The first status check runs 500 ms later through queryOrderRun.
                tvResult.postDelayed(queryOrderRun, 500);
            }
        });

    }

    private Runnable queryOrderRun = new Runnable() {
        @Override
        public void run() {
            orderQuery();
        }
    };



    /**
     * Polls the order's payment status. Status 0 means still pending and schedules another check
     * 500 ms later, so polling repeats until the server returns any other status.
     */
    private void orderQuery() {
        String orderNo = resultBean.getOrderNo();
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        BusOrderPayRequest request = new BusOrderPayRequest(orderNo);
        ApiRequest.getApi().busOrderQuery(RequestUtils.formatRequest(request)).enqueue(new RetrofitCallBack<BusOrderResultBean>() {
            @Override
            public void onSuccess(BusOrderResultBean response) {
                final int payStatus = response.getPayStatus();
                if (payStatus == 0) {
                    tvResult.postDelayed(queryOrderRun, 500);
                } else if (payStatus == 1) {
                    // Status 1 is treated as paid: the bean is switched to pay mode with
                    // resultCode 1, so later clicks in onClick follow the paid-success branches
                    // that these new labels describe.
                    resultBean.setPay(true);
                    resultBean.setResultCode(payStatus);
                    tvResult.setText(response.getPayMsg());
                    tvResult.setSelected(true);
                    tvRecord.setText("查看乘车二维码");
                    tvBackHome.setText("我的购买记录");
                } else {
                    // Any other status only shows the server's message and ends polling, leaving
                    // the labels in the failed state so the user can retry.
                    ToastUtil.showShort(mContext,response.getPayMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable from the same view it was posted on cancels a poll still waiting
        // on the queue.
        tvResult.removeCallbacks(queryOrderRun);
    }
}
