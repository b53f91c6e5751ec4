/*
 * Pays a bus ticket for one line time, either creating a new order or re-paying an existing one.
 * The router injects the line time id, an optional order number and the caller type. The line and
 * station info is loaded first, and it supplies busLineId, which the confirm button needs. Confirm
 * creates the order when there is no order number, then requests payment with the chosen channel.
 * It then polls the order status every 500 ms through a runnable posted on a view. Once a final
 * status arrives, it either notifies the order list and goes back, or opens the QR code result
 * screen.
 */
package com.evvitro.app.module.bus.purchase;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.BaseCallModel;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.bus.BusLineStationBean;
import com.evvitro.app.http.model.bus.BusLineTimeBean;
import com.evvitro.app.http.model.bus.BusOrderPayBean;
import com.evvitro.app.http.model.bus.BusOrderResultBean;
import com.evvitro.app.http.model.bus.BusScanCodeResultBean;
import com.evvitro.app.http.model.bus.request.BusLineStationRequest;
import com.evvitro.app.http.model.bus.request.BusOrderPayRequest;
import com.evvitro.app.pay.WxPayUtils;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.business.BusinessFieldSwitchUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

public class BusPurchaseActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private TextView tvTitle;
    private TextView tvBusTitle;
    private TextView tvMoney;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvDistance;
    private TextView tvTime;

    /**
     * Filled by ARouter.inject in onCreate. It stays -1 when the caller passes no value, and then
     * no line info is loaded.
     */
    @Autowired
    long busLineTimeId=-1;
    /**
     * When set at launch, confirm skips order creation and pays this order. When empty, it is
     * filled by the order-creation response.
     */
    @Autowired
    String orderNo;
    /**
     * 1 makes a final status post the pay-result event and return to the caller. Any other value
     * opens the QR code result screen and finishes.
     */
    @Autowired
    int comeFromType;
    /**
     * Stays -1 until line info loads, and createOrder returns early until then, so confirm does
     * nothing before the data arrives.
     */
    private long busLineId=-1;
    private String payTypeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Must run before requestNet, which reads the injected busLineTimeId.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_bus_purchase);
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds() {
        tvTitle=findViewById(R.id.tvTitle);
        tvBusTitle=findViewById(R.id.tvBusTitle);
        tvMoney=findViewById(R.id.tvMoney);
        tvStart=findViewById(R.id.tvStart);
        tvEnd=findViewById(R.id.tvEnd);
        tvDistance=findViewById(R.id.tvDistance);
        tvTime=findViewById(R.id.tvTime);
    }

    private void initData() {
        ((TextView)findViewById(R.id.tvTitle)).setText("班车费用支付");
    }

    private void setListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);

        RadioGroup radioGroup=findViewById(R.id.rgPurchase);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbWx:
                        payTypeStr="weixin";
                        break;
                    case R.id.rbZfb:
                        payTypeStr="alipay";
                        break;
                }
            }
        });
        // The default channel is set after the listener, so it holds until the user picks another
        // radio button.
        payTypeStr="weixin";
    }

    private void requestNet() {
        getLineTimeListById(busLineTimeId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tvConfirm:
                createOrder();
                break;
        }
    }

    /**
     * 根据班次获取线路及站点信息
     */
    private void getLineTimeListById(long lineTimeId) {
        if (lineTimeId==-1){
            return;
        }
        BusLineStationRequest request=new BusLineStationRequest(lineTimeId);
        Call<BaseCallModel<BusLineTimeBean>> call= ApiRequest.getApi().busGetLineStationListByLineTimeId(RequestUtils.formatRequest(request));
        call.enqueue(new RetrofitCallBack<BusLineTimeBean>() {
            @Override
            public void onSuccess(BusLineTimeBean data) {
                busLineId=data.getBusLineId();

                tvBusTitle.setText(data.getBusLineName()+"("+ BusinessFieldSwitchUtils.switchBusLineType(data.getLineType())+")");
                tvMoney.setText("¥ "+BusinessFieldSwitchUtils.switchBusMoney(data.getLineMoney().doubleValue()));
                // The distance is rounded to a whole number: for example, 12.6 becomes 13, shown
                // as 13KM.
                tvDistance.setText("行驶距离："+Math.round(data.getDistances().floatValue())+"KM(预计)");
                tvTime.setText("行驶时间："+Math.round(data.getDriveTime().longValue())+"分钟(预计)");

                List<BusLineStationBean> stations=data.getLineStation();
                // A route with one station fills only tvStart. The first entry is the start and
                // the last entry is the end.
                if (stations!=null&&stations.size()>0){
                    BusLineStationBean startB=stations.get(0);
                    tvStart.setText(BusinessFieldSwitchUtils.switchTimeToHourMin(startB.getStationTime())+"\t"+startB.getStationName());
                    int size=stations.size();
                    if (stations.size()>1){
                        BusLineStationBean endB=stations.get(size-1);
                        tvEnd.setText(BusinessFieldSwitchUtils.switchTimeToHourMin(endB.getStationTime())+"\t"+endB.getStationName());
                    }
                }
            }
        });
    }

    /**
     * Both guards make a tap before line info loads, or without a channel, a silent no-op.
     */
    private void createOrder() {
        if (busLineId==-1||TextUtils.isEmpty(payTypeStr)){
            return;
        }

        if (!TextUtils.isEmpty(orderNo)){
            orderPay();
        }else{
            BusOrderPayRequest request=new BusOrderPayRequest(busLineTimeId, busLineId, payTypeStr,"app");
            Call<BaseCallModel<String>> call= ApiRequest.getApi().busCreateOrder(RequestUtils.formatRequest(request));
            call.enqueue(new RetrofitCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // Keeping the returned number means a later confirm tap pays this order again
                    // instead of creating another one.
                    orderNo=data;
                    orderPay();
                }
            });
        }
    }

    private void orderPay() {
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        BusOrderPayRequest busOrderPayRequest=new BusOrderPayRequest(orderNo);
        busOrderPayRequest.setPayChannel(payTypeStr);
        Call<BaseCallModel<BusOrderPayBean>> call= ApiRequest.getApi().busOrderPay(RequestUtils.formatRequest(busOrderPayRequest));
        call.enqueue(new RetrofitCallBack<BusOrderPayBean>() {
            @Override
            public void onSuccess(BusOrderPayBean data) {
                // Only "weixin" calls a payment SDK here. For "alipay", nothing is launched, but
                // polling still starts below.
                switch (payTypeStr){
                    case "weixin":
                        WxPayUtils.RegAndPay(mContext, data);
                        break;
                }

                // Status polling begins 500 ms after the pay request succeeds. It runs on the main
                // thread through tvTitle's handler.
                tvTitle.postDelayed(queryOrderRun,500);
            }
        });
    }
    /**
     * Set once a final status is seen, so any poll that was already queued returns without sending
     * another query.
     */
    private volatile boolean hasSkip=false;
    private synchronized void orderQuery(){
        if (TextUtils.isEmpty(orderNo)||hasSkip){
            return;
        }
        BusOrderPayRequest busOrderPayRequest=new BusOrderPayRequest(orderNo);
        Call<BaseCallModel<BusOrderResultBean>> call= ApiRequest.getApi().busOrderQuery(RequestUtils.formatRequest(busOrderPayRequest));
        call.enqueue(new RetrofitCallBack<BusOrderResultBean>() {
            @Override
            public void onSuccess(BusOrderResultBean data) {
                int orderStatus=data.getPayStatus();
                // Status 0 or 3 schedules another query in 500 ms. Any other status ends polling:
                // for example, 0, 0, then 1 gives three queries and one navigation.
                if (orderStatus==0||orderStatus==3){
                    tvTitle.postDelayed(queryOrderRun,500);
                }else{
                    hasSkip=true;
                    if (comeFromType==1){
                        // MyBusOrderActivity.payResult listens on this tag, and true makes it
                        // reload its list from page 1.
                        EventBus.getDefault().post(true, "msg_event_order_pay_result");
                        onBackPressed();
                    }else{
                        // The result screen gets the final status code, the server message, the
                        // order number and the channel used.
                        BusScanCodeResultBean codeResultBean=new BusScanCodeResultBean();
                        codeResultBean.setPay(true);
                        codeResultBean.setResultCode(data.getPayStatus());
                        codeResultBean.setResultMsg(data.getPayMsg());
                        codeResultBean.setOrderNo(orderNo);
                        codeResultBean.setPayType(payTypeStr);
                        ActivitySkipUtils.skipQrCodeResult(codeResultBean);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * A single instance is kept so that removeCallbacks in onDestroy can match the runnable that
     * was posted.
     */
    private Runnable queryOrderRun = () -> orderQuery();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any poll still waiting in tvTitle's queue once the activity is destroyed.
        tvTitle.removeCallbacks(queryOrderRun);
    }
}
