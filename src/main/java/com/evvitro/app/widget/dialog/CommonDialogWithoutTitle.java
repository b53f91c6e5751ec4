/*
 * Titleless dialog built from a fixed layout: the constructor finds the message and button views,
 * and the setters fill them in. Each button calls a standard DialogInterface listener with
 * BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can tell the two buttons apart.
 */
package com.evvitro.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evvitro.app.R;

/**
 * Confirmation dialog with a message and two buttons, without a title. The positive button closes
 * the dialog after its listener; the negative listener closes it itself.
 */
public class CommonDialogWithoutTitle extends Dialog {

    private TextView tvMessage;
    private TextView tvNegative;
    private TextView tvPositive;

    public CommonDialogWithoutTitle(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView; calling it after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_without_title);
        tvMessage = findViewById(R.id.tvMessage);
        tvNegative = findViewById(R.id.tvNegative);
        tvPositive = findViewById(R.id.tvPositive);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        tvNegative.setText(text);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be non-null.
                listener.onClick(CommonDialogWithoutTitle.this, BUTTON_NEGATIVE);
            }
        });
    }

    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        tvPositive.setText(text);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CommonDialogWithoutTitle.this, BUTTON_POSITIVE);
                // dismiss runs after the listener, so the listener still sees the dialog showing.
                dismiss();
            }
        });
    }
}
