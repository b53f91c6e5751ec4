/*
 * Loads a three-level region tree (province, city, area) on a background thread and shows it in a
 * cascading options picker. The constructor posts MSG_LOAD_DATA to a Handler. The Handler starts
 * the loader thread, then builds the dialog once it gets MSG_LOAD_SUCCESS. A preselection passed
 * to setSelectData is held until loading finishes. After that, its ids are turned into wheel
 * positions on another thread and applied on the Handler's thread. show works only after loading
 * has finished, and destroy drops any pending messages.
 */
package com.evvitro.app.widget.selectview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvitro.app.R;
import com.evvitro.app.module.mine.baseInfo.ProvinceBean;
import com.evvitro.app.storage.CountryManager;

import java.util.ArrayList;
import java.util.List;

public class CitySelectDialog {
    /**
     * Message codes for mHandler: the first three drive loading the region tree, the next three
     * drive applying a preselected address.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final int ADDRESS_LOAD_DATA = 0x0004;
    private static final int ADDRESS_LOAD_SUCCESS = 0x0005;
    private static final int ADDRESS_LOAD_FAILED = 0x0006;

    private Context context;
    private OptionsPickerView cityDialog;
    /**
     * Three index-aligned lists for the picker: options2Items.get(p) holds the cities of province
     * p, and options3Items.get(p).get(c) holds the areas of city c.
     */
    private List<ProvinceBean> options1Items = new ArrayList<>(); //一级
    private List<ArrayList<ProvinceBean>> options2Items = new ArrayList<>();  //二级
    private List<ArrayList<ArrayList<ProvinceBean>>> options3Items = new ArrayList<>();  //三级

    private SelectListener<ProvinceBean> mSelectListener;
    private Thread thread;
    /**
     * isLoaded becomes true only after the tree is built and cityDialog exists; show and
     * setSelectData check it.
     */
    private boolean isLoaded = false;
    /**
     * addressToInit records a setSelectData call made before loading finished, so that
     * MSG_LOAD_SUCCESS can apply it afterwards.
     */
    private boolean addressToInit = false;//地址是否需要设置
    private boolean isAddressInit = false;//地址是否初始化成功

    /**
     * Region ids from setSelectData, kept until they can be turned into wheel positions.
     */
    private int provinceSelectCode = 0;
    private int citySelectCode = 0;
    private int areaSelectCode = 0;

