/*
 * Phone sign-in screen that checks a company code, a mobile number and a verification code, then
 * logs in. On creation it fetches the hot-country list and caches it, and skips to the main screen
 * when a user is already stored. The send-code label posts company code and mobile as JSON; on
 * success it disables itself and runs the countdown that re-enables it. The login button repeats
 * those checks, adds the code and posts all three fields. A returned user is stored with the
 * company code and alias before the main screen opens, and onDestroy cancels the countdown.
 */
package com.evvitro.app.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.application.EvviTroApplication;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.BaseCallModel;
import com.evvitro.app.http.CodeResult;
import com.evvitro.app.http.INetworkApi;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.RetrofitManager;
import com.evvitro.app.http.model.User;
import com.evvitro.app.module.mine.visaInfo.country.CountryEntity;
import com.evvitro.app.storage.CountryManager;
import com.evvitro.app.storage.UrlParamManager;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etMobile;
    private EditText etCompanyCode;
    private EditText etCode;
    private TextView tvSendCode;
    private TextView tvLogin;
    /**
     * The countdown runs for 60000 ms (60 s) and ticks every 1000 ms (1 s), so the label counts
     * down about sixty times before onFinish.
     */
    private static final long MILLISIN_FUTURE = 60000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * One 60-second countdown that ticks every second on the send-code label; it starts only after
     * a code request succeeds, and the label takes no taps until it ends.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(MILLISIN_FUTURE, COUNT_DOWN_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick rewrites the label with the remaining whole seconds through setTimer.
            setTimer(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Restores the prompt text ("get verification code") and makes the label tappable
            // again, so a new code can be requested.
            tvSendCode.setText("获取验证码");
            tvSendCode.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hot-country request is queued before the login check, so it is sent even when the
        // activity finishes right away.
        getHotCountry();
        // 如果已经登陆就直接登录成功
        if (UserManager.getInstance().isLogin(this)) {
            ActivitySkipUtils.skipMain(0);
            finish();
        }
        setContentView(R.layout.activity_login);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etCompanyCode = (EditText) findViewById(R.id.etCompanyCode);
        etCode = (EditText) findViewById(R.id.et_code);

        tvSendCode = (TextView) findViewById(R.id.tv_code);
        tvSendCode.setOnClickListener(this);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);

        // The protocol link, the send-code label and the login button all route to this activity's
        // onClick, which switches on the view id.
        findViewById(R.id.tvProtocol).setOnClickListener(this);
    }

    /**
     * The protocol link opens a web page. The other two run their checks in a fixed order: company
     * code present, company code exactly 6 characters, mobile present, mobile exactly 11
     * characters. Only the first failed check shows a toast. All checks use trimmed text, so "
     * 123456 " passes as 123456.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvProtocol:
                ActivitySkipUtils.skipH5Web(UrlParamManager.getLoginUserProtocol());
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(etCompanyCode.getText().toString().trim())) {
                    ToastUtil.showShort(LoginActivity.this, "请先输入公司编码");
                } else if (etCompanyCode.getText().toString().trim().length() != 6) {
                    ToastUtil.showShort(LoginActivity.this, "您输入的公司编码有误，请重新输入");
                } else {
                    if (!TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                        if (etMobile.getText().toString().trim().length() == 11) {
                            // Only mobile and company code are set here, so verifyCode stays null,
                            // and Gson by default leaves null fields out of the JSON.
                            LoginRequest request = new LoginRequest();
                            request.setMobile(etMobile.getText().toString().trim());
                            request.setCompanyCode(etCompanyCode.getText().toString().trim());
                            String params = new Gson().toJson(request);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                            // The label is disabled and the countdown started only from onSuccess,
                            // so until then the label stays tappable.
                            ApiRequest.getApi().sendMobileCode(requestBody).enqueue(new RetrofitCallBack<CodeResult>() {
                                @Override
                                public void onSuccess(CodeResult codeResult) {
                                    tvSendCode.setEnabled(false);
                                    mCountDownTimer.start();
                                }
                            });
                        } else {
                            ToastUtil.showShort(LoginActivity.this, "您输入的手机号有误，请重新输入");
                        }
                    } else {
                        ToastUtil.showShort(LoginActivity.this, "请先输入手机号");
                    }
                }
                break;
            case R.id.tv_login:
                if (TextUtils.isEmpty(etCompanyCode.getText().toString().trim())) {
                    ToastUtil.showShort(LoginActivity.this, "请先输入公司编码");
                } else if (etCompanyCode.getText().toString().trim().length() != 6) {
                    ToastUtil.showShort(LoginActivity.this, "您输入的公司编码有误，请重新输入");
                } else {
                    if (!TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                        if (etMobile.getText().toString().trim().length() == 11) {
                            // The verification code is only checked for being non-empty; its
                            // length and content are left to the server.
                            if (!TextUtils.isEmpty(etCode.getText().toString().trim())) {

                                LoginRequest request = new LoginRequest();
                                request.setMobile(etMobile.getText().toString().trim());
                                request.setVerifyCode(etCode.getText().toString().trim());
                                request.setCompanyCode(etCompanyCode.getText().toString().trim());
                                String params = new Gson().toJson(request);

                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
                                // This call uses a plain Retrofit Callback and inspects the body
                                // itself. Non-null data counts as success, a body with null data
                                // shows the server message, and a null body shows nothing.
                                RetrofitManager.getInstance().createReq(INetworkApi.class).login(requestBody).enqueue(new Callback<BaseCallModel<User>>() {
                                    @Override
                                    public void onResponse(Call<BaseCallModel<User>> call, Response<BaseCallModel<User>> response) {
                                        if (response != null && response.body() != null) {
                                            User user = response.body().getData();
                                            if (user != null) {
                                                // Appending an empty string turns whatever
                                                // getEmployeeNo returns into text before it is set
                                                // as the alias.
                                                EvviTroApplication.setAlias(user.getEmployeeNo() + "");
                                                // The company code is read again from the input
                                                // field when the response arrives, and stored next
                                                // to the user.
                                                UserManager.getInstance().saveUserCompanyCode(LoginActivity.this, etCompanyCode.getText().toString().trim());
                                                UserManager.getInstance().saveUser(LoginActivity.this, user);

                                                // The main screen opens and this activity finishes,
                                                // so back navigation from main does not return here.
                                                ActivitySkipUtils.skipMain(0);
                                                finish();
                                            } else {
                                                ToastUtil.showShort(LoginActivity.this, response.body().getMsg());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseCallModel<User>> call, Throwable t) {
                                        // Transport failures show the throwable's message as a
                                        // toast.
                                        ToastUtil.showShort(LoginActivity.this, t.getMessage());
                                    }
                                });
                            } else {
                                ToastUtil.showShort(LoginActivity.this, "请输入验证码");
                            }
                        } else {
                            ToastUtil.showShort(LoginActivity.this, "您输入的手机号有误，请重新输入");
                        }
                    } else {
                        ToastUtil.showShort(LoginActivity.this, "请先输入手机号");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep writing to the label after
        // the activity is destroyed.
        mCountDownTimer.cancel();
    }

    /**
     * Converts the remaining milliseconds to whole seconds by integer division, then shows them
     * with the seconds suffix. For example, 59400 ms gives 59. Negative values are clamped to 0.
     */
    private void setTimer(long millisUntilFinished) {
        int second = (int) (millisUntilFinished / 1000);
        if (second < 0) {
            second = 0;
        }
        tvSendCode.setText(second + "秒");
    }

    /**
     * Turns the returned country list back into a JSON string with Gson and stores it through
     * CountryManager.
     */
    private void getHotCountry() {
        ApiRequest.getApi().getHotList().enqueue(new RetrofitCallBack<List<CountryEntity>>() {
            @Override
            public void onSuccess(List<CountryEntity> countryEntities) {
                String hotCountryDatas = new Gson().toJson(countryEntities);
                CountryManager.putHotCountry(LoginActivity.this, hotCountryDatas);
            }
        });
    }


    /**
     * Request model shared by the send-code and login calls; Gson writes the fields under their
     * own names: mobile, verifyCode and companyCode.
     */
    public class LoginRequest {
        private String mobile;
        private String verifyCode;
        private String companyCode;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }
    }
}
