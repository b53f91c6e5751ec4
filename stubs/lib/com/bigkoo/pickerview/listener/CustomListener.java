package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's CustomListener: handed the app's own layout (inflated from the
 * id given to setLayoutRes) so the app binds its views.
 */
public interface CustomListener {

    void customLayout(View v);
}
