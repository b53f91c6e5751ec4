/*
 * Builds the bottom sheet once in the constructor, with one inflated row per string in list order,
 * and show() displays it. Each row keeps its own index, and a tap closes the sheet before the
 * listener, which may be null, is called.
 */
package com.evvitro.app.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitro.app.R;

import java.util.List;

/**
 * Bottom sheet listing the given items, one row each; a click reports the row's position and
 * closes the sheet.
 */
public class BottomSheetDialogView {

    private BottomSheetDialog mDialog;

    public BottomSheetDialogView(Context context, List<String> items, final ItemClickListener listener) {
        mDialog = new BottomSheetDialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the index for this row's listener, so the third item reports 2.
            final int position = i;
            // Inflating against content without attaching gives the row content's layout params;
            // addView below attaches it.
            TextView tv = (TextView) inflater.inflate(R.layout.item_bottom_sheet, content, false);
            tv.setText(items.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the sheet is already closing when the listener runs.
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onItemClickListener(position);
                    }
                }
            });
            content.addView(tv);
        }
        mDialog.setContentView(content);
    }

    public void show() {
        mDialog.show();
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);
    }
}