    /**
     * Wheel positions found for those ids by setSelectOption; each stays 0 when its id is not
     * found.
     */
    private int provinceOptionDefault = 0;
    private int cityOptionDefault = 0;
    private int areaOptionDefault = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * messages sent from the worker threads are handled back on that thread, where the dialog is
     * touched.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LOAD_DATA:
                    // The thread field guards against starting a second loader if MSG_LOAD_DATA
                    // arrives again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    // The dialog is built only now because setPicker needs the filled lists.
                    initDialog();
                    // A selection requested before loading finished is applied here, once the
                    // lists it searches exist.
                    if(addressToInit){
                        mHandler.sendEmptyMessage(ADDRESS_LOAD_DATA);
                    }
                    break;
                case MSG_LOAD_FAILED:
                    Toast.makeText(context, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
                case ADDRESS_LOAD_DATA:
                    // Searching the lists runs off the Handler's thread; the result is applied to
                    // the picker only when ADDRESS_LOAD_SUCCESS comes back.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setSelectOption(provinceSelectCode,citySelectCode,areaSelectCode);
                            mHandler.sendEmptyMessage(ADDRESS_LOAD_SUCCESS);
                        }
                    }).start();
                    break;
                case ADDRESS_LOAD_SUCCESS:
                    isAddressInit = true;
                    cityDialog.setSelectOptions(provinceOptionDefault,cityOptionDefault,areaOptionDefault);
                    break;
                case ADDRESS_LOAD_FAILED:
                    Toast.makeText(context, "init Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };



    public CitySelectDialog(Context context){
        this.context = context;
        // Loading starts immediately, so the dialog is not usable until MSG_LOAD_SUCCESS has been
        // handled.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }


    public void setOnSelectListener(SelectListener<ProvinceBean> selectListener) {
        this.mSelectListener = selectListener;
    }


    private void initJsonData() {//解析数据
        try {
            // Any exception while reading or flattening the list is reported as MSG_LOAD_FAILED;
            // isLoaded then stays false and show only displays a toast.
            ArrayList<ProvinceBean> list = CountryManager.getProvinceList(context);
            //解析的数据
            handleData(list);
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    //将数据添加到3级联动数据结构中
    private void handleData(ArrayList<ProvinceBean> options1List){
        // Flattens the tree into the picker's index-aligned lists, one entry in options2Items and
        // options3Items per province.
        options1Items = options1List;
        //添加二级数据列表和三级数据列表
        ProvinceBean nullAddress = new ProvinceBean(-1, "");
        // Example: a province with two cities, where the first has three areas and the second has
        // none, gives a city list of 2 and area lists of sizes [3, 1]. The 1 is the placeholder.
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份列表
            ArrayList<ArrayList<ProvinceBean>> provinceAreaList = new ArrayList<>();

            ArrayList<ProvinceBean> cityList = options1Items.get(i).getChilds();
            // 该省的城市列表（第二级）
            if (cityList == null || cityList.size() == 0) {
                if (cityList == null) {
                    cityList = new ArrayList<>();
                }
                //没有数据的二级数据->虚拟一个空的数据用作占位
                cityList.add(new ProvinceBean(-1, ""));
                options2Items.add(cityList);
                //没有数据的三级数据->虚拟一个空的数据用作占位
                ArrayList<ProvinceBean> cityAreaList = new ArrayList<>();
                cityAreaList.add(nullAddress);
                provinceAreaList.add(cityAreaList);
                this.options3Items.add(provinceAreaList);
            } else {
                for (int j = 0; j < cityList.size(); j++) {//遍历一级下的二级数据列表
                    ProvinceBean provinceBean = cityList.get(j);//一级下的一个二级对象

                    ArrayList<ProvinceBean> cityAreaList = new ArrayList<>();
                    // A city without areas gets the shared id -1 placeholder, so the third wheel
                    // always has at least one row.
                    if (provinceBean.getChilds() != null && provinceBean.getChilds().size() != 0) {//二级列表数据不为空的话
                        cityAreaList.addAll(provinceBean.getChilds());//创建3级列表就复用二级的数据
                    } else {
                        cityAreaList.add(nullAddress);
                    }
                    provinceAreaList.add(cityAreaList);//将二级数据对象创建的3级列表添加到该省的3级列表
                }
                options2Items.add(cityList);//将一级下的二级对象添加到二级数据总列表
                this.options3Items.add(provinceAreaList);//将该省的3级列表添加到3级数据总列表

            }

        }
    }

    private void initDialog(){//初始化对话框
        // The picker returns three wheel indices; they map back to beans through the same aligned
        // lists. A placeholder selection arrives as the id -1 bean with an empty name.
        cityDialog = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                if (mSelectListener != null) {
                    ProvinceBean province = options1Items.get(options1);
                    ProvinceBean city = options2Items.get(options1).get(options2);
                    ProvinceBean area = options3Items.get(options1).get(options2).get(options3);
                    mSelectListener.onSelect(province,city,area);
                }

            }
        })
                .setLayoutRes(R.layout.pickerview_city_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final View tvConfirm = v.findViewById(R.id.tvConfirm);//关闭
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call the OnOptionsSelectListener
                                // above with the current wheel positions before the dialog closes.
                                cityDialog.returnData();//刷新成选中的数据
                                cityDialog.dismiss();
                            }
                        });
                    }
                })
                .setDecorView((ViewGroup) ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2.5f)
                .build();

        cityDialog.setPicker(options1Items, options2Items, options3Items);

    }

    public void setSelectData(int provinceCode,int cityCode,int areaCode){
        provinceSelectCode = provinceCode;
        citySelectCode = cityCode;
        areaSelectCode = areaCode;
        // After loading, the ids are resolved right away; before that, they wait for
        // MSG_LOAD_SUCCESS.
        if(isLoaded){
            mHandler.sendEmptyMessage(ADDRESS_LOAD_DATA);
        }else {
            addressToInit = true;
        }
    }

    private void setSelectOption(int provinceCode,int cityCode,int areaCode){//设置需设置的选项
        provinceOptionDefault = getProvinceOption(provinceCode);
        cityOptionDefault = getCityOption(cityCode);
        areaOptionDefault = getAreaOption(areaCode);
    }

    /**
     * Linear search by id over the provinces; returns the matching index, or 0 so the first
     * province is selected.
     */
    private int getProvinceOption(int provinceCode){//若找不到返回0
        int result = 0;
        //一级
        for(int i = 0; i < options1Items.size(); i++){
            int id = options1Items.get(i).getId();
            if(provinceCode == id){
                result =  i;
                break;
            }
        }
        return result;
    }

    /**
     * Searches every province's city list and returns the code's position inside the list where it
     * was found, not a position across all provinces; returns 0 if no list contains it.
     */
    private int getCityOption(int cityCode){//若找不到返回0
        int result = 0;
        //二级
        for(ArrayList<ProvinceBean> secondList : options2Items){
            for(int i = 0; i < secondList.size(); i++){
                int id = secondList.get(i).getId();
                if(cityCode == id){
                    result =  i;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Same as getCityOption, one level deeper: returns the code's position inside the area list
     * that contains it, or 0.
     */
    private int getAreaOption(int areaCode){//若找不到返回0
        int result = 0;
        //三级
        for(ArrayList<ArrayList<ProvinceBean>> thirdList : options3Items){
            for(List<ProvinceBean> array : thirdList){
                for(int i = 0; i < array.size(); i++){
                    int id = array.get(i).getId();
                    if(areaCode == id){
                        result =  i;
                        break;
                    }
                }
            }

        }
        return result;
    }


    public void show(){
        // Before loading finishes, cityDialog is still null, so only a toast is shown.
        if(isLoaded){
            cityDialog.show();
        }else {
            Toast.makeText(context,"数据尚未加载完成,请稍后再试",Toast.LENGTH_SHORT).show();
        }

    }

    public void destroy(){
        if(null != mHandler){
            // Passing null removes every pending message and callback, so a load that finishes
            // later does not touch a closed screen.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
