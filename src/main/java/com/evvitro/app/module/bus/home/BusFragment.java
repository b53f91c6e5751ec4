/*
 * Builds the shuttle-bus home screen: a banner carousel, the rider's ticket QR code or a purchase
 * prompt, and a list of bus lines. The view is inflated once and cached in rootView, and init then
 * fires three independent requests for banners, the employee type and the line list. The
 * employee-type reply sets employeeType, lineName and ticketCode, which decide which panels show
 * and whether a ticket exists. With a ticket, the fragment polls the scan result every 3 seconds
 * via mScanCodeRun posted on ivCodeQr, but only while isVisibility is true, and it opens the
 * result screen once a scan succeeds.
 */
package com.evvitro.app.module.bus.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.BaseCallModel;
import com.evvitro.app.http.INetworkApi;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.RetrofitManager;
import com.evvitro.app.http.model.Banner;
import com.evvitro.app.http.model.BannerRequest;
import com.evvitro.app.http.model.bus.BusLineBean;
import com.evvitro.app.http.model.bus.BusScanCodeResultBean;
import com.evvitro.app.http.model.bus.EmployeeTypeBean;
import com.evvitro.app.http.model.bus.request.BusScanCodeResultRequest;
import com.evvitro.app.http.model.request.PageRequest;
import com.evvitro.app.http.model.response.PageResponse;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;
import com.evvitro.app.util.Utility;
import com.evvitro.app.widget.recyclerview.decoration.LinearDividerItemDecoration;
import com.google.gson.Gson;
import com.king.zxing.util.CodeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 班车
 */
public class BusFragment extends Fragment implements View.OnClickListener {


    /**
     * Set in onAttach; the back button acts only when this context is an Activity.
     */
    private Context mContext;


    private BGABanner bannerView;
    private AppBarLayout appBar;
    private TextView tvLabel, tvPurchaseRecord;
    private ImageView ivCodeQr;
    private View flPurchase;
    private RecyclerView mRecyclerView;
    private BusHomeAdapter mAdapter;
    private View rootView;
    /**
     * -1 means the type has not been fetched yet. While it is -1, search, line-detail and station
     * clicks refetch the type instead of navigating.
     */
    private int employeeType = -1;

    /**
     * 上班车的线路名称
     */
    private String lineName;
    /**
     * 上班车的二维码内容字符串
     */
    private String ticketCode;
    /**
     * 是否是最新的购票订单
     */
    private boolean isLastPay;


    private List<BusLineBean> mData;


