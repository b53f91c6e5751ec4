package com.evvitro.app.module.mine.baseInfo;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/**
 * A province, city or area of assets/province.json; childs holds the next level. The picker
 * wheels show its name.
 */
public class ProvinceBean implements IPickerViewData {

    private int id;
    private String name;
    private ArrayList<ProvinceBean> childs;

    public ProvinceBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ProvinceBean> getChilds() {
        return childs;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
