/*
 * Declares the Retrofit service for the app's REST calls: each method maps to one path relative to
 * the base URL of the Retrofit instance that creates it, and callers get a Call to execute or
 * enqueue. Every reply is typed as BaseCallModel around the expected data, which is the shape
 * RetrofitCallBack unpacks: it checks the wrapper's code before handing the data to onSuccess.
 * Payloads are passed as ready-made RequestBody objects, which Retrofit sends as they are, so the
 * caller picks the content type and serialization. Methods without a parameter send a GET or a
 * POST with an empty body. The groups cover login, notices, places, travel content, health
 * records, visas, tags, order history, banners, image upload and the bus service.
 */
package com.evvitro.app.http;

import com.evvitro.app.http.model.AirOrderContent;
import com.evvitro.app.http.model.Banner;
import com.evvitro.app.http.model.BusPermissModel;
import com.evvitro.app.http.model.EmployeePower;
import com.evvitro.app.http.model.HotelOrderContent;
import com.evvitro.app.http.model.Notice;
import com.evvitro.app.http.model.NoticeContent;
import com.evvitro.app.http.model.TrainOrderContent;
import com.evvitro.app.http.model.TravelCategory;
import com.evvitro.app.http.model.TravelContent;
import com.evvitro.app.http.model.TravelOrder;
import com.evvitro.app.http.model.UploadImgResponse;
import com.evvitro.app.http.model.User;
import com.evvitro.app.http.model.bus.BusLineBean;
import com.evvitro.app.http.model.bus.BusLineTimeBean;
import com.evvitro.app.http.model.bus.BusOrderPayBean;
import com.evvitro.app.http.model.bus.BusOrderResultBean;
import com.evvitro.app.http.model.bus.BusPayInfoBean;
import com.evvitro.app.http.model.bus.BusScanCodeResultBean;
import com.evvitro.app.http.model.bus.BusTicketBean;
import com.evvitro.app.http.model.bus.EmployeeTypeBean;
import com.evvitro.app.http.model.mine.HealthyArchiveBean;
import com.evvitro.app.http.model.mine.HealthyCaseBean;
import com.evvitro.app.http.model.mine.HealthyCheckBean;
import com.evvitro.app.http.model.mine.HealthyDrugBean;
import com.evvitro.app.http.model.mine.HealthyHabit;
import com.evvitro.app.module.mine.baseInfo.ProvinceBean;
import com.evvitro.app.http.model.mine.TagBean;
import com.evvitro.app.http.model.mine.UserDetailBean;
import com.evvitro.app.http.model.mine.VisaBean;
import com.evvitro.app.http.model.response.PageResponse;
import com.evvitro.app.module.mine.visaInfo.country.CountriesEntity;
import com.evvitro.app.module.mine.visaInfo.country.CountryEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The type argument inside each BaseCallModel must match what the server puts in its data field,
 * because the response converter deserializes into that type. A reply that cannot be converted
 * ends in the callback's onFailure, not in onSuccess. A RetrofitCallBack passed to enqueue must
 * use the same type argument as the method it is used with.
 */
public interface INetworkApi {

