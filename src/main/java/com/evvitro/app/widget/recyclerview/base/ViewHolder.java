/*
 * Holds one row's views for CommonAdapter. getView finds a view by id once and keeps it in a
 * SparseArray, so later binds of a recycled row skip findViewById. The setters return this so
 * calls can chain. The image setters go through the shared Picasso instance: one plain, one
 * resized and centre-cropped with rounded corners.
 */
package com.evvitro.app.widget.recyclerview.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Row holder of CommonAdapter: caches the views it looks up and offers chainable setters.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // On a miss the view is looked up under itemView; an id that isn't found stores null and
        // is looked up again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for a TextView at an ImageView's id fails with
        // ClassCastException where the caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        load(url).into((ImageView) getView(viewId));
        return this;
    }

    /**
     * Loads the image cropped to width x height px with corners of radius px.
     */
    public ViewHolder setImageUrl(int viewId, String url, int width, int height, final int radius) {
        // centerCrop scales the image to cover the resize target and cuts off the overflow, so
        // 400x300 into 200x200 scales to about 267x200 and is cropped to 200x200; transform then
        // receives exactly width x height.
        load(url).resize(width, height).centerCrop().transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // The same radius is used on both axes; radius 0 gives square corners.
                new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
                // Picasso expects the source to be recycled when a new bitmap is returned.
                source.recycle();
                return out;
            }

            @Override
            public String key() {
                // Radius 8 gives key "round8", so images with different radii are cached
                // separately.
                return "round" + radius;
            }
        }).into((ImageView) getView(viewId));
        return this;
    }

    // Picasso refuses an empty path; an empty url loads nothing, like null.
    private static RequestCreator load(String url) {
        return Picasso.get().load(TextUtils.isEmpty(url) ? null : url);
    }
}
