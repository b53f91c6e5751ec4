/*
 * Turns JSON text into lists of countries and provinces, and keeps a "hot country" list as a raw
 * JSON string in shared preferences through PrefUtils. Country and province lists are parsed
 * afresh on each call from the text GetJsonDataUtil returns for a fixed file name. The hot list
 * goes round trip through one preference key: putHotCountry stores the string unchanged and
 * getHotCountry parses it with Gson. The class has no state; every method is static and builds a
 * new list per call.
 */
package com.evvitro.app.storage;

import android.content.Context;

import com.evvitro.app.module.mine.baseInfo.ProvinceBean;
import com.evvitro.app.module.mine.visaInfo.country.CountriesEntity;
import com.evvitro.app.module.mine.visaInfo.country.CountryEntity;
import com.evvitro.app.util.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryManager {

    /**
     * Key in the shared "genaral" preferences file under which the hot countries are kept as one
     * JSON array string.
     */
    public static final String HOT_COUNTRY = "hot_country";

    public static ArrayList<CountryEntity> getHotCountry(Context context) throws Exception{
        // The default "[]" makes a never-saved list come back as an empty ArrayList rather than
        // null.
        String countriesJsonStr = PrefUtils.getString(context, HOT_COUNTRY, "[]");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<CountryEntity> past
        // erasure, so Gson builds CountryEntity elements rather than generic maps.
        return gson.fromJson(countriesJsonStr, new TypeToken<ArrayList<CountryEntity>>() {
        }.getType());
    }

    /**
     * The string is stored without any check. Text that is not a JSON array of country objects
     * only surfaces later, as an exception thrown from getHotCountry.
     */
    public static void putHotCountry(Context context, String hotCountriesJson) {
        PrefUtils.putString(context, HOT_COUNTRY, hotCountriesJson);
    }

    public static ArrayList<CountryEntity> getCountryListData(Context context) throws Exception {
        // Every call reads and parses the whole file again; the result is not cached.
        String mJsonStr = new GetJsonDataUtil().getJson(context, "country.json");
        return parseCountryListData(mJsonStr);
    }
    /**
     * 按字母A-Z顺序合并国家列表
     */
    private static ArrayList<CountryEntity> parseCountryListData(String mJsonStr) throws Exception {
        ArrayList<CountryEntity> countryArrayList = new ArrayList<>();
        // CountriesEntity holds one list per initial letter. Gson leaves a letter's list null when
        // that letter's key is missing from the JSON.
        CountriesEntity countriesEntity = new Gson().fromJson(mJsonStr, CountriesEntity.class);

        // Each letter block skips a null or empty list. The block order fixes the output as A to
        // Z, with each letter's entries kept in file order. For example, A with 2 entries, B
        // absent and C with 3 entries gives 5 entries: A's two, then C's three.
        List<CountryEntity> countrysA = countriesEntity.getA();
        if (countrysA != null && countrysA.size() > 0) {
            countryArrayList.addAll(countrysA);
        }
        List<CountryEntity> countrysB = countriesEntity.getB();
        if (countrysB != null && countrysB.size() > 0) {
            countryArrayList.addAll(countrysB);
        }
        List<CountryEntity> countrysC = countriesEntity.getC();
        if (countrysC != null && countrysC.size() > 0) {
            countryArrayList.addAll(countrysC);
        }
        List<CountryEntity> countrysD = countriesEntity.getD();
        if (countrysD != null && countrysD.size() > 0) {
            countryArrayList.addAll(countrysD);
        }
        List<CountryEntity> countrysE = countriesEntity.getE();
        if (countrysE != null && countrysE.size() > 0) {
            countryArrayList.addAll(countrysE);
        }
        List<CountryEntity> countrysF = countriesEntity.getF();
        if (countrysF != null && countrysF.size() > 0) {
            countryArrayList.addAll(countrysF);
        }

        List<CountryEntity> countrysG = countriesEntity.getG();
        if (countrysG != null && countrysG.size() > 0) {
            countryArrayList.addAll(countrysG);
        }
        List<CountryEntity> countrysH = countriesEntity.getH();
        if (countrysH != null && countrysH.size() > 0) {
            countryArrayList.addAll(countrysH);
        }
        List<CountryEntity> countrysI = countriesEntity.getI();
        if (countrysI != null && countrysI.size() > 0) {
            countryArrayList.addAll(countrysI);
        }
        List<CountryEntity> countrysJ = countriesEntity.getJ();
        if (countrysJ != null && countrysJ.size() > 0) {
            countryArrayList.addAll(countrysJ);
        }
        List<CountryEntity> countrysK = countriesEntity.getK();
        if (countrysK != null && countrysK.size() > 0) {
            countryArrayList.addAll(countrysK);
        }
        List<CountryEntity> countrysL = countriesEntity.getL();
        if (countrysL != null && countrysL.size() > 0) {
            countryArrayList.addAll(countrysL);
        }
        List<CountryEntity> countrysM = countriesEntity.getM();
        if (countrysM != null && countrysM.size() > 0) {
            countryArrayList.addAll(countrysM);
        }
        List<CountryEntity> countrysN = countriesEntity.getN();
        if (countrysN != null && countrysN.size() > 0) {
            countryArrayList.addAll(countrysN);
        }
        List<CountryEntity> countrysO = countriesEntity.getO();
        if (countrysO != null && countrysO.size() > 0) {
            countryArrayList.addAll(countrysO);
        }

        List<CountryEntity> countrysP = countriesEntity.getP();
        if (countrysP != null && countrysP.size() > 0) {
            countryArrayList.addAll(countrysP);
        }
        List<CountryEntity> countrysQ = countriesEntity.getQ();
        if (countrysQ != null && countrysQ.size() > 0) {
            countryArrayList.addAll(countrysQ);
        }
        List<CountryEntity> countrysR = countriesEntity.getR();
        if (countrysR != null && countrysR.size() > 0) {
            countryArrayList.addAll(countrysR);
        }
        List<CountryEntity> countrysS = countriesEntity.getS();
        if (countrysS != null && countrysS.size() > 0) {
            countryArrayList.addAll(countrysS);
        }
        List<CountryEntity> countrysT = countriesEntity.getT();
        if (countrysT != null && countrysT.size() > 0) {
            countryArrayList.addAll(countrysT);
        }
        List<CountryEntity> countrysU = countriesEntity.getU();
        if (countrysU != null && countrysU.size() > 0) {
            countryArrayList.addAll(countrysU);
        }
        List<CountryEntity> countrysV = countriesEntity.getV();
        if (countrysV != null && countrysV.size() > 0) {
            countryArrayList.addAll(countrysV);
        }
        List<CountryEntity> countrysW = countriesEntity.getW();
        if (countrysW != null && countrysW.size() > 0) {
            countryArrayList.addAll(countrysW);
        }
        List<CountryEntity> countrysX = countriesEntity.getX();
        if (countrysX != null && countrysX.size() > 0) {
            countryArrayList.addAll(countrysX);
        }
        List<CountryEntity> countrysY = countriesEntity.getY();
        if (countrysY != null && countrysY.size() > 0) {
            countryArrayList.addAll(countrysY);
        }
        List<CountryEntity> countrysZ = countriesEntity.getZ();
        if (countrysZ != null && countrysZ.size() > 0) {
            countryArrayList.addAll(countrysZ);
        }

        // The result is never null; it is empty when no letter has entries.
        return countryArrayList;
    }


    /**
     * Reads "province.json" the same way as the country file, again on every call.
     */
    public static ArrayList<ProvinceBean> getProvinceList(Context context) throws Exception {
        String mJsonStr = new GetJsonDataUtil().getJson(context, "province.json");
        return parseProvinceListData(mJsonStr);
    }
    /**
     *
     * 省市地区
     */
    private static ArrayList<ProvinceBean> parseProvinceListData(String mJsonStr) throws Exception {
        ArrayList<ProvinceBean> provinceArrayList = new ArrayList<>();
        // The top level must be a JSON array; any other text makes this constructor throw a
        // JSONException.
        JSONArray jsonArray = new JSONArray(mJsonStr);
        Gson gson = new Gson();
        for (int j = 0; j < jsonArray.length(); j++) {
            // Every element must be an object. For any other element optJSONObject returns null,
            // and the toString call on the next line then throws a NullPointerException.
            JSONObject jo = jsonArray.optJSONObject(j);
            // Each object is turned back into text so that Gson can map it to a ProvinceBean. The
            // list keeps the array order.
            ProvinceBean bean = gson.fromJson(jo.toString(),ProvinceBean.class);
            provinceArrayList.add(bean);
        }
        return provinceArrayList;
    }
}
