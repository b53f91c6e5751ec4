/*
 * Shows a full-screen dialog with one booking card (flight, train or hotel), filled from the order
 * passed in its arguments, and shares a snapshot of that card as an image through the WeChat open
 * SDK, either to a single chat or to the timeline. Callers get the instance with getInstance,
 * which reuses any fragment already registered under the shared tag, and then call shows.
 * onCreateView picks the card from the type argument, fills it and registers the SDK client.
 * onClick checks storage permissions, renders the visible card to a file, builds a thumbnail and
 * sends the request. onDestroy clears the static instance and manager.
 */
package com.evvitro.app.module.route;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.model.AirOrder;
import com.evvitro.app.http.model.HotelOrder;
import com.evvitro.app.http.model.TrainOrder;
import com.evvitro.app.util.Utility;
import com.evvitro.app.util.View2ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareFragment extends DialogFragment implements View.OnClickListener{

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Held statically so that shows() can reach the instance last returned by getInstance; cleared
     * in onDestroy.
     */
    private static ShareFragment shareFragment;
    /**
     * Manager captured by getInstance and used by shows() to begin the fade transaction; null
     * until getInstance runs, and null again after onDestroy.
     */
    private static FragmentManager mFragmentManager;
    /**
     * The same tag is used for the lookup in getInstance and for show(), so a later getInstance
     * call finds the fragment already added.
     */
    private static String tag = "ShareFragment";
    /**
     * SDK client created in regToWx when the view is built; both share actions send through it.
     */
    private IWXAPI api;

    /**
     * Distinct request codes let a permission result be told apart as a read or a write request.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    private AirOrder mAirOrder;
    private HotelOrder mHotelOrder;
    private TrainOrder mTrainOrder;
    /**
     * Card roots are kept so onClick can render whichever one matches mType.
     */
    private View airView;
    private View trainView;
    private View hotelView;

    private int mType;// 0 飞机 1 火车 2 酒店

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog content is set, so the dialog draws no title bar above the
        // card.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = inflater.inflate(R.layout.fragment_share, container);
        // The type defaults to 0, the flight card, when the argument is absent; for any value
        // other than 0, 1 or 2 no case runs, so no card's visibility is changed here.
        mType = getArguments().getInt("type", 0);
        mAirOrder = getArguments().getParcelable("airOrder");
        mTrainOrder = getArguments().getParcelable("trainOrder");
        mHotelOrder = getArguments().getParcelable("hotelOrder");

        airView = mView.findViewById(R.id.view_air);
        trainView = mView.findViewById(R.id.view_train);
        hotelView = mView.findViewById(R.id.view_hotel);

        switch (mType) {
            case 0:
                airView.setVisibility(View.VISIBLE);

                TextView tvAirCode = (TextView)airView.findViewById(R.id.tv_air_code);
                TextView tvAirPassengerName = (TextView)airView.findViewById(R.id.tv_nick_name);
                TextView tvFromStation = (TextView)airView.findViewById(R.id.tv_from_station);
                TextView tvArriveStation = (TextView)airView.findViewById(R.id.tv_arrive_station);
                TextView tvFromTime = (TextView)airView.findViewById(R.id.tv_from_time);
                TextView tvArriveTime = (TextView)airView.findViewById(R.id.tv_arrive_time);

                // An absent order leaves the card's text views as inflated, so the card is still
                // shown but with the layout's own text.
                if (null != mAirOrder) {
                    tvAirCode.setText(mAirOrder.getFlightNum() + " 航班");
                    tvAirPassengerName.setText(mAirOrder.getPassengerName());
                    // Station text is the airport name immediately followed by its terminal value,
                    // with no separator between them.
                    tvFromStation.setText(mAirOrder.getOrgName() + mAirOrder.getTbuildOrg());
                    tvArriveStation.setText(mAirOrder.getDstName() + mAirOrder.getTbuildDst());
                    tvFromTime.setText(mAirOrder.getDeptTime());
                    tvArriveTime.setText(mAirOrder.getArriveTime());
                }
                break;

            case 1:
                trainView.setVisibility(View.VISIBLE);
                TextView tvTrainDate = (TextView)trainView.findViewById(R.id.tv_train_date);
                TextView tvTrainFromStation = (TextView)trainView.findViewById(R.id.tv_from_station);
                TextView tvTrainArriveStation = (TextView)trainView.findViewById(R.id.tv_arrive_station);
                TextView tvTrainPassengerName = (TextView)trainView.findViewById(R.id.tv_passenger_name);
                TextView tvCertNo = (TextView)trainView.findViewById(R.id.tv_cert_no);
                TextView tvSeatTypeDes = (TextView)trainView.findViewById(R.id.tv_seat_type_des);
                TextView tvSeatTypeNo = (TextView)trainView.findViewById(R.id.tv_seat_type_no);
                TextView tvTrainNo = (TextView)trainView.findViewById(R.id.tv_train_code);

                if (null != mTrainOrder) {
                    // Date and time are joined by a space and followed by a fixed suffix.
                    tvTrainDate.setText(mTrainOrder.getFromDate() + " " + mTrainOrder.getFromTime() + "开");
                    tvTrainFromStation.setText(mTrainOrder.getFromStation());
                    tvTrainArriveStation.setText(mTrainOrder.getArriveStation());
                    tvTrainPassengerName.setText(mTrainOrder.getPassengerName());
                    tvCertNo.setText(mTrainOrder.getCertNo());
                    tvSeatTypeDes.setText(mTrainOrder.getSeatTypeDes());
                    // Carriage and seat are joined with a slash, e.g. carriage 5 and seat 12F give
                    // "5/12F".
                    tvSeatTypeNo.setText(mTrainOrder.getCarriage() + "/" + mTrainOrder.getSeatNo());
                    tvTrainNo.setText(mTrainOrder.getTrainCode());
                }
                break;

            case 2:
                hotelView.setVisibility(View.VISIBLE);
                TextView tvHotelName = (TextView)hotelView.findViewById(R.id.tv_hotel_name);
                TextView tvHotelRoom = (TextView)hotelView.findViewById(R.id.tv_hotel_rome);
                TextView tvHotelPassengerName = (TextView)hotelView.findViewById(R.id.tv_nick_name);
                TextView tvHotelAddress = (TextView) hotelView.findViewById(R.id.tv_hotel_address);
                TextView tvUseTime = (TextView) hotelView.findViewById(R.id.tv_use_time);

                if (null != mHotelOrder) {
                    tvHotelName.setText(mHotelOrder.getHotelName());
                    // Room count, then a fixed separator, then the room name, e.g. a count of 2 is
                    // followed by "间，" and the name.
                    tvHotelRoom.setText(mHotelOrder.getRoomCount() + "间，" + mHotelOrder.getRoomName());
                    tvHotelPassengerName.setText(mHotelOrder.getNames());
                    tvHotelAddress.setText(mHotelOrder.getHotelAddress());
                    tvUseTime.setText("使用时间：" + mHotelOrder.getUseTime());
                }
                break;
        }


        // Stretches the dialog window to fill the screen and removes the decor view padding, so
        // the layout reaches the window edges.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        mView.findViewById(R.id.wechatFriends).setOnClickListener(this);
        mView.findViewById(R.id.wechatCircle).setOnClickListener(this);

        // Registration runs on every view creation, before the view is returned, so api is set
        // before any click can be delivered.
        regToWx();
        return mView;
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate rather than onCreateView; STYLE_NO_FRAME drops the default dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.ShareFragmentStyle);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wechatCircle) {
            // Runtime checks apply only from Android M, where storage permissions are granted at
            // run time; on older versions the share proceeds at once. A missing write permission
            // is requested here, but that does not stop the flow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        getString(R.string.app_name),
                        REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
            }

            // Only this read check decides whether the share happens in this click; when the
            // permission is missing, the click ends after the request and the user must tap again
            // once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.app_name),
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                String imagePath = "";
                switch (mType) {
                    case 0:
                        // Renders the visible card's view into an image file and returns its path,
                        // which both the message and the thumbnail read.
                        imagePath = View2ImageUtils.viewSaveToImage(airView);
                        break;
                    case 1:
                        imagePath = View2ImageUtils.viewSaveToImage(trainView);
                        break;
                    case 2:
                        imagePath = View2ImageUtils.viewSaveToImage(hotelView);
                        break;
                }

                WXImageObject imageObject = new WXImageObject();
                imageObject.setImagePath(imagePath);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;

                // The full image is decoded again from the saved file and scaled to exactly 150 by
                // 150, so a non-square card is stretched; the thumbnail travels as bytes in
                // thumbData alongside the image path.
                Bitmap thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(imagePath), 150, 150, true);
                msg.thumbData = Utility.bitmapBytes(thumb, true);

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string built from the "img" prefix identifies this request to
                // the SDK.
                req.transaction = Utility.buildTransaction("img");
                req.message = msg;
                // The timeline scene posts to the user's feed, while the other branch uses the
                // session scene for a single chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        } else if (v.getId() == R.id.wechatFriends) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        getString(R.string.app_name),
                        REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.app_name),
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                String imagePath = "";
                switch (mType) {
                    case 0:
                        imagePath = View2ImageUtils.viewSaveToImage(airView);
                        break;
                    case 1:
                        imagePath = View2ImageUtils.viewSaveToImage(trainView);
                        break;
                    case 2:
                        imagePath = View2ImageUtils.viewSaveToImage(hotelView);
                        break;
                }

                WXImageObject imageObject = new WXImageObject();
                imageObject.setImagePath(imagePath);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                msg.thumbData = Utility.bitmapBytes(thumb, true);
                // The decoded full-size bitmap is released once its scaled copy has been turned
                // into bytes.
                bitmap.recycle();

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = Utility.buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }
    }

    /**
     * Returns the fragment already registered under the tag if there is one; in that case the
     * passed type and orders are ignored and the old arguments stay. Only a newly created fragment
     * receives them in its Bundle. The manager is stored either way for shows().
     */
    public static ShareFragment getInstance(FragmentManager fragmentManager, int type, AirOrder airOrder, TrainOrder trainOrder, HotelOrder hotelOrder) {
        shareFragment = (ShareFragment)fragmentManager.findFragmentByTag(tag);
        mFragmentManager = fragmentManager;
        if(shareFragment == null) {
            shareFragment = new ShareFragment();
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putParcelable("airOrder", airOrder);
            args.putParcelable("trainOrder", trainOrder);
            args.putParcelable("hotelOrder", hotelOrder);
            shareFragment.setArguments(args);
        }
        return shareFragment;
    }

    /**
     * Works on the static instance from getInstance, not necessarily on this. An instance already
     * added is dismissed first, so show() can add it again under the same tag in the new fade
     * transaction. Does nothing if getInstance has not run or onDestroy cleared the instance.
     */
    public void shows() {
        if(shareFragment != null){
            FragmentTransaction localFragmentTransaction = mFragmentManager.beginTransaction();
            localFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if(shareFragment.isAdded()){
                shareFragment.dismiss();
            }
            shareFragment.show(localFragmentTransaction, tag);
        }
    }

    /**
     * When the platform says a rationale should be shown, the request waits until the user presses
     * the dialog's positive button; otherwise it is made at once. Requests go through the
     * fragment, so results come back to this fragment with the given code.
     */
    protected void requestPermission(final String permission, final String rationale, final int requestCode) {
        if (shouldShowRequestPermissionRationale(permission)) {
            Utility.showAlertDialog(getString(R.string.app_name), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    },
                    getString(R.string.app_name), null,
                    getString(R.string.app_name), getActivity());
        } else {
            //you do not need to explain or you have explained and user denied
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still visible at destruction is dismissed before the static references are
        // dropped.
        if (isVisible()) {
            getDialog().dismiss();
        }
        // Clearing the statics makes shows() a no-op until getInstance is called again.
        mFragmentManager = null;
        shareFragment = null;
    }
}
