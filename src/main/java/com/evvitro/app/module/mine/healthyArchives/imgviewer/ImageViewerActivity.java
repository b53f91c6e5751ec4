/*
 * Shows a swipeable gallery of image URLs passed in the Intent, one ImageViewerFragment page per
 * URL, with a "current/total" counter above it. start() puts the list and the starting index into
 * extras under IMAGES and CURRENTPOS, and initData reads them back. onCreate runs findIds,
 * initData, setListener and requestNet in that order, and initData needs the views that findIds
 * looks up. The page-change listener and the direct setText in initData together keep the counter
 * in step with the ViewPager.
 */
package com.evvitro.app.module.mine.healthyArchives.imgviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvitro.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览
 */
public class ImageViewerActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Extra keys shared by start() and initData; both sides must use these constants or the viewer
     * opens without data.
     */
    private final static String IMAGES = "data";
    private final static String CURRENTPOS = "currentPos";

    private ViewPager viewPager;
    private ImageViewerAdapter viewerAdapter;
    private TextView tvNum;
    private List<Fragment> mData;
    private int currentPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // On KitKat (API 19) and later, the window asks for translucent status and navigation
        // bars; older versions skip this.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_image_viewer);
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds(){
        tvNum = findViewById(R.id.tvNum);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initData(){
        Intent intent = getIntent();
        // The activity must be started with the IMAGES extra, as start() does, because the loop
        // below needs a non-null list.
        List<String> datas = intent.getStringArrayListExtra(IMAGES);
        // Falls back to the first image when no index is passed.
        currentPos = intent.getIntExtra(CURRENTPOS, 0);
        mData = new ArrayList<>();
        for (String img : datas) {
            mData.add(ImageViewerFragment.newInstance(img));
        }

        viewerAdapter = new ImageViewerAdapter(getSupportFragmentManager(), mData);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so page 2 of 5 images shows "3/5".
                tvNum.setText((position + 1) + "/" + mData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(viewerAdapter);

        viewPager.setCurrentItem(currentPos);
        // setCurrentItem(0) on a fresh pager selects no new page, so onPageSelected may not run;
        // setting the text here covers the first display, e.g. currentPos 0 with 4 images gives
        // "1/4".
        tvNum.setText((currentPos + 1) + "/" + mData.size());
    }

    private void requestNet() {

    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * The only launcher shown; callers pass the full URL list and the zero-based index to open on.
     */
    public static void start(Context mContext,ArrayList<String> imgs,int currentPos) {
        Intent intent = new Intent(mContext, ImageViewerActivity.class);
        intent.putStringArrayListExtra(IMAGES, imgs);
        intent.putExtra(CURRENTPOS,currentPos);
        mContext.startActivity(intent);
    }

}
