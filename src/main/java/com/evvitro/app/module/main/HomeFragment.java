/*
 * Home tab that inflates its view once and reuses it. On that first build it sends three
 * independent requests: banner slides, the employee's permission list and the latest notice. The
 * permission reply decides which of the travel, medical and vehicle sections stay visible; the
 * vehicle section needs a second check. Booking entries open a web page with company code and
 * mobile in the query. Travel entries open a travel screen with a numeric type, medical entries
 * open URLs built from short keys, and the vehicle entry opens its own home screen. Every callback
 * writes into views held in fields.
 */
package com.evvitro.app.module.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.evvitro.app.http.model.BusPermissModel;
import com.evvitro.app.http.model.EmployeePower;
import com.evvitro.app.http.model.Notice;
import com.evvitro.app.storage.UrlParamManager;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.Utility;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached inflated root kept across onCreateView calls, so views, listeners and the three
     * requests are set up only once per fragment instance.
     */
    private View rootView;
    private ViewGroup mLayoutBook;
    private ViewGroup mLayoutMedical;
    private ViewGroup mLayoutBus;

    private TextView tvTicketBooking;
    private TextView tvHotelBooking;
    private TextView tvAirInter;
    private TextView tvTrain;
    private TextView tvCrowdTravel;
    private TextView tvFreeWalker;
    private TextView tvPackageTour;
    private TextView tvTourMore;
    private BGABanner mBGABanner;
    private TextView tvNotice;
    private ImageView ivClose;
    private RelativeLayout mNoticeLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the cached view can still be attached to its old container, so it is
        // detached first; adding a view that already has a parent throws IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with a null parent, so the root element's layout_ attributes are not
            // resolved against a container here.
            rootView = inflater.inflate(R.layout.fragment_home, null);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        mLayoutBook = (ViewGroup) rootView.findViewById(R.id.layout_book);
        mLayoutMedical = (ViewGroup) rootView.findViewById(R.id.layout_medical);
        mLayoutBus = (ViewGroup) rootView.findViewById(R.id.layout_bus);
        tvTicketBooking = (TextView) rootView.findViewById(R.id.tv_ticket_booking);
        tvTicketBooking.setOnClickListener(this);
        tvHotelBooking = (TextView) rootView.findViewById(R.id.tv_hotel_booking);
        tvHotelBooking.setOnClickListener(this);
        tvAirInter = (TextView) rootView.findViewById(R.id.tv_air_inter);
        tvAirInter.setOnClickListener(this);
        tvTrain = (TextView) rootView.findViewById(R.id.tv_train);
        tvTrain.setOnClickListener(this);

        tvCrowdTravel = (TextView) rootView.findViewById(R.id.tv_crowd_travel);
        tvCrowdTravel.setOnClickListener(this);
        tvFreeWalker = (TextView) rootView.findViewById(R.id.tv_free_walker);
        tvFreeWalker.setOnClickListener(this);
        tvPackageTour = (TextView) rootView.findViewById(R.id.tv_package_tour);
        tvPackageTour.setOnClickListener(this);
        tvTourMore = (TextView) rootView.findViewById(R.id.tvTourMore);
        tvTourMore.setOnClickListener(this);

        mBGABanner = (BGABanner) rootView.findViewById(R.id.banner_guide_content);
        tvNotice = (TextView) rootView.findViewById(R.id.tv_notice_title);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_notice_close);
        ivClose.setOnClickListener(this);
        mNoticeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_notice);

        rootView.findViewById(R.id.tvMedicalRegister).setOnClickListener(this);
        rootView.findViewById(R.id.tvMedicalConsultation).setOnClickListener(this);
        rootView.findViewById(R.id.tvMedicalAccompany).setOnClickListener(this);
        rootView.findViewById(R.id.tvMedicalMore).setOnClickListener(this);

        rootView.findViewById(R.id.tvCarBus).setOnClickListener(this);
        // The requests start only after every field above is assigned, because their callbacks
        // write into those fields.
        requestBanner();
        getEmployeePower();
        getLastNoticeDetail();
    }

    /**
     * The notice bar is made visible only when the reply carries data; with no data or a failure,
     * it keeps the visibility the layout gives it. Tapping the title opens the notice page in the
     * web view screen. The user token, notice id and read flag are appended as query parameters,
     * and the URL is passed through Utility.decodeUrl.
     */
    private void getLastNoticeDetail() {
        RetrofitManager.getInstance().createReq(INetworkApi.class).getLastNoticeDetail().
                enqueue(new Callback<BaseCallModel<Notice>>() {
                    @Override
                    public void onResponse(Call<BaseCallModel<Notice>> call, Response<BaseCallModel<Notice>> response) {
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            mNoticeLayout.setVisibility(View.VISIBLE);
                            // Declared final so the click listener below can capture it.
                            final Notice notice = response.body().getData();
                            tvNotice.setText(notice.getTitle());
                            tvNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", Utility.decodeUrl("https://www.travel-portal.example/h5/#/noticedetail?token="
                                            + UserManager.getInstance().getUserToken(getContext())
                                            + "&id=" + notice.getId() + "&hasRead=" + notice.getHasRead()));
                                    ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseCallModel<Notice>> call, Throwable t) {

                    }
                });
    }

    /**
     * A missing or empty list leaves all three sections as the layout defines them. A non-empty
     * list first hides all three, then shows again each one named by any entry. For example,
     * entries for travel booking and medical health show those two and keep vehicle hidden. A
     * vehicle entry does not show its section directly: it sends a second request, and the section
     * appears only when that reply's flag equals 1.
     */
    public void getEmployeePower() {
        RetrofitManager.getInstance().createReq(INetworkApi.class).getEmployeePower().
                enqueue(new Callback<BaseCallModel<List<EmployeePower>>>() {
                    @Override
                    public void onResponse(Call<BaseCallModel<List<EmployeePower>>> call, Response<BaseCallModel<List<EmployeePower>>> response) {
                        if (response != null && response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                            mLayoutBook.setVisibility(View.GONE);
                            mLayoutMedical.setVisibility(View.GONE);
                            mLayoutBus.setVisibility(View.GONE);
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                EmployeePower power = response.body().getData().get(i);
                                // Matching uses exact string equality on the entry value. A
                                // repeated entry just sets the same visibility again, except that
                                // a repeated vehicle entry sends the check again.
                                if (power.getValue().equals("差旅预定")) {
                                    mLayoutBook.setVisibility(View.VISIBLE);
                                }
                                if (power.getValue().equals("医疗健康")) {
                                    mLayoutMedical.setVisibility(View.VISIBLE);
                                }
                                if (power.getValue().equals("用车")) {
                                    ApiRequest.getApi().getIsPermissBus().enqueue(new RetrofitCallBack<BusPermissModel>() {
                                        @Override
                                        public void onSuccess(BusPermissModel busPermissModel) {
                                            // Any flag other than 1, including 0, hides the
                                            // vehicle section.
                                            int visible=busPermissModel.getIsBusPermiss()==1?View.VISIBLE:View.GONE;
                                            mLayoutBus.setVisibility(visible);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseCallModel<List<EmployeePower>>> call, Throwable t) {

                    }
                });
    }

    /**
     * 请求轮播图
     */
    private void requestBanner() {
        // Asks for channel ANDROID and position group 1, sent as a JSON body.
        BannerRequest bannerRequest = new BannerRequest();
        bannerRequest.setChannel("ANDROID");
        bannerRequest.setPositionGroup(1);
        String params = new Gson().toJson(bannerRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RetrofitManager.getInstance().createReq(INetworkApi.class).getBanner(requestBody).enqueue(new Callback<BaseCallModel<List<Banner>>>() {
            @Override
            public void onResponse(Call<BaseCallModel<List<Banner>>> call, Response<BaseCallModel<List<Banner>>> response) {
                if (response != null && response.body() != null) {
                    // Auto play is on only with more than one slide; with one slide or none, the
                    // banner stays still.
                    mBGABanner.setAutoPlayAble(response.body().getData() != null && response.body().getData().size() > 1);

                    mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, Banner>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, final Banner model, int position) {
                            // Each slide is full width and half the screen width tall; for
                            // example, a 1080 px wide screen gives 540 px. Picasso's fit() scales
                            // the image into that box.
                            itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.getScreenWidth(getActivity()) / 2));
                            Picasso.get().load(model.getImgUrl()).fit().into(itemView);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The captured final model makes each slide open its own link
                                    // in the web view screen, reached by route path.
                                    bundle.putString("url", model.getLinkUrl());
                                    ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                                }
                            });
                        }
                    });
                    // Binds the banner list together with a list of three tip strings; each slide
                    // is drawn through the adapter set above.
                    mBGABanner.setData(response.body().getData(), Arrays.asList("", "", ""));
                }
            }

            @Override
            public void onFailure(Call<BaseCallModel<List<Banner>>> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the stored company code on every tap, even for entries that do not use it, then picks
     * the target by view id.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        String conpanyCode = UserManager.getInstance().getUserConpanyCode(getContext());
        switch (v.getId()) {
            // The four booking entries open the same login page in the web view screen. They
            // differ only in the channel parameter: air, hotel, interair or train.
            case R.id.tv_ticket_booking:// 机票预定
                bundle.putString("url", "https://www.travel-portal.example/h5/#/baokulogin?companyCode=" + conpanyCode + "&mobile="
                        + UserManager.getInstance().getMobile(getContext()) + "&channel=air");
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                break;
            case R.id.tv_hotel_booking:// 酒店预定
                bundle.putString("url", "https://www.travel-portal.example/h5/#/baokulogin?companyCode=" + conpanyCode + "&mobile="
                        + UserManager.getInstance().getMobile(getContext()) + "&channel=hotel");
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                break;
            case R.id.tv_air_inter://境外机票
                bundle.putString("url", "https://www.travel-portal.example/h5/#/baokulogin?companyCode=" + conpanyCode + "&mobile="
                        + UserManager.getInstance().getMobile(getContext()) + "&channel=interair");
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                break;
            case R.id.tv_train://火车票
                bundle.putString("url", "https://www.travel-portal.example/h5/#/baokulogin?companyCode=" + conpanyCode + "&mobile="
                        + UserManager.getInstance().getMobile(getContext()) + "&channel=train");
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                break;
            // The travel entries open one travel screen with a type: 1 for group travel, 2 for
            // flight-and-hotel free travel, 3 for domestic package tours and 0 for the more link.
            case R.id.tv_crowd_travel:
                ARouter.getInstance().build("/evvitro/TravelActivity").withInt("type", 1).navigation();
                break;
            case R.id.tv_free_walker://机酒自由行
                ARouter.getInstance().build("/evvitro/TravelActivity").withInt("type", 2).navigation();
                break;
            case R.id.tv_package_tour://国内跟团游
                ARouter.getInstance().build("/evvitro/TravelActivity").withInt("type", 3).navigation();
                break;
            case R.id.tvTourMore://跟团游更多
                ARouter.getInstance().build("/evvitro/TravelActivity").withInt("type", 0).navigation();
                break;
            case R.id.iv_notice_close:
                // Hides the notice bar for this view instance only.
                mNoticeLayout.setVisibility(View.GONE);
                break;
            case R.id.tvMedicalAccompany://健康随行
                // The medical entries pass a short key to UrlParamManager.getLoginfoUrl and open
                // the web page it returns.
                ActivitySkipUtils.skipH5Web(UrlParamManager.getLoginfoUrl(getContext(), "jksc"));
                break;
            case R.id.tvMedicalMore://查看更多
                ActivitySkipUtils.skipH5Web(UrlParamManager.getLoginfoUrl(getContext(), "ckgd"));
                break;
            case R.id.tvMedicalRegister://医院挂号
                ActivitySkipUtils.skipH5Web(UrlParamManager.getLoginfoUrl(getContext(), "yygh"));
                break;
            case R.id.tvMedicalConsultation://云医会诊
                ActivitySkipUtils.skipH5Web(UrlParamManager.getLoginfoUrl(getContext(), "yyhz"));
                break;
            case R.id.tvCarBus://用车
                ActivitySkipUtils.skipBusHome();
                break;
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
