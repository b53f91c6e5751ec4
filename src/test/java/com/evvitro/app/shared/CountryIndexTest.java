/*
 * Builds the country picker, waits for its list to load, and then binds every adapter position
 * into a fresh view holder, which reads the full row order including rows not on screen. A touch
 * on the index bar then checks that the list jumps to the touched letter and that the centre
 * overlay shows that letter while pressed and hides on release.
 */
package com.evvitro.app.shared;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.AppTest;
import com.evvitro.app.R;
import com.evvitro.app.module.mine.visaInfo.country.SelectCountryActivity;
import com.evvitro.indexablerv.IndexableLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The country picker's index: entries grouped under the first letter of their pinyin below the
 * hot-country header, and the A-Z bar scrolling to a letter while showing it in the centre.
 */
public class CountryIndexTest extends AppTest {

    @Test
    public void groupsByPinyinAndTheIndexBarScrollsToALetter() {
        SelectCountryActivity a = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
        IndexableLayout layout = a.findViewById(R.id.indexLayout);
        RecyclerView list = (RecyclerView) layout.getChildAt(0);

        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into its own holder, so rows are read whether or not they are
            // laid out; a holder with no tvName is the hot-country grid and is recorded as a
            // placeholder.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            TextView name = h.itemView.findViewById(R.id.tvName);
            rows.add(name == null ? "<hot grid>" : name.getText().toString());
        }
        // Each letter header is followed by its countries, and letters with no country do not
        // appear.
        assertEquals(Arrays.asList("热门城市", "<hot grid>", "A", "阿根廷", "澳大利亚", "B", "巴西", "D", "德国",
                "E", "俄罗斯", "F", "法国", "H", "韩国", "J", "加拿大", "M", "美国", "R", "日本", "T", "泰国",
                "X", "新加坡", "Y", "意大利", "英国", "Z", "中国"), rows);

        // Index bar: 热 A B D E ...; touching its fifth cell jumps to E and shows E in the centre.
        View bar = layout.getChildAt(1);
        TextView overlay = (TextView) layout.getChildAt(2);
        // With cell height h, y = 4.5h lies halfway between 4h and 5h, inside the fifth cell.
        float cell = a.getResources().getDimensionPixelSize(R.dimen.indexablerv_bar_item_height);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, cell * 4.5f, 0));
        // Idling the main looper runs the scroll the touch posted before the first visible
        // position is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("E", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The E header must become the first visible row, and releasing the touch must hide the
        // overlay.
        assertEquals(rows.indexOf("E"), ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, cell * 4.5f, 0));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
