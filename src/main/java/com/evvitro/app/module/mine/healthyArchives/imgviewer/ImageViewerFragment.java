/*
 * One page of the image viewer: newInstance stores the URL in the fragment's arguments under
 * "url", and initData reads it back and loads it into the zoomable PhotoView through
 * ImageLoaderUtils. Keeping the URL in the arguments Bundle instead of a field means it survives
 * when the system recreates the fragment. initData relies on findIds having set mPhotoView first.
 */
package com.evvitro.app.module.mine.healthyArchives.imgviewer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitro.app.R;
import com.evvitro.app.base.BaseFragment;
import com.evvitro.app.util.img.ImageLoaderUtils;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * 大图浏览
 */
public class ImageViewerFragment extends BaseFragment {

    private PhotoView mPhotoView;

    public static ImageViewerFragment newInstance(String url) {
        ImageViewerFragment imageFragment = new ImageViewerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflaterContentView(R.layout.fragment_image_view,inflater,container);
    }

    @Override
    protected void findIds() {
        mPhotoView = (PhotoView) findId(R.id.photoView);
    }

    @Override
    protected void initData() {
        Bundle bundle=getArguments();
        // With no arguments nothing is loaded and the PhotoView stays empty.
        if (bundle!=null){
            String url =bundle.getString("url");
            ImageLoaderUtils.loadImg(mPhotoView,url);//显示大图
        }
    }

    @Override
    public void requestNet() {

    }

    @Override
    protected void setListeners() {

    }
}
