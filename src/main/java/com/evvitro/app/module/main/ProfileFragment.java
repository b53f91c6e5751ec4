/*
 * Shows the signed-in user's profile screen: it fetches user details into the header views, sends
 * each tapped entry to an order list, the message list, a web page, the dialer or the login
 * screen, and keeps an unread-count badge in step with stored state. The inflated view is cached
 * in a field and reused when the view is re-created, so initView, and with it the first detail
 * request, runs once per fragment instance. The approval permission from the detail response is
 * shared state: the to-do and done links are built from it, and the badge refresh does nothing
 * until it is set. EventBus subscriptions let other code trigger a badge refresh or a new detail
 * request while a view exists.
 */
package com.evvitro.app.module.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.UserDetailBean;
import com.evvitro.app.storage.UrlParamManager;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.img.ImageLoaderUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    private ImageView ivAvatar;
    private TextView tvNickName, tvExitAccount, tvCompany, tvDepartmentName, tvMark;
    /**
     * Set only by a successful detail response and null until then, so to-do and done links built
     * before it arrives receive null and the badge refresh returns early.
     */
    private String approvePermission;
    /**
     * Kept after onDestroyView so a re-created view reuses the same hierarchy and its
     * already-filled text instead of inflating again.
     */
    private View rootView;

    public ProfileFragment() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so events arrive only while a view exists and
        // the next onCreateView can register again without a duplicate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // A cached view may still be attached to its previous container; detaching it first lets
        // the framework add it to the new container without the child-already-has-a-parent error.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated without a parent, so the layout root's layout params are not resolved
            // against the container.
            rootView = inflater.inflate(R.layout.fragment_profile, null);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View view) {
        ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tvExitAccount = (TextView) view.findViewById(R.id.tv_exit_account);
        // setFlags replaces all paint flags with underline only, which is why anti-aliasing is
        // switched back on in the next step; the logout text then reads as a link.
        tvExitAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvExitAccount.getPaint().setAntiAlias(true);
        tvExitAccount.setOnClickListener(this);
        tvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
        tvCompany = (TextView) view.findViewById(R.id.tv_company_name);
        tvDepartmentName = (TextView) view.findViewById(R.id.tv_department_name);
        tvMark = (TextView) view.findViewById(R.id.tvMark);
        // Issued only after the header views are looked up, because the success callback writes
        // straight into them.
        requestData();
        ivAvatar.setOnClickListener(this);
        view.findViewById(R.id.ib_message).setOnClickListener(this);
        view.findViewById(R.id.tv_train).setOnClickListener(this);
        view.findViewById(R.id.tv_air_domestic).setOnClickListener(this);
        view.findViewById(R.id.tv_air_inter).setOnClickListener(this);
        view.findViewById(R.id.tv_hotel).setOnClickListener(this);
        view.findViewById(R.id.tvBaseInfo).setOnClickListener(this);
        view.findViewById(R.id.tvHealthy).setOnClickListener(this);
        view.findViewById(R.id.tvVisaInfo).setOnClickListener(this);
        view.findViewById(R.id.tvPersonalCenter).setOnClickListener(this);
        view.findViewById(R.id.tvToDo).setOnClickListener(this);
        view.findViewById(R.id.tvHadDo).setOnClickListener(this);
        view.findViewById(R.id.tv_privacy).setOnClickListener(this);
        view.findViewById(R.id.tv_about).setOnClickListener(this);
        view.findViewById(R.id.tv_contact).setOnClickListener(this);
        view.findViewById(R.id.tvCustomerService).setOnClickListener(this);

    }


    private void requestData() {
        // Asynchronous, and only onSuccess is overridden here, so this code updates nothing on
        // failure: the header keeps its previous text and approvePermission keeps its previous
        // value.
        ApiRequest.getApi().getUserDetail().enqueue(new RetrofitCallBack<UserDetailBean>() {
            @Override
            public void onSuccess(UserDetailBean userDetailBean) {
                ImageLoaderUtils.loadCircleImg(ivAvatar, userDetailBean.getHeadImg());
                tvNickName.setText(userDetailBean.getName());
                tvCompany.setText(userDetailBean.getCompanyName());
                tvDepartmentName.setText(userDetailBean.getDepartmentName());
                // Not displayed; it is held for building the approval links and for gating the
                // badge.
                approvePermission = userDetailBean.getApprovePermission();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tvPersonalCenter:
                ActivitySkipUtils.skipH5Web(UrlParamManager.getLoginfoUrl(getContext(), "grzx"));
                break;
            case R.id.tvHadDo:
                // Opening either approval list first clears the stored unread count and hides the
                // badge.
                refreshUnreadMsg(false);
                ActivitySkipUtils.skipH5Web(UrlParamManager.getHadDo(getContext(), approvePermission));
                break;
            case R.id.tvToDo:
                refreshUnreadMsg(false);
                ActivitySkipUtils.skipH5Web(UrlParamManager.getTodoUrl(getContext(), approvePermission));
                break;
            case R.id.tv_train:
                bundle = new Bundle();
                // The position extra picks the order category in OrderActivity, paired here by
                // view id: 0 domestic flights, 1 international flights, 2 hotels, 3 trains.
                bundle.putInt("position", 3);
                ARouter.getInstance().build("/evvitro/OrderActivity").with(bundle).navigation();
                break;
            case R.id.tv_air_inter:
                bundle = new Bundle();
                bundle.putInt("position", 1);
                ARouter.getInstance().build("/evvitro/OrderActivity").with(bundle).navigation();
                break;
            case R.id.tv_air_domestic:
                bundle = new Bundle();
                bundle.putInt("position", 0);
                ARouter.getInstance().build("/evvitro/OrderActivity").with(bundle).navigation();
                break;
            case R.id.tv_hotel:
                bundle = new Bundle();
                bundle.putInt("position", 2);
                ARouter.getInstance().build("/evvitro/OrderActivity").with(bundle).navigation();
                break;
            case R.id.ib_message:
                ARouter.getInstance().build("/evvitro/MessageActivity").navigation();
                break;
            case R.id.tvBaseInfo:
                ActivitySkipUtils.skipBaseInfo();
                break;
            case R.id.tvHealthy:
                ActivitySkipUtils.skipHealthyArchives();
                break;
            case R.id.tvVisaInfo:
                ActivitySkipUtils.skipVisaInfo();
                break;
            case R.id.tvCustomerService:
                // Confirm dialog whose positive button opens the dialer with the number prefilled;
                // ACTION_DIAL needs no call permission because the user still places the call.
                getConfirmDialog(getContext(), "400 000 000", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + "400-000-000"));
                        startActivity(dialIntent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_privacy:
                bundle = new Bundle();
                // The privacy, about and contact pages share one web page and differ only in the
                // id query value handed to the web view screen.
                bundle.putString("url", "http://www.tour-portal.example/h5/#/aboutus?id=2");
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                break;
            case R.id.tv_about:
                bundle = new Bundle();
                bundle.putString("url", "http://www.tour-portal.example/h5/#/aboutus?id=1");
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                break;
            case R.id.tv_contact:
                bundle = new Bundle();
                bundle.putString("url", "http://www.tour-portal.example/h5/#/aboutus?id=3");
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                break;
            case R.id.tv_exit_account:
                // Stored user data is cleared before the login screen opens, and the host activity
                // is finished so back navigation cannot return to the profile.
                UserManager.getInstance().clear(getContext());
                ARouter.getInstance().build("/evvitro/LoginActivity").navigation();
                getActivity().finish();
                break;
            default:
                break;
        }
    }


    public static ProfileFragment newInstance() {
        // An empty arguments bundle; nothing in this class reads arguments.
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 创建confimdialog
     */
    public static AlertDialog.Builder getConfirmDialog(Context context,
                                                       String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = getDialog(context);
        // The message is parsed as HTML, so markup in msg is rendered and characters such as < or
        // & must be escaped to appear literally.
        builder.setMessage(Html.fromHtml(msg));
        builder.setPositiveButton("呼叫", listener);
        // Default negative button with no listener; AlertDialog closes itself on any button click,
        // and callers may replace this button.
        builder.setNegativeButton("取消", null);
        return builder;
    }

    /**
     * 创建Dialog
     */
    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Called by EventBus for the refresh tag and directly from onClick with false. True shows the
     * stored unread count, for example 3 shows "3" and 0 hides the badge; false resets the stored
     * count to 0 and hides the badge.
     */
    @Subscriber(tag = "msg_event_refresh_unread_msg")
    public void refreshUnreadMsg(boolean isRefresh) {
        if (isRefresh) {
            // Skipped while the permission is null or empty, so the badge stays hidden before the
            // detail response arrives and for users whose response carries no permission.
            if (TextUtils.isEmpty(approvePermission)) return;
            int unreadMsg = UserManager.getInstance().getUnreadMsg(getContext());
            if (unreadMsg > 0) {
                tvMark.setVisibility(View.VISIBLE);
                tvMark.setText(unreadMsg + "");
            } else {
                tvMark.setVisibility(View.GONE);
            }
        } else {
            UserManager.getInstance().saveUnreadMsg(getContext(), 0);
            tvMark.setText("0");
            tvMark.setVisibility(View.GONE);
        }
    }

    /**
     * Lets other code ask for a fresh detail request while the view exists; false is ignored.
     */
    @Subscriber(tag = "msg_event_refresh_profile_msg")
    public void refreshInfo(boolean refreshInfo) {
        if (refreshInfo) {
            requestData();
        }
    }
}