    /**
     * 登录
     */
    @POST("user/login")
    Call<BaseCallModel<User>> login(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("verify/code/sendMobileCode")
    Call<BaseCallModel<CodeResult>> sendMobileCode(@Body RequestBody body);

    /**
     * 获取人员权限
     */
    @POST("user/getEmployeePower")
    Call<BaseCallModel<List<EmployeePower>>> getEmployeePower();

    /**
     * 查询最新公告
     */
    @POST("notice/getLastNoticeDetail")
    Call<BaseCallModel<Notice>> getLastNoticeDetail();

    /**
     * 获取城市列表
     */
    @GET("city/getAllList")
    Call<BaseCallModel<List<ProvinceBean>>> cityList();

    /**
     * A plain GET with no query that yields a list of CountryEntity, while countryList below
     * yields one CountriesEntity object instead of a list.
     */
    @GET("country/location/getHotList")
    Call<BaseCallModel<List<CountryEntity>>> getHotList();

    @GET("country/location/getAllList")
    Call<BaseCallModel<CountriesEntity>> countryList();
    
    // ********************************** 公告 ****************************************
    // ********************************************************************************

    /**
     * 获取公告列表
     */
    @POST("notice/getNoticeList")
    Call<BaseCallModel<NoticeContent>> getNoticeList(@Body RequestBody body);

    // ********************************* 旅行规划 **************************************
    // ********************************************************************************

    @GET("travelCategory/list")
    Call<BaseCallModel<List<TravelCategory>>> getTravelCategoryList();

    /**
     * Unlike the category list above, which is a GET with no body, the content list is a POST with
     * a body. Its data is one TravelContent object, not a list.
     */
    @POST("travelcontent/list")
    Call<BaseCallModel<TravelContent>> getTravelContentList(@Body RequestBody body);

    // ********************************** 健康档案 *************************************
    // ********************************************************************************

    @POST("health/basics/add")
    Call<BaseCallModel<Long>> healthArchiveAdd(@Body RequestBody body);

    /**
     * In this group add's data is a Long, while delete and update carry a List<String>, so
     * callbacks for these calls need different type arguments.
     */
    @POST("health/basics/delete")
    Call<BaseCallModel<List<String>>> healthArchiveDelete(@Body RequestBody body);

    @POST("health/basics/getDetailById")
    Call<BaseCallModel<HealthyArchiveBean>> healthArchiveDetail(@Body RequestBody body);

    /**
     * Unlike the case, check, drug and habit lists below, this takes no body, so no archive or
     * user id is sent in the payload.
     */
    @POST("health/basics/getListByUserId")
    Call<BaseCallModel<List<HealthyArchiveBean>>> healthArchiveList();

    @POST("health/basics/update")
    Call<BaseCallModel<List<String>>> healthArchiveUpdate(@Body RequestBody body);

    // ********************************** 健康病例档案 **********************************
    // ********************************************************************************

    @POST("health/case/add")
    Call<BaseCallModel<String>> healthCaseAdd(@Body RequestBody body);

    /**
     * The case group carries String data for add, delete and update, not the List<String> used by
     * the basic archive, check and drug groups.
     */
    @POST("health/case/delete")
    Call<BaseCallModel<String>> healthCaseDelete(@Body RequestBody body);

    @POST("health/case/getDetailById")
    Call<BaseCallModel<HealthyCaseBean>> healthCaseDetail(@Body RequestBody body);

    /**
     * Needs a body because, as the path says, the list is selected by user and archive id, so the
     * caller must supply the archive id it got from the basic archive calls.
     */
    @POST("health/case/getListByUserIdAndBasicsId")
    Call<BaseCallModel<List<HealthyCaseBean>>> healthCaseList(@Body RequestBody body);

    @POST("health/case/update")
    Call<BaseCallModel<String>> healthCaseUpdate(@Body RequestBody body);

    // ********************************** 健康体检信息 **********************************
    // ********************************************************************************

    @POST("health/check/add")
    Call<BaseCallModel<List<String>>> healthCheckAdd(@Body RequestBody body);

    /**
     * The check group mirrors the case group's five calls, but its add, delete and update data are
     * typed List<String> rather than String.
     */
    @POST("health/check/delete")
    Call<BaseCallModel<List<String>>> healthCheckDelete(@Body RequestBody body);

    @POST("health/check/getDetailById")
    Call<BaseCallModel<HealthyCheckBean>> healthCheckDetail(@Body RequestBody body);

    @POST("health/check/getListByUserIdAndBasicsId")
    Call<BaseCallModel<List<HealthyCheckBean>>> healthCheckList(@Body RequestBody body);

    @POST("health/check/update")
    Call<BaseCallModel<List<String>>> healthCheckUpdate(@Body RequestBody body);

    // ************************************ 健康用药信息 **********************************
    // ********************************************************************************

    @POST("health/drug/add")
    Call<BaseCallModel<List<String>>> healthDrugAdd(@Body RequestBody body);

    /**
     * The drug group follows the check group exactly: List<String> for add, delete and update, a
     * single bean for detail and a list for the by-archive query.
     */
    @POST("health/drug/delete")
    Call<BaseCallModel<List<String>>> healthDrugDelete(@Body RequestBody body);

    @POST("health/drug/getDetailById")
    Call<BaseCallModel<HealthyDrugBean>> healthDrugDetail(@Body RequestBody body);

    @POST("health/drug/getListByUserIdAndBasicsId")
    Call<BaseCallModel<List<HealthyDrugBean>>> healthDrugList(@Body RequestBody body);

    @POST("health/drug/update")
    Call<BaseCallModel<List<String>>> healthDrugUpdate(@Body RequestBody body);

    // ********************************** 健康生活习惯 **********************************
    // ********************************************************************************

    @POST("health/life/habit/add")
    Call<BaseCallModel<String>> healthHabitAdd(@Body RequestBody body);

    @POST("health/life/habit/delete")
    Call<BaseCallModel<String>> healthHabitDelete(@Body RequestBody body);

    @POST("health/life/habit/getDetailById")
    Call<BaseCallModel<HealthyHabit>> healthHabitDetail(@Body RequestBody body);

    @POST("health/life/habit/getListByUserIdAndBasicsId")
    Call<BaseCallModel<List<HealthyHabit>>> healthHabitList(@Body RequestBody body);

    /**
     * Habits are the only group with both save and update; save's data is a List<String>, while
     * add, delete and update carry a String.
     */
    @POST("health/life/habit/save")
    Call<BaseCallModel<List<String>>> healthHabitSave(@Body RequestBody body);

    @POST("health/life/habit/update")
    Call<BaseCallModel<String>> healthHabitUpdate(@Body RequestBody body);

    // ********************************** 签证信息 **********************************
    // ********************************************************************************

    @POST("visa/add")
    Call<BaseCallModel<String>> visaAdd(@Body RequestBody body);

    /**
     * Visa delete carries a List<String>, while add and update carry a String.
     */
    @POST("visa/delete")
    Call<BaseCallModel<List<String>>> visaDelete(@Body RequestBody body);

    @POST("visa/getDetailById")
    Call<BaseCallModel<VisaBean>> visaDetail(@Body RequestBody body);

    /**
     * Takes no body, like the basic archive list, so no id travels in the payload.
     */
    @POST("visa/getListByUserId")
    Call<BaseCallModel<List<VisaBean>>> visaList();

    @POST("visa/update")
    Call<BaseCallModel<String>> visaUpdate(@Body RequestBody body);

    // ********************************** 标签 **************************************
    // ********************************************************************************

    @POST("tag/list")
    Call<BaseCallModel<List<TagBean>>> getTagList();

    /**
     * The tag list is fetched with an empty POST, while tagUpdate sends the caller's body.
     */
    @POST("tag/update")
    Call<BaseCallModel<List<String>>> tagUpdate(@Body RequestBody body);

    // ***************************** 个人资料,机票记录 *****************************
    // ********************************************************************************

    @POST("baoku/air/orderList")
    Call<BaseCallModel<AirOrderContent>> getAirOrderList(@Body RequestBody body);

    /**
     * The hotel and train order lists follow the air list: a body goes in, and one content object
     * of the matching type comes back rather than a bare list.
     */
    @POST("baoku/hotel/orderList")
    Call<BaseCallModel<HotelOrderContent>> getHotelOrderList(@Body RequestBody body);

    @POST("baoku/train/orderList")
    Call<BaseCallModel<TrainOrderContent>> getTrainOrderList(@Body RequestBody body);

    /**
     * Sends no body; the detail bean is the only data.
     */
    @POST("user/detail")
    Call<BaseCallModel<UserDetailBean>> getUserDetail();

    @POST("user/editinfo")
    Call<BaseCallModel<List<String>>> userEdit(@Body RequestBody body);

    /**
     * Returns the orders as a bare list, not wrapped in a content object like the three order
     * lists above.
     */
    @POST("baoku/order/getUserUnTravelOrderList")
    Call<BaseCallModel<List<TravelOrder>>> getUserUnTravelOrderList();

    // ************************************** banner ***************************

    @POST("advert/getPositionList")
    Call<BaseCallModel<List<Banner>>> getBanner(@Body RequestBody body);

    // ************************************** img upload ***************************
    @Multipart
    @POST("upload/imgUpload")
    Call<BaseCallModel<UploadImgResponse>> imgUpload(@Part MultipartBody.Part file);

    // ********************************* 是否可用大巴功能 **************************************
    // ********************************************************************************
    @POST("bus/isPermissBus")
    Call<BaseCallModel<BusPermissModel>> getIsPermissBus();

    // ************************************** 大巴 ***************************

    @POST("bus/createOrder")
    Call<BaseCallModel<String>> busCreateOrder(@Body RequestBody body);

    /**
     * Takes no body and returns one EmployeeTypeBean.
     */
    @POST("bus/getEmployeeType")
    Call<BaseCallModel<EmployeeTypeBean>> busGetEmployeeType();

    /**
     * The data is a PageResponse of BusLineBean; the line time list, pay info and ticket result
     * calls below use the same wrapper.
     */
    @POST("bus/getLineList")
    Call<BaseCallModel<PageResponse<BusLineBean>>> busGetLineList(@Body RequestBody body);

    @POST("bus/getLineTimeList")
    Call<BaseCallModel<PageResponse<BusLineTimeBean>>> busGetLineTimeList(@Body RequestBody body);

    /**
     * Returns a single BusLineTimeBean, not a PageResponse, even though the line time list above
     * returns pages of the same bean type.
     */
    @POST("bus/getLineStationListByLineTimeId")
    Call<BaseCallModel<BusLineTimeBean>> busGetLineStationListByLineTimeId(@Body RequestBody body);

    @POST("bus/getPayInfo")
    Call<BaseCallModel<PageResponse<BusPayInfoBean>>> busGetPayInfo(@Body RequestBody body);

    @POST("bus/getScanCodeResult")
    Call<BaseCallModel<BusScanCodeResultBean>> busGetScanCodeResult(@Body RequestBody body);

    /**
     * Takes no body, and its data is a plain String.
     */
    @POST("bus/getTicketCode")
    Call<BaseCallModel<String>> busGetTicketCode();

    @POST("bus/getTicketResult")
    Call<BaseCallModel<PageResponse<BusTicketBean>>> busGetTicketResult(@Body RequestBody body);

    /**
     * The payment call returns a BusOrderPayBean, and busOrderQuery below sends its own body and
     * returns a BusOrderResultBean.
     */
    @POST("bus/orderPay")
    Call<BaseCallModel<BusOrderPayBean>> busOrderPay(@Body RequestBody body);

    @POST("bus/orderQuery")
    Call<BaseCallModel<BusOrderResultBean>> busOrderQuery(@Body RequestBody body);
}
