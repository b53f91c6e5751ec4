/*
 * Shows the stations of one timed bus line as a list and as markers on a map, with a button that
 * leads to buying a ticket or to a ride QR code. onCreate injects lineTimeId and employeeType from
 * the intent and sets up the map and list. It then sends two separate requests. One returns the
 * user's employee type and ticket code, which set the button's label. The other returns the
 * stations, which fill the list, add markers and centre the map on the first station. Tapping a
 * station zooms the map onto it, and resume, pause and destroy are passed on to the map view.
 */
package com.evvitro.app.module.bus.site;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.bus.BusLineStationBean;
import com.evvitro.app.http.model.bus.BusLineTimeBean;
import com.evvitro.app.http.model.bus.EmployeeTypeBean;
import com.evvitro.app.http.model.bus.request.BusLineStationRequest;
import com.evvitro.app.map.clusterutil.clustering.ClusterItem;
import com.evvitro.app.map.clusterutil.clustering.ClusterManager;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.widget.recyclerview.adapter.HFAdapter;
import com.evvitro.app.widget.recyclerview.decoration.LinearDividerItemDecoration;
import com.evvitro.app.widget.recyclerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * function:站点详情页
 */
public class BusSiteActivity extends AppCompatActivity implements View.OnClickListener, BaiduMap.OnMapLoadedCallback{
    
    private Context                         mContext;
    private MapView                         mMapView;
    private BaiduMap                        mBaiduMap;
    private MapStatus                       mMapStatus;
    private MapStatus                       mTempMapStatus;
    private ClusterManager<MyItem>          mClusterManager;
    
    /**
     * -1 means no id came with the intent; getLineTimeListById then sends no station request.
     */
    long                                    lineTimeId = -1;
    /**
     * Starts from the intent and is overwritten by requestEmployeeType; type 1 with an empty
     * ticket code is the case that leads to purchase.
     */
    int                                     employeeType;
    
    private TextView                        tvQrCode;
    private RecyclerView                    mRecyclerView;
    private HFAdapter                       hfAdapter;
    
