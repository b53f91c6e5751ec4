/*
 * Shows the signed-in user's profile and sends each edit to the server as soon as it is made.
 * requestNet loads the profile and fills the views, the dialogs' preselections and the fields that
 * save reads. save builds a request from those fields; on success it reloads the profile and posts
 * a profile-refresh event. Edits arrive in three ways: dialog listeners, results from launched
 * editors keyed by request code, and an avatar chain of permission check, album pick, crop,
 * compress and upload. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.evvitro.app.module.mine.baseInfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import com.evvitro.app.http.UploadHelper;
import com.evvitro.app.http.model.UploadImgResponse;
import com.evvitro.app.http.model.mine.TagBean;
import com.evvitro.app.http.model.mine.UserDetailBean;
import com.evvitro.app.http.model.request.UserInfoRequest;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.FileUriUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;
import com.evvitro.app.util.img.ImageLoaderUtils;
import com.evvitro.app.util.permission.PermissionsUtil;
import com.evvitro.app.widget.selectview.CitySelectDialog;
import com.evvitro.app.widget.selectview.DateSelectDialog;
import com.evvitro.app.widget.selectview.GenderSelectDialog;
import com.evvitro.app.widget.selectview.SelectListener;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BaseInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private PermissionsUtil mPermissionsUtil;

    //性别选择对话框
    private GenderSelectDialog genderDialog;
    //生日选择对话框
    private DateSelectDialog birthDialog;
    //城市选择对话框
    private CitySelectDialog cityDialog;

    private TextView tvGender, tvBirth, tvCity, tvName, tvLabel, tvCompany, tvTel;
    private ImageView ivAvatar;

    /**
     * nameStr and birthStr feed save. headPath is the display URL from the server, while
     * headSavePath is the path sent as headImg and is set only after an upload.
     */
    private String nameStr, birthStr, headPath, headSavePath;
    /**
     * -1 means no region code is known; save leaves a region unset on the request while its code
     * is -1.
     */
    private int selectProvinceCode = -1, selectCityCode = -1, selectAreaCode = -1;

    /**
     * 0 is shown as male and any other value as female; it stays 0 if the server never sends a
     * sex.
     */
    private int genderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so refreshInfo can receive its tagged event; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mContext = this;
        setContentView(R.layout.activity_base_info);
        findIds();
        initData();
        setListener();
        // Must come after initData, because the response callback preselects the dialogs that
        // initDialog creates there.
        requestNet();
    }

    private void findIds() {
        tvGender = findViewById(R.id.tvGender);
        tvBirth = findViewById(R.id.tvBirth);
        tvCity = findViewById(R.id.tvCity);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
        tvLabel = findViewById(R.id.tvLabel);
        tvCompany = findViewById(R.id.tvCompany);
        tvTel = findViewById(R.id.tvTel);
    }

    private void initData() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("基础信息");

        initPermissionsUtil();
        initDialog();
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.rlAvatar).setOnClickListener(this);
        findViewById(R.id.rlName).setOnClickListener(this);
        findViewById(R.id.rlLabel).setOnClickListener(this);
        findViewById(R.id.rlGender).setOnClickListener(this);
        findViewById(R.id.rlBirth).setOnClickListener(this);
        findViewById(R.id.rlCity).setOnClickListener(this);
        findViewById(R.id.rlCompany).setOnClickListener(this);
        findViewById(R.id.rlTel).setOnClickListener(this);
        findViewById(R.id.rlCertificates).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.rlAvatar:
                // Camera and storage permissions are asked for together; only the granted callback
                // set in initPermissionsUtil goes on to selectImg.
                mPermissionsUtil.checkPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                break;
            case R.id.rlName:
                // Request codes 101, 103 and 104 route the edited text back through
                // onActivityResult, and the current text is passed in as the editor's starting
                // content.
                ActivitySkipUtils.skipEditInfo(this, 101, "昵称", tvName.getText().toString(),0);
                break;
            case R.id.rlLabel:
                ActivitySkipUtils.skipLabelSetting(this, 102);
                break;
            case R.id.rlGender:
                genderDialog.show();
                break;
            case R.id.rlBirth:
                birthDialog.show();
                break;
            case R.id.rlCity:
                cityDialog.show();
                break;
            case R.id.rlCompany:
                ActivitySkipUtils.skipEditInfo(this, 103, "公司", tvCompany.getText().toString(), 0);
                break;
            case R.id.rlTel:
                ActivitySkipUtils.skipEditInfo(this, 104, "手机号", tvTel.getText().toString(), 0);
                break;
            case R.id.rlCertificates:
                Bundle bundle = new Bundle();
                // The web page receives the user's token as the token query parameter.
                bundle.putString("url", "https://www.app-host.example/h5/#/cardslist" +
                        "?token=" + UserManager.getInstance().getUserToken(mContext));
                ARouter.getInstance().build("/evvitro/WebViewActivity")
                        .with(bundle)
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled editor or crop changes nothing.
        if (resultCode == RESULT_OK) {
            // Read once for every request code; the crop branch does not use it.
            String contentStr = data.getStringExtra("contentStr");
            switch (requestCode) {
                // UCrop returns the cropped file as a URI, which is turned into a file path and
                // compressed before upload.
                case UCrop.REQUEST_CROP:
                    Uri uri = UCrop.getOutput(data);
                    if (uri == null) {
                        ToastUtil.showShort(this, "选择图片出错，请重新选择");
                        return;
                    }
                    String path = FileUriUtils.getFilePathByUri(this, uri);
                    compressFile(this, path);
                    break;
                case 101:
                    // Only a name edit is saved right away.
                    nameStr = contentStr;
                    save();
                    break;
                // The label screen has already saved on the server, so the profile is reloaded to
                // show the new labels. That screen also posts the event refreshInfo handles, so
                // the profile can be fetched twice.
                case 102:
                    //标签返回
                    requestNet();
                    break;
                case 103:
                    // Company and telephone only update their text views here. save reads the
                    // telephone from tvTel, so a new number goes out with the next save; save does
                    // not read the company text.
                    tvCompany.setText(contentStr);
                    break;
                case 104:
                    tvTel.setText(contentStr);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Writes the server's profile into both the views and the fields save reads, so any later save
     * resends the current server values for everything not just edited.
     */
    private void requestNet() {
        ApiRequest.getApi().getUserDetail().enqueue(new RetrofitCallBack<UserDetailBean>() {
            @Override
            public void onSuccess(UserDetailBean data) {
                // Only the display URL is refreshed; headSavePath is left as it was.
                headPath = data.getHeadImg();
                if (TextUtils.isEmpty(headPath)) {
                    ivAvatar.setImageResource(R.drawable.icn_avatar);
                } else {
                    ImageLoaderUtils.loadCircleImg(ivAvatar, headPath);
                }

                nameStr = data.getName();
                tvName.setText(nameStr);

                List<TagBean> tagList = data.getTags();
                // With no tags, the label text is left as it was.
                if (tagList != null && tagList.size() > 0) {

                    // At most three titles are shown, comma-separated, with ... appended when more
                    // exist. For example, tags A, B, C, D show A,B,C... and tags A, B show A,B.
                    int showSize = tagList.size();
                    if (showSize > 3) {
                        showSize = 3;
                    }
                    String showLabel = "";
                    for (int i = 0; i < showSize; i++) {
                        if (i == showSize - 1) {
                            showLabel = showLabel + tagList.get(i).getTitle();
                        } else {
                            showLabel = showLabel + tagList.get(i).getTitle() + ",";
                        }
                    }

                    if(tagList.size() > 3){
                        showLabel = showLabel + "...";
                    }

                    tvLabel.setText(showLabel);
                }


                // A missing sex keeps the previous genderCode (0 on first load), which displays as
                // male.
                if(data.getSex() != null){
                    genderCode = data.getSex();
                }
                String gender = genderCode == 0 ? "男" : "女";
                tvGender.setText(gender);
                // The dialog is preselected with the same label just shown in tvGender.
                genderDialog.setSelectData(tvGender.getText().toString());

                birthStr = data.getBirthday();
                tvBirth.setText(birthStr);
                birthDialog.setSelectDate(birthStr);

                // Null codes keep the previous value, -1 at first, so save leaves out regions the
                // server never sent.
                if(data.getProvince() != null){
                    selectProvinceCode = data.getProvince();
                }
                if(data.getCity() != null){
                    selectCityCode = data.getCity();
                }
                if(data.getArea() != null){
                    selectAreaCode = data.getArea();
                }

                String provinceName = data.getProvinceName();
                String cityName = data.getCityName();
                String areaName = data.getAreaName();

                //----------地区显示---------
                if (!TextUtils.isEmpty(provinceName)) {
                    // Matching province and city names are not repeated. For example, province X,
                    // city X, area Y shows XY, while province P, city C, area A shows PCA; with no
                    // province name the text stays unchanged.
                    if (provinceName.equals(cityName)) {
                        if (!TextUtils.isEmpty(areaName)) {
                            tvCity.setText(cityName + areaName);
                        }else {
                            tvCity.setText(cityName);
                        }
                    } else if(!TextUtils.isEmpty(cityName)){
                        if (!TextUtils.isEmpty(areaName)) {
                            tvCity.setText(provinceName + cityName + areaName);
                        } else {
                            tvCity.setText(provinceName + cityName);
                        }
                    }else {
                        tvCity.setText(provinceName);
                    }
                }

                // The city dialog is preselected only when all three codes are positive.
                if(selectProvinceCode > 0 && selectCityCode > 0 && selectAreaCode > 0){
                    cityDialog.setSelectData(selectProvinceCode, selectCityCode, selectAreaCode);
                }
                tvCompany.setText(data.getCompanyName());
                tvTel.setText(data.getMobile());
            }
        });
    }

    /**
     * Sends every profile field on each call, not only the one just edited; unchanged values come
     * from the fields requestNet filled.
     */
    private void save() {
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.setHeadImg(headSavePath);
        userInfoRequest.setName(nameStr);
        userInfoRequest.setSex(genderCode);
        userInfoRequest.setBirthday(birthStr);
        if(selectProvinceCode != -1) userInfoRequest.setProvince(selectProvinceCode);
        if(selectCityCode != -1) userInfoRequest.setCity(selectCityCode);
        if(selectAreaCode != -1) userInfoRequest.setArea(selectAreaCode);
        // The telephone is taken from the text view, which also holds any result of the 104
        // editor.
        userInfoRequest.setMobile(tvTel.getText().toString());
        ApiRequest.getApi().userEdit(RequestUtils.formatRequest(userInfoRequest)).enqueue(new RetrofitCallBack<List<String>>() {

            @Override
            public void onResponseSuccess() {
                requestNet();
                EventBus.getDefault().post(true, "msg_event_refresh_profile_msg");
            }

            @Override
            public void onSuccess(List<String> data) {

            }
        });
    }

    private void uploadFile(String filePath) {
        File file = new File(filePath);
        // If the compressed file is gone, the avatar flow ends with no message.
        if (!file.exists()) {
            return;
        }
        MultipartBody.Part part = UploadHelper.getInstance().getImagMultipartBody(file);

        ApiRequest.getApi().imgUpload(part).enqueue(new RetrofitCallBack<UploadImgResponse>() {
            @Override
            public void onSuccess(UploadImgResponse data) {

                // showPath is kept for display and qiniuPath becomes headImg in save. The avatar
                // image itself changes when save's requestNet reloads the profile.
                headPath = data.getShowPath();
                headSavePath = data.getQiniuPath();

                save();

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the util decide whether to call granted or denied.
        if (mPermissionsUtil != null) {
            mPermissionsUtil.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    private void initPermissionsUtil() {
        mPermissionsUtil = new PermissionsUtil(mContext);
        mPermissionsUtil.setPermissionCallBack(new PermissionsUtil.PermissionCallBack() {
            @Override
            public void granted() {
                selectImg();
            }

            @Override
            public void denied() {
            }
        });
    }

    /**
     * Each dialog listener writes its field and saves at once. The dialogs are created here,
     * before requestNet's callback preselects them.
     */
    private void initDialog() {
        //生日选择
        birthDialog = new DateSelectDialog(mContext);
        birthDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String date, String second, String third) {
                birthStr = date;
                save();
            }
        });
        //性别选择
        genderDialog = new GenderSelectDialog(mContext);
        genderDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String gender, String second, String third) {
                // Any choice other than the male label maps to 1.
                if ("男".equals(gender)) {
                    genderCode = 0;
                } else {
                    genderCode = 1;
                }
                save();
            }
        });
        //城市选择
        cityDialog = new CitySelectDialog(mContext);
        cityDialog.setOnSelectListener(new SelectListener<ProvinceBean>() {

            @Override
            public void onSelect(ProvinceBean province, ProvinceBean city, ProvinceBean area) {
                // All three items are dereferenced, so the dialog must deliver a province, a city
                // and an area.
                selectProvinceCode = province.getId();
                selectCityCode = city.getId();
                selectAreaCode = area.getId();
                save();
            }
        });
    }

    private void selectImg() {
        // Single choice, so only the first item of the result list is used and goes to cropping.
        Album.image(this) // Image selection.
                .singleChoice()
                .columnCount(4)
                .requestCode(101)
                .widget(
                        Widget.newLightBuilder(this)
                                .title("相册")
                                .statusBarColor(0xffFFFFFF)
                                .toolBarColor(0xffFFFFFF)
                                .build()

                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        beginCrop(result.get(0).getPath());
                    }
                })
                .start();
    }

    private void beginCrop(String path) {

        Uri source = Uri.fromFile(new File(path));
        // Every crop writes to the same cache file, so a new crop overwrites the last one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "avatar.jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        // Produces a square JPEG at quality 30, zoomable up to 20 times, and returns it to
        // onActivityResult under UCrop.REQUEST_CROP.
        options.withAspectRatio(1, 1);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setMaxScaleMultiplier(20);
        options.setCompressionQuality(30);
        options.setToolbarColor(0xffFFFFFF);
        options.setStatusBarColor(0xffFFFFFF);
        options.setToolbarTitle("裁剪");
        options.setToolbarWidgetColor(Color.parseColor("#2e2f3b"));
        UCrop.of(source, destination).withOptions(options).start(this);
    }

    private void compressFile(Context context, String path) {

        // Luban compresses in the background. On success the file goes to uploadFile; on failure
        // the user sees the same toast as for a missing crop result.
        Luban.with(context)
                .load(path)                                     // 传人要压缩的图片
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (file.exists()) {
                            uploadFile(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtil.showShort(context, "选择图片出错，请重新选择");
                    }
                }).launch();    //启动压缩
    }

    @Subscriber(tag = "msg_event_refresh_base_info_msg")
    public void refreshInfo(boolean refresh) {
        if (refresh) {
            requestNet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops refreshInfo from running against a finished activity.
        EventBus.getDefault().unregister(this);
        cityDialog.destroy();
    }
}
