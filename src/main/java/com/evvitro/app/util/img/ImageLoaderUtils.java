/*
 * Loads a url into an ImageView through the shared Picasso instance, either plain or cropped to a
 * circle. Both methods hand Picasso null instead of an empty string, so an empty url loads
 * nothing. The circle crop is a Picasso Transformation whose key keeps its cached result apart
 * from the plain image of the same url.
 */
package com.evvitro.app.util.img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evvitro.app.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * 图片加载 through Picasso.
 */
public class ImageLoaderUtils {

    public static void loadImg(ImageView view, String url) {
        // Unlike loadCircleImg, this sets no placeholder, error image or transform.
        Picasso.get().load(TextUtils.isEmpty(url) ? null : url).into(view);
    }

    /**
     * Loads the image cropped to a circle, showing the default avatar until then.
     */
    public static void loadCircleImg(ImageView view, String url) {
        Picasso.get().load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.drawable.icn_avatar)
                .error(R.drawable.icn_avatar)
                .transform(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap source) {
                        // The circle's diameter is the shorter side, so a 300x200 source gives a
                        // 200x200 output.
                        int size = Math.min(source.getWidth(), source.getHeight());
                        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        Matrix matrix = new Matrix();
                        // Centres the source on the square: for 300x200 the shader moves 50 px
                        // left and 0 px up, cutting 50 px from each side.
                        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
                        shader.setLocalMatrix(matrix);
                        paint.setShader(shader);
                        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
                        // Picasso expects the source to be recycled whenever a transformation
                        // returns a different bitmap.
                        source.recycle();
                        return out;
                    }

                    @Override
                    public String key() {
                        // The key becomes part of Picasso's cache key, so the circle version of a
                        // url is cached apart from its plain version.
                        return "circle";
                    }
                })
                .into(view);
    }
}