    public BusFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public static BusFragment newInstance() {
        Bundle args = new Bundle();
        BusFragment fragment = new BusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across view re-creations. A cached rootView is detached from its old
        // parent before being returned, because a View can have only one parent and adding it
        // again would throw. Only the first call inflates the layout and runs init.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_bus, null);
            init(rootView);
        }
        return rootView;
    }


    /**
     * 初始化
     */
    private void init(View view) {
        findIds(view);
        initData(view);
        setListener(view);
        // Because init runs only on first inflation, these three requests run once per fragment
        // instance; requestNet is public and can be called again to refresh.
        requestNet();
    }

    private void findIds(View view) {
        appBar = (AppBarLayout) view.findViewById(R.id.appBar);
        bannerView = (BGABanner) view.findViewById(R.id.bannerView);
        tvLabel = (TextView) view.findViewById(R.id.tvLabel);
        ivCodeQr = (ImageView) view.findViewById(R.id.ivCodeQr);
        flPurchase = view.findViewById(R.id.flPurchase);
        tvPurchaseRecord = (TextView) view.findViewById(R.id.tvPurchaseRecord);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvRecycler);
    }


    private void initData(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tvTitle);
        textView.setText("班车");

        initRecycleView();
    }


    private void setListener(View view) {
        view.findViewById(R.id.back).setOnClickListener(this);
        flPurchase.setOnClickListener(this);
        ivCodeQr.setOnClickListener(this);
        tvPurchaseRecord.setOnClickListener(this);
        view.findViewById(R.id.flSearch).setOnClickListener(this);
        //我的行程
        view.findViewById(R.id.tvTrip).setOnClickListener(this);
    }


    public void requestNet() {
        //获取轮播图
        requestBanner();
        //获取员工类型
        requestEmployeeType();
        //班车线路列表
        getLineList();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (mContext instanceof Activity) {
                    ((Activity) mContext).onBackPressed();
                }
                break;
            case R.id.flPurchase:
                // Collapses the app bar rather than navigating anywhere.
                appBar.setExpanded(false);
                break;
            case R.id.ivCodeQr:
                //查看二维码详情
                ActivitySkipUtils.skipQrCode(ticketCode);
                break;
            case R.id.tvPurchaseRecord:
                // 进入购票记录
                ActivitySkipUtils.skipBusOrder();
                break;
            case R.id.flSearch:
                // Search needs the employee type, so while the type is unknown the click only
                // refetches it, and the user must click again after the reply arrives.
                if (employeeType == -1) {
                    requestEmployeeType();
                } else {
                    ActivitySkipUtils.skipBusSearch(employeeType);
                }
                break;
            case R.id.tvTrip:
                ActivitySkipUtils.skipMyBusTrip();
                break;
            default:
                break;
        }
    }


    private void initRecycleView() {
        mData = new ArrayList<>();
        mAdapter = new BusHomeAdapter(R.layout.item_bus_route, mData);
        // Lets line-item clicks trigger the same refetch as the search button while employeeType
        // is unknown.
        mAdapter.setEmployeeTypeListener(() -> requestEmployeeType());
        LinearDividerItemDecoration decoration = new LinearDividerItemDecoration(DpUtils.dip2px(10f));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * to judge whether to show ticket purchase view
     */
    public void setEmployeeTypeView() {
        // Runs only once the type is known. Type 1 is the only type shown the purchase-record link
        // and, when it has no ticketCode, the purchase panel. For example, type 1 with an empty
        // ticketCode shows the panel with a placeholder QR and either lineName or a default label.
        // Type 1 with a ticket, or any other type, hides the panel and shows the ticket-code
        // label.
        if (employeeType == -1) {
            return;
        }
        mAdapter.setEmployeeType(employeeType);
        if (employeeType == 1) {
            tvPurchaseRecord.setVisibility(View.VISIBLE);
        } else {
            tvPurchaseRecord.setVisibility(View.GONE);
        }

        if (employeeType == 1 && TextUtils.isEmpty(ticketCode)) {
            flPurchase.setVisibility(View.VISIBLE);
            // The placeholder code is 120 dp square, half the 240 dp size used for a real ticket.
            Bitmap bitmap = CodeUtils.createQRCode("http://www.shuttle.example/", DpUtils.dip2px(120f), null);
            ivCodeQr.setImageBitmap(bitmap);
            if (TextUtils.isEmpty(lineName)) {
                tvLabel.setText("一人一座·轻松上下班");
            } else {
                tvLabel.setText(lineName);
            }
        } else {
            flPurchase.setVisibility(View.GONE);
            tvLabel.setText("班车乘车二维码");
        }

    }

    private void requestBanner() {
        BannerRequest request = new BannerRequest();
        request.setChannel("ANDROID");
        request.setPositionGroup(4);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(request));

        RetrofitManager.getInstance().createReq(INetworkApi.class).getBanner(body).enqueue(new Callback<BaseCallModel<List<Banner>>>() {
            @Override
            public void onResponse(Call<BaseCallModel<List<Banner>>> call, Response<BaseCallModel<List<Banner>>> response) {
                // The carousel is shown only when at least one banner comes back, and it
                // auto-plays only when there are two or more. For example, one banner shows a
                // static slide, while two give hasNext true and autoplay on.
                if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    bannerView.setVisibility(View.VISIBLE);
                    boolean hasNext = response.body().getData() != null && response.body().getData().size() > 1;
                    bannerView.setAutoPlayAble(hasNext);
                    bannerView.setAdapter(new BGABanner.Adapter<ImageView, Banner>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, Banner model, int position) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, Utility.getScreenWidth(mContext) / 2);
                            itemView.setLayoutParams(params);
                            Picasso.get().load(model.getImgUrl()).fit().into(itemView);
                            // Tapping a slide opens its link URL in the routed web-view screen.
                            itemView.setOnClickListener(v -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", model.getLinkUrl());
                                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                            });
                        }
                    });
                    String[] tips = {"", "", ""};
                    bannerView.setData(response.body().getData(), Arrays.asList(tips));
                } else {
                    bannerView.setVisibility(View.GONE);
                }


            }

            // A failed banner request leaves the banner's visibility unchanged.
            @Override
            public void onFailure(Call<BaseCallModel<List<Banner>>> call, Throwable t) {

            }
        });
    }


    public void requestEmployeeType() {
        ApiRequest.getApi().busGetEmployeeType().enqueue(new RetrofitCallBack<EmployeeTypeBean>() {
            @Override
            public void onSuccess(EmployeeTypeBean response) {
                // isLastPay is true only when the reply's value is exactly 1.
                employeeType = response.getType();
                isLastPay = response.getIsLastPay() == 1;
                lineName = response.getLineName();
                ticketCode = response.getTicketCode();
                // The ticket QR is drawn and polling starts before setEmployeeTypeView runs. That
                // call then sees a non-empty ticketCode and hides the purchase panel instead of
                // overwriting the image with the placeholder.
                if (!TextUtils.isEmpty(ticketCode)) {
                    Bitmap ticketBitmap = CodeUtils.createQRCode(ticketCode, DpUtils.dip2px(240f), null);
                    ivCodeQr.setImageBitmap(ticketBitmap);
                    startScan();
                }
                setEmployeeTypeView();
            }
        });
    }


    /**
     * 获取班车线路列表
     */
    private void getLineList() {
        // Requests only the first page of up to 100 lines; lines beyond that are not loaded.
        PageRequest pageRequest = new PageRequest(1, 100);
        ApiRequest.getApi().busGetLineList(RequestUtils.formatRequest(pageRequest)).enqueue(new RetrofitCallBack<PageResponse<BusLineBean>>() {
            @Override
            public void onSuccess(PageResponse<BusLineBean> response) {
                // The list is cleared and refilled in place rather than reassigned, because mData
                // is the list object the adapter was built with.
                mData.clear();
                mData.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private Runnable mScanCodeRun = new Runnable() {
        @Override
        public void run() {
            getScanCodeResult();
        }
    };

    private void startScan() {
        if (!TextUtils.isEmpty(ticketCode)) {
            // Removing any pending run first keeps at most one poll queued, even when startScan is
            // called from several places, such as a resume and the employee-type reply arriving
            // close together.
            ivCodeQr.removeCallbacks(mScanCodeRun);
            ivCodeQr.postDelayed(mScanCodeRun, 3 * 1000);
        }
    }


    /**
     * 轮询查询扫描结果
     */
    private void getScanCodeResult() {
        // When the fragment is paused or hidden, the chain stops here without rescheduling;
        // setVisibility(true) restarts it.
        if (!isVisibility) {
            return;
        }
        BusScanCodeResultRequest request = new BusScanCodeResultRequest(ticketCode);
        ApiRequest.getApi().busGetScanCodeResult(RequestUtils.formatRequest(request)).enqueue(new RetrofitCallBack<BusScanCodeResultBean>() {
            @Override
            public void onSuccess(BusScanCodeResultBean response) {
                int resultCode = response.getResultCode();
                // Result 0 is a successful scan: the bean is marked as a scan rather than a
                // payment before being handed to the result screen, and polling stops. 999 means
                // not scanned yet and retries silently; any other code shows the server message
                // and also retries.
                if (resultCode == 0) {
                    response.setPay(false);
                    ActivitySkipUtils.skipQrCodeResult(response);
                } else if (resultCode == 999) {
                    startScan();
                } else {
                    ToastUtil.showShort(mContext, response.getResultMsg());
                    startScan();
                }
            }

            @Override
            public void onFail(String error) {
                // Network failures keep the poll going every 3 seconds.
                super.onFail(error);
                startScan();
            }
        });

    }


    /**
     * True while the fragment is resumed and not hidden (shown in BusHomeActivity or as the
     * selected tab). Becoming visible restarts the poll.
     */
    private boolean isVisibility;

    private void setVisibility(boolean visibility) {
        isVisibility = visibility;
        if (visibility) {
            startScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment can still be resumed, so resume counts as visible only when the
        // fragment is not hidden.
        setVisibility(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment that is not resumed does not start polling; onResume starts it later.
        setVisibility(!hidden && isResumed());
    }
}
