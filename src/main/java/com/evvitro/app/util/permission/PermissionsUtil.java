/*
 * Checks a set of runtime permissions and reports the outcome through one callback.
 * checkPermissions requests only the permissions not yet held, and the activity must forward its
 * result to onRequestPermissionsResult, which accepts only its own request code. The callback has
 * to be set before checking; with none set, the outcome is silently dropped.
 */
package com.evvitro.app.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: granted() at once when all are held, otherwise after the user
 * answers (the activity forwards onRequestPermissionsResult here), denied() if any is refused.
 */
public class PermissionsUtil {

    /**
     * 0x100 is 256; results that carry any other request code are ignored.
     */
    private static final int REQUEST_CODE = 0x100;

    private Context mContext;
    private PermissionCallBack mCallBack;

    public PermissionsUtil(Context context) {
        this.mContext = context;
    }

    public void setPermissionCallBack(PermissionCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void checkPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Held permissions are checked with mContext, while the request below goes through the
            // activity passed in.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (mCallBack != null) {
                mCallBack.granted();
            }
        } else {
            // Only the missing permissions are asked for: if CAMERA is already held and storage is
            // not, the dialog asks for storage alone.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCallBack == null) {
            return;
        }
        for (int result : grantResults) {
            // The first refused result ends the loop with denied(); granted() follows only when no
            // result was refused.
            if (result != PackageManager.PERMISSION_GRANTED) {
                mCallBack.denied();
                return;
            }
        }
        mCallBack.granted();
    }

    public interface PermissionCallBack {
        void granted();

        void denied();
    }
}
