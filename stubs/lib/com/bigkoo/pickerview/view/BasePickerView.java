/*
 * Puts the app's layout above a row of equal-width wheels in a white panel, shown in a Dialog or
 * at the bottom of a dimmed full-size overlay; unlike the library, it shows and hides without
 * animation.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

/**
 * Stand-in for Android-PickerView's BasePickerView: the app's own layout (handed to its
 * CustomListener) above a row of wheels, shown as a Dialog or laid at the bottom of the decor
 * view over a dimmed background that dismisses it when tapped.
 */
public class BasePickerView {

    protected final Context context;
    private final LinearLayout mContent;
    private final LinearLayout mWheels;
    private final ViewGroup mDecorView;
    private final boolean mDialogMode;
    private Dialog mDialog;
    private FrameLayout mOverlay;

    BasePickerView(Context context, int layoutRes, CustomListener customListener,
                   ViewGroup decorView, boolean dialog) {
        this.context = context;
        mDecorView = decorView;
        mDialogMode = dialog;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
        mContent.setClickable(true);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, mContent, false);
            mContent.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        mWheels = new LinearLayout(context);
        mContent.addView(mWheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        if (mDialogMode) {
            if (mDialog == null) {
                mDialog = new Dialog(context);
                mDialog.setContentView(mContent);
            }
            mDialog.show();
            return;
        }
        if (mOverlay == null) {
            mOverlay = new FrameLayout(context);
            mOverlay.setBackgroundColor(0x60000000);
            mOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mOverlay.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (mOverlay.getParent() == null) {
            // Without a decor view the overlay goes into the activity's content view, so context
            // must be an Activity; the library falls back to the window's decor view instead.
            ViewGroup parent = mDecorView != null ? mDecorView
                    : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            parent.addView(mOverlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }
}
