/*
 * Screen for adding a report with images to a record identified by the injected id. The grid holds
 * uploaded image URLs followed by an empty-path placeholder cell. Tapping that cell asks for
 * storage permission, and a grant opens a single-choice gallery. The picked file goes through
 * Luban compression and is uploaded, and the returned path is inserted at the front of the list.
 * Save reads the text fields, requires a hospital name, builds a HealthyCheckBean from the texts,
 * the id and the non-empty image paths, posts it, and on success opens the archive info screen for
 * the same id.
 */
package com.evvitro.app.module.mine.healthyArchives;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.UploadHelper;
import com.evvitro.app.http.model.UploadImgResponse;
import com.evvitro.app.http.model.mine.HealthyCheckBean;
import com.evvitro.app.http.model.mine.ImageBean;
import com.evvitro.app.module.mine.healthyArchives.adapter.ReportAddAdapter;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.FileUriUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;
import com.evvitro.app.util.permission.PermissionsUtil;
import com.evvitro.app.widget.dialog.CommonDialogWithoutTitle;
import com.evvitro.app.widget.recyclerview.decoration.GridDividerItemDecoration;
import com.evvitro.app.widget.recyclerview.listener.OnItemClickListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 描述：添加报告
 */
public class AddReportActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Filled by ARouter from the "id" intent extra. It stays -1 when no extra was passed, and save
     * is then skipped.
     */
    @Autowired
    long id = -1;

    private EditText etHospital, etContent;
    private View progress;
    private RecyclerView mRecyclerView;
    private ReportAddAdapter mAdapter;
    /**
     * Backing list of the image grid. The empty-path placeholder added in initRecycleView stays
     * last because uploads are inserted at index 0 and the placeholder cannot be chosen for
     * deletion.
     */
    private List<ImageBean> mData;
    private CommonDialogWithoutTitle delDialog;
    /**
     * Image from the most recent long-press; the delete dialog's confirm button removes this
     * object from mData.
     */
    private ImageBean delImg;
    private PermissionsUtil mPermissionsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before anything reads id, because this call is what copies the intent extra
        // into the field.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_add_report);
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void requestNet() {
    }

    private void findIds() {
        mRecyclerView = findViewById(R.id.rvRecycler);
        progress = findViewById(R.id.progress);
        etHospital = findViewById(R.id.etHospital);
        etContent = findViewById(R.id.etContent);
    }

    private void initData() {
        ((TextView)findViewById(R.id.tvTitle)).setText("添加报告");
        initPermissionsUtil();
        initRecycleView();
        initDialog();
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSave:
                // With id still -1 the tap is ignored, so a report request is only sent with an id
                // that came from the launching intent.
                if(id!=-1) {
                        save();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop result is handled; a missing output Uri produces a toast and
        // nothing is uploaded.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            if (null == resultUri) {
                ToastUtil.showShort(this, "选择图片出错，请重新选择");
                return;
            }
            // Luban loads from a file path, so the content Uri is resolved to a path first.
            String path = FileUriUtils.getFilePathByUri(this, resultUri);
            compressFile(this, path);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so PermissionsUtil can fire granted(), which opens the
        // gallery.
        if (mPermissionsUtil != null)
            mPermissionsUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    // 权限回调
    private void initPermissionsUtil(){
        mPermissionsUtil = new PermissionsUtil(mContext);
        mPermissionsUtil.setPermissionCallBack(new PermissionsUtil.PermissionCallBack() {
            @Override
            public void granted() {
                // The gallery is opened only after storage permission is granted; a denial does
                // nothing.
                selectImg();
            }

            @Override
            public void denied() {
            }
        });
    }

    // 上传图片
    private void uploadFile(final String file) {
        File f = new File(file);
        // A path that no longer exists returns silently, without a toast or a grid change.
        if (!f.exists())
            return;
        MultipartBody.Part part = UploadHelper.getInstance().getImagMultipartBody(f);
        ApiRequest.getApi().imgUpload(part).enqueue(new RetrofitCallBack<UploadImgResponse>() {
            @Override
            public void onSuccess(UploadImgResponse data) {
                String path = data.getQiniuPath();
                // Inserting at index 0 keeps the placeholder last and shows the newest image
                // first.
                mData.add(0, new ImageBean(path));
                mAdapter.notifyDataSetChanged();
                // The picture cache is cleared only after the server has accepted the file.
                PictureFileUtils.deleteCacheDirFile(mContext);
            }
        });
    }

    // ************************************************** 添加 ************************************************** //

    // 添加
    private void save() {
        // Order matters: getData snapshots the texts that checkData and getRequestBean then read.
        getData();
        if(!checkData())
            return;
        HealthyCheckBean requestBean = getRequestBean();
        ApiRequest.getApi()
                .healthCheckAdd(RequestUtils.formatRequest(requestBean))
                .enqueue(new RetrofitCallBack<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                    }

                    @Override
                    public void onResponseSuccess() {
                        super.onResponseSuccess();
                        // After a successful add, this opens the archive info screen for the same
                        // id.
                        ActivitySkipUtils.skipHealthyArchiveInfo(id);
                    }
                });
    }

    /**
     * Snapshot of the two inputs, written by getData and read during the same save.
     */
    private String hospitalStr, contentStr;
    private void getData() {
        hospitalStr = etHospital.getText().toString();
        contentStr = etContent.getText().toString();
    }

    private boolean checkData() {
        // Only the hospital is required; an empty remark is sent as is.
        if(TextUtils.isEmpty(hospitalStr)){
            ToastUtil.showShort(mContext, "请输入医疗机构");
            return false;
        }
        return true;
    }

    private HealthyCheckBean getRequestBean() {
        HealthyCheckBean bean = new HealthyCheckBean();
        bean.setBasicsId(id);
        List<ImageBean> checkImgs = new ArrayList<>();
        int size = mData.size();
        // Adding each path at index 0 reverses the newest-first grid. For example, A then B
        // uploaded gives mData [B, A, ""], which yields checkImgs [A, B], so the images are in
        // upload order.
        for(ImageBean imageBean : mData) {
            String img = imageBean.getImg();
            // When mData holds only the placeholder (size 1), no image is collected; the
            // empty-path check then drops the placeholder itself.
            if(size > 1) {
                if(!TextUtils.isEmpty(img)) {
                    checkImgs.add(0, new ImageBean(img));
                }
            }
        }
        bean.setCheckImgs(checkImgs);
        bean.setRemark(contentStr);
        bean.setHospital(hospitalStr);
        return bean;
    }

    // ************************************************** 列表 ************************************************** //
    private void initRecycleView(){
        mData = new ArrayList<>();
        // Placeholder "add" cell with an empty path.
        mData.add(0, new ImageBean(""));
        mAdapter = new ReportAddAdapter(R.layout.item_report_pic, mData, 1);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(DpUtils.dip2px(5), 0);
        // Four image cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
                int size = mData.size();
                // Only the last cell, the placeholder, opens the picker, and only while size < 16.
                // Because size counts the placeholder, at most 15 images can be added: with 15
                // images size is 16 and taps are ignored.
                if (position == size - 1 && size < 16) {
                    mPermissionsUtil.checkPermissions(AddReportActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
                delImg = (ImageBean)obj;
                // Long-pressing the placeholder shows no dialog, so it cannot be deleted.
                if(!TextUtils.isEmpty(delImg.getImg()))
                    delDialog.show();
                return false;
            }
        });
    }


    private void initDialog(){
        delDialog = new CommonDialogWithoutTitle(mContext);
        delDialog.setMessage("确认删除吗？");
        delDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delDialog.dismiss();
            }
        });
        delDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Removes the long-pressed image, then redraws the whole grid.
                mData.remove(delImg);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    // ************************************** 图片选择 ************************************** //
    // 调用图库
    private void selectImg() {
        // singleChoice means the result holds one file, so onAction reads index 0 only.
        Album.image(this)
                .singleChoice()
                .columnCount(4)
                .widget(Widget.newLightBuilder(this)
                        .title("相册")
                        .statusBarColor(Color.WHITE)
                        .toolBarColor(Color.WHITE)
                        .build()
                )
                .requestCode(101)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        String imgPath = result.get(0).getPath();
                        compressFile(AddReportActivity.this, imgPath);
                    }
                }).start();
    }

    // 压缩文件
    private void compressFile(Context context, String file) {
        // Compresses the file asynchronously. Errors are swallowed, so a failed compression leaves
        // the grid unchanged.
        Luban.with(context).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Only an existing compressed file is passed on to upload.
                if (file.exists())
                    uploadFile(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
            }
        }).launch();
    }
}
