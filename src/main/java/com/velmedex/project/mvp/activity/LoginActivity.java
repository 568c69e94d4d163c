/*
 * Runs a two-step phone sign-in screen. The first tap on submit checks the number, reveals the
 * code entry and resend button, and asks CommentModel to send a code. The second tap sends the
 * number and code to CommentModel.getInstant().getLogin. The isTwoHierarchy flag decides which
 * step a tap performs; it is only ever set, never cleared, so the screen stays in the code step. A
 * background CountdownTask shares secondsLeft with the UI and posts label updates through
 * mHandler, and a successful login copies the returned LoginBean into LoginSP before routing by
 * the stored area id and the getFirst value.
 */
package com.velmedex.project.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.bean.LoginBean;
import com.velmedex.project.commonview.ClearEditText;
import com.velmedex.project.commonview.PhoneCode;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.mvp.model.CallBack;
import com.velmedex.project.mvp.model.CommentModel;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.SystemBarHelper;
import com.velmedex.project.util.ToastUtils;

public class LoginActivity extends BaseSimpleActivity{

    @BindView(R.id.welcome)
    TextView welcome;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.et_code)
    LinearLayout etCode;
    @BindView(R.id.pc_1)
    PhoneCode pc1;
    @BindView(R.id.activity_register_get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.layout_title_bar_back_iv)
    ImageView layoutTitleBarBackIv;
    @BindView(R.id.layout_title_bar_title_tv)
    TextView layoutTitleBarTitleTv;
    @BindView(R.id.layout_title_bar_right_iv)
    ImageView layoutTitleBarRightIv;
    @BindView(R.id.title_top_ly)
    RelativeLayout titleTopLy;

    Intent intent;
    /**
     * Set to this in initView, so it holds the last LoginActivity that ran initView for code that
     * reaches it statically.
     */
    public static LoginActivity instance;

    /**
     * Loading dialog built on each login attempt; both login callbacks cancel the one held here
     * when they run.
     */
    Dialog dialog;
    /**
     * Countdown seconds for the resend button; CountdownTask counts it down to 0 and puts it back to 60
     * when it ends.
     */
    int secondsLeft = Constant.COUNTDOWN;
    /**
     * Created while the activity is constructed on the main thread, so runnables that
     * CountdownTask posts here run on that thread and may touch the views.
     */
    private Handler mHandler = new Handler();
    private boolean isShowCode = false;//是否显示发送验证码
    /**
     * False while the screen asks for a phone number; the first valid submit sets it true so later
     * submits run the login branch.
     */
    private boolean isTwoHierarchy = false;//是否是二层

    @Override
    protected int getResouseId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, titleTopLy);
        // From API 23 (M) the status bar also gets the dark-mode call; older versions only get the
        // immersive calls above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarHelper.immersiveStatusBar(this, 0);
            SystemBarHelper.setStatusBarDarkMode(this);
        }
        layoutTitleBarTitleTv.setText("注册/登陆");
        rule.setText(Html.fromHtml(String.format("注册/登陆即表示您已阅读,并同意<font color=\"#333333\">%s", "《用户注册协议》")));

        instance = this;
        // An empty getFirst value hides the title-bar back arrow; the login callback sets that
        // value to "1" when it opens MainActivity.
        if (LoginSP.getInstance().getFirst().equals("")) {
            layoutTitleBarBackIv.setVisibility(View.GONE);
        }

        // Only the phone field is shown at first; the code field, resend button and agreement line
        // appear in the second step, and submit stays off until the number has 11 characters.
        getCodeTv.setVisibility(View.GONE);
        etCode.setVisibility(View.GONE);
        rule.setVisibility(View.GONE);
        submit.setEnabled(false);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text rather than s; exactly 11 characters enables
                // submit, so 10 or 12 keep it disabled, and the format itself is checked only on
                // tap.
                if (phone.getText().toString().length() == 11) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initData() {


    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Field and click bindings are attached after the base onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * One handler for resend, agreement, back arrow and submit; submit does a different step
     * depending on isTwoHierarchy.
     */
    @OnClick({R.id.activity_register_get_code_tv, R.id.rule, R.id.submit, R.id.layout_title_bar_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_register_get_code_tv:         //重新发送验证码
                getCode();
                break;
            case R.id.rule:
                // Opens NeedNoticeDetailActivity with the extra "type" set to "10", reusing the
                // shared intent field.
                intent = new Intent(this, NeedNoticeDetailActivity.class);
                intent.putExtra("type", "10");
                startActivity(intent);
                break;
            case R.id.layout_title_bar_back_iv:
                this.finish();
                break;
            case R.id.submit:
                if (!isTwoHierarchy) {            //是否是二级层
                    // Requires 11 digits, starting with 1, with a second digit from 3 to 9:
                    // "13800000000" passes, while "12800000000" and "1380000000" fail.
                    String regex = "^[1][3-9][0-9]{9}$";
                    boolean isMatch = phone.getText().toString().matches(regex);
                    if (isMatch) {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the keyboard and moves focus to the code input before the code
                        // widgets are made visible.
                        imm.hideSoftInputFromWindow(submit.getWindowToken(), 0);
                        pc1.requestFocus();
                        getCodeTv.setVisibility(View.VISIBLE);
                        etCode.setVisibility(View.VISIBLE);
                        rule.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);

                        // From here on, submit runs the login branch; nothing on this screen
                        // resets the flag.
                        isTwoHierarchy = true;
                        //清除右图标
                        phone.setCompoundDrawables(null, null, null, null);
                        welcome.setText("验证码已发送至");
                        submit.setText("登陆");                     //改变文字
                        // Starts the countdown and requests a code for the number that was just
                        // validated.
                        getCode();                        //开启倒计时
                    } else {
                        Helper.showToast("手机号格式不正确");
                    }
                } else {
                    // The code must be non-empty and at least 4 characters long; anything shorter
                    // only shows a toast and sends nothing.
                    if (TextUtils.isEmpty(pc1.getPhoneCode())) {
                        ToastUtils.showToast(this, "请输入验证码");
                    } else {
                        if (pc1.getPhoneCode().length() < 4) {
                            ToastUtils.showToast(this, "请输入正确验证码");
                        }else {

                            // Shows a centered loading dialog built from loading_view, which the
                            // user can dismiss with back or by tapping outside it.
                            View dialogview = getLayoutInflater().inflate(R.layout.loading_view, null);
                            dialog = new Dialog(this,R.style.dialogStyle);
                            dialog.setContentView(dialogview,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            dialog.getWindow().setGravity(Gravity.CENTER);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            dialog.show();

                            TextView wecate = dialogview.findViewById(R.id.wecate);
                            wecate.setText("正在登陆中...");

                            // Sends the phone text and the entered code; both callbacks cancel the
                            // dialog first.
                            CommentModel.getInstant().getLogin(phone.getText().toString(), pc1.getPhoneCode(), new CallBack() {
                                @Override
                                public void onSuccess(Object o, boolean isSuccess, String msg) {
                                    dialog.cancel();
                                    Helper.gotoLogin(isSuccess);
                                    // A null LoginBean skips storing and navigation, so the user
                                    // stays on this screen.
                                    LoginBean loginBean = (LoginBean) o;
                                    if (loginBean != null) {
                                        LoginSP.getInstance().setToken(loginBean.getToken());
                                        LoginSP.getInstance().setUserAreaId(loginBean.getUserAreaId());
                                        LoginSP.getInstance().setUserEmail(loginBean.getUserEmail());
                                        LoginSP.getInstance().setUserId(loginBean.getUserId());
                                        LoginSP.getInstance().setUserLitpic(loginBean.getUserLitpic());
                                        LoginSP.getInstance().setUserMobile(loginBean.getUserMobile());
                                        LoginSP.getInstance().setUserName(loginBean.getUserName());
                                        LoginSP.getInstance().setCityname(loginBean.getUserAreaName());

                                        // An area id of "0" opens ExamAddressActivity. Otherwise,
                                        // an empty getFirst value is set to "1" and MainActivity
                                        // opens, and any other value just finishes this screen.
                                        if (LoginSP.getInstance().getUserAreaId().equals("0")) {
                                            intent = new Intent(LoginActivity.this, ExamAddressActivity.class);
                                            startActivity(intent);
                                        } else {
                                            if (LoginSP.getInstance().getFirst().equals("")) {
                                                LoginSP.getInstance().setFirst("1");
                                                intent = new Intent(LoginActivity.this, MainActivity.class);
                                                startActivity(intent);
                                            }
                                            else {
                                                finish();
                                            }
                                        }

                                    }
                                }
                                @Override
                                public void onFailure(String fail) {
                                    // On failure the dialog is cancelled and the message is
                                    // toasted; the screen stays in the code step so the user can
                                    // try again.
                                    dialog.cancel();
                                    Helper.showToast(fail);
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shared by the first submit and the resend button: starts a fresh CountdownTask thread and
     * requests a code for the current phone text. The countdown runs whether or not the request
     * succeeds.
     */
    private void getCode() {
        // The resend button is turned off for the length of the countdown and turned back on by
        // CountdownTask when it ends.
        Constant.canGetCode = false;
        new Thread(new CountdownTask()).start();
        // Constant.canGetCode was just set to false, so this disables the button.
        getCodeTv.setEnabled(Constant.canGetCode);
        // On success only the flag is passed to Helper.gotoLogin; on failure the returned message
        // is shown as a toast.
        CommentModel.getInstant().getVerificationCode(phone.getText().toString(), new CallBack() {
            @Override
            public void onSuccess(Object o, boolean isSuccess, String msg) {
                Helper.gotoLogin(isSuccess);

            }

            @Override
            public void onFailure(String fail) {
                Helper.showToast(fail);
            }
        });
    }

    //点击空白处时隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden only on ACTION_DOWN, and only when a focused view with a window
        // token exists; the event still goes to super, so normal handling is unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runs on the worker thread started by getCode and shares secondsLeft with the main thread.
     */
    class CountdownTask implements Runnable {

        @Override
        public void run() {
            // Decrements once per second, so from a start of 60 the label shows 59S, 58S, and so
            // on down to 0S over about a minute.
            while ((secondsLeft > 0)) {
                secondsLeft--;
                // The posted runnable reads secondsLeft when it runs, not when it is posted, so
                // each tick shows the latest value and turns the text grey.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        getCodeTv.setTextColor(getResources().getColor(R.color.a999999));
                        getCodeTv.setText(Integer.toString(secondsLeft) + "S");
                        if (secondsLeft < 0) {
                            Constant.canGetCode = true;
                        }
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // After the loop, restores the button's enabled state, default text and highlight
            // color on the main thread; secondsLeft is reset after that, so a later getCode counts
            // the full length again.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    getCodeTv.setEnabled(true);
                    getCodeTv.setText(getResources().getString(R.string.getcheck));
                    getCodeTv.setTextColor(getResources().getColor(R.color.aff6559));
                }
            });
            secondsLeft = Constant.COUNTDOWN;
        }

    }


}