    private List<BusLineStationBean>        mData;
    /**
     * Ticket code from the employee-type response; it is null until that response arrives.
     */
    private String                          ticketCode;
    /**
     * Line id from the station response; it stays 0 until a non-null id arrives, and purchase is
     * offered only once it is positive.
     */
    private long                            lineId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Injection must come before requestNet, which reads lineTimeId.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_bus_site);
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds(){
        tvQrCode = findViewById(R.id.tvQrCode);
        mMapView = findViewById(R.id.mapView);
        mRecyclerView = findViewById(R.id.rvRecycler);
    }

    private void initData(){
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("站点详情");
        initMapData();
        initRecycleView();
    }

    private void setListener(){
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvQrCode).setOnClickListener(this);
    }

    /**
     * 网络请求
     */
    private void requestNet() {
        requestEmployeeType();
        getLineTimeListById(lineTimeId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tvQrCode:
                // Uses the same test as requestEmployeeType, so the action matches the label;
                // before that response arrives, ticketCode is null, so a type 1 from the intent
                // already takes the purchase branch.
                if (employeeType == 1 && TextUtils.isEmpty(ticketCode)) {
                    // 员工：未购票--购票
                    if (lineId > 0) {
                        // Purchase is keyed by lineTimeId, while lineId only gates it, so a tap
                        // before the station response arrives does nothing.
                        ActivitySkipUtils.skipPurchase(lineTimeId,"",0);
                    }
                } else {
                    // 员工：已购票--打开二维码页面、非员工--打开二维码页面
                    ActivitySkipUtils.skipQrCode(ticketCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化地图
     */
    private void initMapData() {
        // Fixed starting point at zoom 11, shown until the stations load.
        LatLng point = new LatLng(39.914935, 116.403119);
        mMapStatus = new MapStatus.Builder().target(point).zoom(11).build();
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        //地图状态定位到point
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        //初始化图标聚合效果
        mClusterManager = new ClusterManager<MyItem>(this, mBaiduMap);
        // Map status changes and marker clicks go to the cluster manager, which holds the station
        // items added by addMarkers.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
    }

    /**
     * 初始化站点列表
     */
    private void initRecycleView() {
        mData = new ArrayList<>();

        BusSiteAdapter adapter = new BusSiteAdapter(R.layout.item_bus_site, mData);
        // The station adapter is wrapped in HFAdapter, so changes to mData are announced through
        // hfAdapter.
        hfAdapter = new HFAdapter(adapter);

        // Half a dp gap between station rows.
        int spacing = DpUtils.dip2px(0.5f);
        LinearDividerItemDecoration decoration = new LinearDividerItemDecoration(spacing);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(hfAdapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                BusLineStationBean bean = (BusLineStationBean)data;
                // Zooms to 18 on the tapped station's coordinates; the list itself does not move.
                setTempMapStatus(bean.getLatitude(), bean.getLongitude());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });
    }

    /**
     * 员工标记
     */
    public void requestEmployeeType() {
        ApiRequest.getApi()
                .busGetEmployeeType()
                .enqueue(new RetrofitCallBack<EmployeeTypeBean>() {
                    @Override
                    public void onSuccess(EmployeeTypeBean response) {
                        employeeType = response.getType();
                        ticketCode = response.getTicketCode();
                        if (employeeType == 1 && TextUtils.isEmpty(ticketCode)) {
                            // 员工：未购票--购票
                            tvQrCode.setText("购票");
                        } else {
                            // 员工：已购票--打开二维码页面、非员工--打开二维码页面
                            tvQrCode.setText("乘车二维码");
                        }
                    }
                });
    }

    /**
     * 根据班车线路时间id获取站点列表
     */
    private void getLineTimeListById(long lineTimeId) {
        // With the -1 default, no request is sent and both the list and the map stay empty.
        if (lineTimeId == -1) {
            return;
        }
        BusLineStationRequest request = new BusLineStationRequest(lineTimeId);
        ApiRequest.getApi()
                .busGetLineStationListByLineTimeId(RequestUtils.formatRequest(request))
                .enqueue(new RetrofitCallBack<BusLineTimeBean>() {
                    @Override
                    public void onSuccess(BusLineTimeBean response) {
                        Long lineId = response.getBusLineId();
                        // A null id leaves the previous lineId in place, so purchase stays
                        // unavailable if it was never set.
                        if (lineId != null) {
                            BusSiteActivity.this.lineId = lineId;
                        }
                        // mData is the same list the adapter holds, so it is cleared and refilled
                        // in place before the redraw.
                        mData.clear();
                        if (response.getLineStation() != null) {
                            mData.addAll(response.getLineStation());
                        }
                        hfAdapter.notifyDataSetChanged();

                        setMapData(mData);
                    }
                });
    }

    /**
     * 设置初始定位到地图上
     */
    private void setMapData(List<BusLineStationBean> mData) {
        // Markers are added before the empty check; an empty list adds none and leaves the map
        // view unchanged.
        addMarkers(mData);
        if (mData == null || mData.size() <= 0) {
            return;
        }
        // Centres on the first station at zoom 11, the same zoom as the starting view.
        BusLineStationBean bean = mData.get(0);
        if (bean == null) {
            return;
        }
        LatLng point = new LatLng(bean.getLatitude(),bean.getLongitude());
        mMapStatus = new MapStatus.Builder().target(point).zoom(11).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    /**
     * 跳转标记点位置
     */
    private void setTempMapStatus(double latitude, double longitude) {
        LatLng point = new LatLng(latitude,longitude);
        mTempMapStatus = new MapStatus.Builder().target(point).zoom(18).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mTempMapStatus));
    }
    
    
    /********************  图标聚合效果  ****************************/

    public class MyItem implements ClusterItem {
        /**
         * The position is fixed when the item is made, and every item uses the same station icon.
         */
        private final LatLng mPosition;

        private MyItem(LatLng latLng) {
            mPosition = latLng;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        }
    }

    //将获取到的标记点列表动态添加到地图中
    public void addMarkers(List<BusLineStationBean> datas) {
        List<MyItem> items = new ArrayList<MyItem>();
        // One marker item per station, in list order, built from its latitude and longitude.
        for (BusLineStationBean data : datas) {
            items.add(new MyItem(new LatLng(data.getLatitude(),data.getLongitude())));
        }
        mClusterManager.addItems(items);
    }

    //重写生命周期方法
    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is passed to the map view after the activity's own step.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Once the map has loaded, it is animated to zoom 11 using a status built without a
        // target.
        mMapStatus = new MapStatus.Builder().zoom(11).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }
}
