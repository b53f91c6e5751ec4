package com.evvitro.app.bus;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitro.app.AppTest;
import com.evvitro.app.R;
import com.evvitro.app.http.model.bus.BusScanCodeResultBean;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.server.BusApi;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.annotation.Config;

/**
 * Helpers of the bus tests: rows of lists, texts and the content of a shown QR code. The tests run
 * the app with its clock going on (await), since the bus screens poll.
 */
@Config(qualifiers = "w360dp-h2000dp")
abstract class BusTestBase extends AppTest {

    protected BusApi bus() {
        return BusApi.current();
    }

    /** Runs the app until it starts another screen, and answers that intent. */
    protected Intent started() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen the app has just started. */
    protected <A extends Activity> A follow() {
        Intent next = nextStarted();
        assertNotNull(next);
        return open(next);
    }

    protected static BusScanCodeResultBean result(Intent intent) {
        return (BusScanCodeResultBean) intent.getSerializableExtra("resultBean");
    }

    protected static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    protected static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rvRecycler);
    }

    protected static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** What the QR code shown in the view reads. */
    protected static String qr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Buys a ticket of departure 11 as employee 1; answers the result screen the app starts. */
    protected Intent unpaidOrder() {
        loginAs(1);
        ActivitySkipUtils.skipPurchase(11, "", 0);
        Activity purchase = follow();
        await(() -> "¥ 8.00".equals(text(purchase, R.id.tvMoney)));
        purchase.findViewById(R.id.tvConfirm).performClick();
        return started();
    }
}
