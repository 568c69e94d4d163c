/*
 * Builds signed requests to a backend's member, verify, area, advert, paper, special, news,
 * collect and error endpoints, and turns each reply into a CallBack call. Each request method
 * follows the same path. It fills a String map with the routing keys v, f and h, its own
 * parameters, a timestamp, the app key and usually a CateId. It signs that map with MD5Util, then
 * hands the map, or a form body copied from it, to an apiStores call wrapped by addSubscription.
 * Reply codes 200 and 1005 go to onSuccess with a flag that is true only for 200; any other code,
 * or any reported failure, goes to onFailure with only a message. The only state kept here is the
 * singleton instance; the token and area id are read from LoginSP on each call.
 */
package com.velmedex.project.mvp.model;

import android.text.TextUtils;

import com.velmedex.project.base.BaseBean;
import com.velmedex.project.base.BaseModel;
import com.velmedex.project.bean.BannerBean;
import com.velmedex.project.bean.CityInfoBean;
import com.velmedex.project.bean.HistoryBean;
import com.velmedex.project.bean.LoginBean;
import com.velmedex.project.bean.NeednoticeBean;
import com.velmedex.project.bean.PhoneBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.bean.QuestionUserListBean;
import com.velmedex.project.bean.TrueQuestionBean;
import com.velmedex.project.bean.UserInfoBean;
import com.velmedex.project.bean.VerificationCodeBean;
import com.velmedex.project.exam.QuestionTestActivity;
import com.velmedex.project.mvp.LoginSP;
import com.velmedex.project.util.Constant;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.MD5Util;
import com.velmedex.project.util.rxjava.ApiCallback;
import com.velmedex.project.util.rxjava.SubscriberCallBack;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * One shared instance implements ICommentModel, and callers reach it through getInstant. The
 * apiStores field and the addSubscription method are used here without being declared, so they
 * come from the supertypes; every request goes out through them.
 */
public class CommentModel extends BaseModel implements ICommentModel {
    /**
     * Set lazily by getInstant and never reset, so once created the same object serves every later
     * call.
     */
    private static CommentModel commentModel = null;

    /**
     * Private, so the only way to get an instance is getInstant.
     */
    private CommentModel() {

    }

    public static CommentModel getInstant() {
        // The first call creates the instance and later calls return that same object; there is no
        // locking around this check.
        if (commentModel == null) {
            commentModel = new CommentModel();
        }
        return commentModel;
    }

    //检查手机号
    @Override
    public void getPhone(String mobile, final CallBack callBack) {

        // Every request parameter goes into this one map, which is both signed and sent. The
        // routing keys select the member module and its chenkmobile handler, and mobile is the
        // only caller-supplied value.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "chenkmobile");
        tMap.put("mobile", mobile);
        // t is a timestamp string from Helper.getStringDate taken at call time. Like every other
        // entry, it is already in the map when the signature is computed, so it is covered by it.
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", Constant.CateId);
        try {
            // The signature is computed from the map as it stands at this point, with
            // Constant.sign as the second argument, so every parameter must be put before this
            // line; anything added afterwards would be sent but not covered. If signing throws,
            // the stack trace is printed and the request still goes out with no sign entry at all.
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This map is passed to apiStores.getPhone directly, unlike the methods below that copy
        // the map into a FormBody first.
        addSubscription(apiStores.getPhone(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<PhoneBean>>() {
            @Override
            public void onSuccess(BaseBean<PhoneBean> bean) {

                // Reply codes split three ways. For example, a code of 200 gives onSuccess(data,
                // true, message), a code of 1005 gives onSuccess(data, false, message), and a code
                // such as 404 gives onFailure(message) with no data.
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    // isSuccess only has to tell 200 from 1005, because every other code has
                    // already gone to onFailure in the branch above.
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }

                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                // Failures reported by ApiCallback end here. The numeric code is dropped and only
                // the message reaches the caller, so a caller cannot tell this path apart from a
                // server reply with an unexpected code.
                callBack.onFailure(msg);
            }

            // Nothing is done on completion; every result is delivered from onSuccess or
            // onFailure.
            @Override
            public void onCompleted() {

            }
        }));
    }

    //发送验证码
    @Override
    public void getVerificationCode(String mobile, final CallBack callBack) {
        // Same parameter set as getPhone, with mobile, time, app key and CateId; only the routing
        // keys differ, selecting the verify module's sendcode handler.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "verify");
        tMap.put("h", "sendcode");
        tMap.put("mobile", mobile);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", Constant.CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signed map, sign entry included, is copied key by key into a form-encoded body, so
        // the body carries exactly the signed entries plus the signature. Field order follows
        // HashMap iteration and is unspecified. A null value, such as a null mobile, makes
        // FormBody.Builder.add throw, so callers must pass non-null strings.
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : tMap.keySet()) {
            builder.add(key, tMap.get(key));
        }
        RequestBody requestBody = builder.build();


        addSubscription(apiStores.getVerificationCode(requestBody), new SubscriberCallBack<>(new ApiCallback<BaseBean<VerificationCodeBean>>() {
            @Override
            public void onSuccess(BaseBean<VerificationCodeBean> bean) {

                // Whatever VerificationCodeBean the server returns is forwarded untouched under
                // the usual 200 and 1005 rule; nothing here checks its contents.
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    //登录
    @Override
    public void getLogin(String mobile, String code, final CallBack callBack) {
        // Login sends the mobile number together with the code the user entered. Both are signed
        // and then copied into the form body.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "userlogin");
        tMap.put("mobile", mobile);
        tMap.put("code", code);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", Constant.CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : tMap.keySet()) {
            builder.add(key, tMap.get(key));
        }
        RequestBody requestBody = builder.build();
        // The LoginBean is handed to the caller as it is. Nothing in this method writes to
        // LoginSP, so keeping any token from the reply is the caller's job.
        addSubscription(apiStores.getLogin(requestBody), new SubscriberCallBack<>(new ApiCallback<BaseBean<LoginBean>>() {
            @Override
            public void onSuccess(BaseBean<LoginBean> bean) {

                // A 1005 reply still reaches onSuccess, with isSuccess false, so a caller that
                // ignores the flag would handle it exactly like a 200.
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    //获取用户信息
    @Override
    public void getUserInfo(String usertoken, final CallBack callBack) {
        // The token comes from the usertoken argument rather than from LoginSP, so the request
        // uses whichever token the caller passes, not necessarily the stored one.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "userinfo");
        tMap.put("token", usertoken);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", Constant.CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent as a plain map rather than a form body; the reply is parsed as UserInfoBean.
        addSubscription(apiStores.getUserInfo(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    //设置用户信息
    @Override
    public void setUserInfo(String pic, String name, final CallBack callBack) {
        // Updates the picture and name for the token currently stored in LoginSP. The type value
        // "1" is sent as is.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "setUserInfo");
        tMap.put("type", "1");
        // A null or empty pic or name is left out completely, so it is neither signed nor sent.
        // With both empty, the request carries only the routing keys, type, token, time, app key
        // and CateId.
        if (!TextUtils.isEmpty(pic)) {
            tMap.put("userLitpic", pic);//图片
        }
        if (!TextUtils.isEmpty(name)) {
            tMap.put("userName", name);//名字
        }
        // Unlike getUserInfo, the token is read from LoginSP at call time rather than taken from a
        // parameter.
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", Constant.CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FormBody.Builder builder = new FormBody.Builder();

        for (String key : tMap.keySet()) {
            builder.add(key, tMap.get(key));
        }

        RequestBody requestBody = builder.build();

        // The reply is parsed as UserInfoBean, the same payload type getUserInfo receives, and it
        // is forwarded without being saved anywhere.
        addSubscription(apiStores.setUserInfo(requestBody), new SubscriberCallBack<>(new ApiCallback<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    //获取城市列表
    @Override
    public void getCityInfo(final CallBack callBack) {
        // Takes no input but the callback. The request carries only routing keys, time, app key
        // and Constant.CateId, and the reply is a list of CityInfoBean.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "area");
        tMap.put("h", "arealist");
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", Constant.CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }

        addSubscription(apiStores.getCityInfo(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<List<CityInfoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<CityInfoBean>> bean) {
                // An empty list under code 200 still goes to onSuccess with isSuccess true;
                // nothing here checks the size of the list.
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    //获取广告banner
    @Override
    public void getAptiudeTest_banner(String cateId, String adType, final CallBack callBack) {
        // CateId comes from the cateId argument instead of Constant.CateId, and adType is passed
        // through without any check. Both end up in the signed map.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "advert");
        tMap.put("h", "getadlist");
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("adType", adType);
        tMap.put("CateId", cateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The map goes to apiStores.getaptiude_banner, and the reply is a list of BannerBean
        // forwarded as it is.
        addSubscription(apiStores.getaptiude_banner(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<List<BannerBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<BannerBean>> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }

            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    //获取真题列表
    @Override
    public void get_true_quewtion(int page, String type, String CateId, final CallBack callBack) {
        // Fetches one page of the paper list. The int page is sent as its decimal string, so page
        // 2 becomes "2" in both the signature and the request.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "paper");
        tMap.put("h", "getlist");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("page", String.valueOf(page));
        tMap.put("type", type);
        System.out.println("城市id===" + LoginSP.getInstance().getUserAreaId());
        // AreaId is not an argument here; it is whatever user area LoginSP holds when the call
        // runs.
        tMap.put("AreaId", LoginSP.getInstance().getUserAreaId());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }

        addSubscription(apiStores.get_true_question(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<List<TrueQuestionBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<TrueQuestionBean>> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    //获取专项列表
    @Override
    public void getSpecialTreeList(final CallBack callBack) {
        // A fixed request with no caller input. CateId is Constant.adutst instead of
        // Constant.CateId, and SpecialId is the literal "1"; the token still comes from LoginSP.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "special");
        tMap.put("h", "GetSpecialTreeList");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", Constant.adutst);
        tMap.put("SpecialId", "1");
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reply is a list of QuestionUserListBean, forwarded under the usual code rule.
        addSubscription(apiStores.getSpecialTreeList(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<List<QuestionUserListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<QuestionUserListBean>> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    //保存城市id
    @Override
    public void get_save_arid(String arayid, final CallBack callBack) {

        // Uses the same member setUserInfo handler and type "1" as setUserInfo, but sends
        // userAreaId in place of a picture or name.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "setUserInfo");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("type", "1");
        // arayid is put without the emptiness check that setUserInfo applies to its fields, so an
        // empty id is still signed and sent.
        tMap.put("userAreaId", arayid);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", Constant.CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is a raw BaseBean, so getData reaches the caller as an untyped object. Nothing
        // here updates the area stored in LoginSP, so getUserAreaId keeps returning its old value
        // until something else changes it.
        addSubscription(apiStores.get_save_arid(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));


    }

    //获取题库
    @Override
    public void get_question_bank(String AreaId, String PaperId, String catid, final CallBack callBack) {
        // Loads the questions of one paper. AreaId and CateId come from the arguments, while the
        // token is read from LoginSP.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "paper");
        tMap.put("h", "getPaperQuestionList");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("PaperId", PaperId);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("AreaId", AreaId);
        tMap.put("CateId", catid);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The onSuccess override takes a raw BaseBean, so the QuestionBean data is forwarded
        // without a typed view, and the caller has to cast it.
        addSubscription(apiStores.get_question_bank(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<QuestionBean>>() {
            @Override
            public void onSuccess(BaseBean bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    //获取资讯详情
    @Override
    public void getneedcontect(String id, final CallBack callBack) {
        // The only request here with no CateId entry. It sends the item Id along with the stored
        // token.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "news");
        tMap.put("h", "getInfo");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("Id", id);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is a single NeednoticeBean, forwarded under the usual 200 and 1005 rule.
        addSubscription(apiStores.getneedcontect(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<NeednoticeBean>>() {
            @Override
            public void onSuccess(BaseBean<NeednoticeBean> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    //提交试卷
    @Override
    public void post_paper(String paperid, String testtype, String PaperSorce, String json, final CallBack callBack) {
        // Submits a finished paper. The answers, score, paper type, elapsed time and test type are
        // all signed and then sent in a form body.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "paper");
        tMap.put("h", "setUserPaperQuestion");
        tMap.put("token", LoginSP.getInstance().getToken());
        // URLEncoder.encode here uses the platform default charset, and the signature covers the
        // encoded text. FormBody then percent-encodes that text again, so for example a { becomes
        // %7B in the map and %257B on the wire.
        tMap.put("datainfo", URLEncoder.encode(json));//答题数据先做URL编码
        tMap.put("PaperId", paperid);
        tMap.put("PaperSorce", PaperSorce);//得分
        // PaperType is read from the shared Constant.title_tv field rather than from an argument,
        // so it holds whatever that field contains when this method runs.
        tMap.put("PaperType", Constant.title_tv);
        // Read from the static currentTime field on QuestionTestActivity at call time and turned
        // into a string with String.valueOf.
        tMap.put("PaperTime", String.valueOf(QuestionTestActivity.currentTime));//答题时长
        tMap.put("PaperTestType", testtype);
        System.out.println("paperid=====" + paperid);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("AreaId", LoginSP.getInstance().getUserAreaId());
        // CateId is Constant.adutst, the same value used by getSpecialTreeList and
        // get_chapter_bank, while AreaId comes from LoginSP.
        tMap.put("CateId", Constant.adutst);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }

        FormBody.Builder builder = new FormBody.Builder();

        for (String key : tMap.keySet()) {
            builder.add(key, tMap.get(key));
        }

        RequestBody requestBody = builder.build();


        // The raw BaseBean means the data is forwarded untyped. A 1005 still lands in onSuccess
        // with isSuccess false, so the caller must read the flag to tell it apart from a 200.
        addSubscription(apiStores.post_paper(requestBody), new SubscriberCallBack<>(new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    //添加收藏
    @Override
    public void setCollect(String cateId, String realQuestionId, CallBack callBack) {
        // Adds one question to the collection. callBack is not declared final, which Java 8 allows
        // because the anonymous class below only needs it to be effectively final.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "collect");
        tMap.put("h", "setCollect");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", cateId);
        tMap.put("AreaId", LoginSP.getInstance().getUserAreaId());
        // This method sends the question under the key RealQuestionId, while delCollect uses
        // QuestionId. The key name is part of what gets signed and sent.
        tMap.put("RealQuestionId", realQuestionId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FormBody.Builder builder = new FormBody.Builder();

        for (String key : tMap.keySet()) {
            builder.add(key, tMap.get(key));
        }

        RequestBody requestBody = builder.build();

        addSubscription(apiStores.setCollect(requestBody), new SubscriberCallBack<>(new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    //删除收藏
    @Override
    public void delCollect(String cateId, String questionId, CallBack callBack) {
        // Mirrors setCollect, using the delCollect handler. CateId comes from the argument and
        // AreaId from LoginSP, as in setCollect.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "collect");
        tMap.put("h", "delCollect");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", cateId);
        tMap.put("AreaId", LoginSP.getInstance().getUserAreaId());
        tMap.put("QuestionId", questionId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FormBody.Builder builder = new FormBody.Builder();

        for (String key : tMap.keySet()) {
            builder.add(key, tMap.get(key));
        }

        RequestBody requestBody = builder.build();

        // As in setCollect, the reply is a raw BaseBean and its data reaches the caller untyped.
        addSubscription(apiStores.delCollect(requestBody), new SubscriberCallBack<>(new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    //获取收藏列表
    @Override
    public void getCollect(String cateId, final CallBack callBack) {
        // Reads the collected questions for one category in the stored area. It is sent as a plain
        // map, and the reply is parsed as a single QuestionBean rather than a list.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "collect");
        tMap.put("h", "getlist");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", cateId);
        tMap.put("AreaId", LoginSP.getInstance().getUserAreaId());
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }

        addSubscription(apiStores.getCollect(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<QuestionBean>>() {
            @Override
            public void onSuccess(BaseBean<QuestionBean> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    //获取专项练习
    @Override
    public void get_chapter_bank(String AreaId, String SpecialId, final CallBack callBack) {

        // Calls the FastIntelligentPaper handler for one SpecialId. CateId is fixed to
        // Constant.adutst, while AreaId comes from the argument, not from LoginSP.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "paper");
        tMap.put("h", "FastIntelligentPaper");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("SpecialId", SpecialId);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("AreaId", AreaId);
        tMap.put("CateId", Constant.adutst);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onSuccess takes a raw BaseBean here too, so the QuestionBean data is forwarded without a
        // type.
        addSubscription(apiStores.get_chapter_bank(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<QuestionBean>>() {
            @Override
            public void onSuccess(BaseBean bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    //答题记录列表
    @Override
    public void get_history_list(int papge, String AreaId, String CateId, String status, final CallBack callBack) {
        // Pages the history with a capitalised Page key, unlike the lowercase page in
        // get_true_quewtion, plus a Status filter. Both are part of the signed map.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "getHistoryList");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("Page", String.valueOf(papge));//页码
        tMap.put("Status", status);
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("AreaId", AreaId);
        tMap.put("CateId", CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSubscription(apiStores.get_history_list(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<HistoryBean>>() {
            @Override
            public void onSuccess(BaseBean<HistoryBean> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    // Unlike get_result_list, this passes the inner list from HistoryBean rather
                    // than the bean itself; a 1005 reply carries no data and passes null.
                    callBack.onSuccess(bean.getData() == null ? null : bean.getData().getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    //获取历史试卷题目
    @Override
    public void get_history_bank(String AreaId, String paperId, String catid, final CallBack callBack) {

        // Loads one paper through the getAutoPaperInfo handler, sending the same fields as
        // get_question_bank: token, PaperId, time, app key, AreaId and CateId.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "paper");
        tMap.put("h", "getAutoPaperInfo");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("PaperId", paperId);//试卷ID
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("AreaId", AreaId);
        tMap.put("CateId", catid);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSubscription(apiStores.get_history_bank(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<QuestionBean>>() {
            @Override
            public void onSuccess(BaseBean bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    //结果记录列表
    @Override
    public void get_result_list(int papge, String AreaId, String CateId, String status, final CallBack callBack) {

        // Calls the same getHistoryList handler as get_history_list, but also sends PaperType
        // "3,4". That value is signed along with the rest, so changing it changes the signature.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "getHistoryList");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("Page", String.valueOf(papge));//页码
        tMap.put("Status", status);
        tMap.put("PaperType", "3,4");
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("AreaId", AreaId);
        tMap.put("CateId", CateId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSubscription(apiStores.get_result_list(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<HistoryBean>>() {
            @Override
            public void onSuccess(BaseBean<HistoryBean> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }

            }

            @Override
            public void onFailure(int code, String msg) {

                callBack.onFailure(msg);

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    //获取特色练习题目
    @Override
    public void get_testing_bank(String AreaId, String catid, final CallBack callBack) {
        // Sends no paper or special id. Area and category from the arguments are the only values
        // the caller chooses, and the token comes from LoginSP.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "paper");
        tMap.put("h", "SpecialExercisePaper");
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("AreaId", AreaId);
        tMap.put("CateId", catid);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply type is QuestionBean, but the raw BaseBean override forwards the data untyped.
        addSubscription(apiStores.get_testing_bank(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<QuestionBean>>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    //获取错题题库
    @Override
    public void geterror_exercise(int page, String cateId, final CallBack callBack) {
        // Pages the error list using the Page key. Unlike get_history_list, the area comes from
        // LoginSP rather than from an argument.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "getErrorList");
        tMap.put("Page", String.valueOf(page));
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", cateId);
        tMap.put("AreaId", LoginSP.getInstance().getUserAreaId());
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reply is a single QuestionBean, the same payload type the paper-loading methods
        // receive.
        addSubscription(apiStores.get_error_exercise(tMap), new SubscriberCallBack<>(new ApiCallback<BaseBean<QuestionBean>>() {
            @Override
            public void onSuccess(BaseBean<QuestionBean> bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));


    }

    //删除错题
    @Override
    public void del_error_topic(String questionId, String paperid, String cateid, final CallBack callBack) {
        // Removes one question from the error list, identified by QuestionId together with
        // PaperId. The ids and CateId come from the arguments, while AreaId and the token are read
        // from LoginSP.
        Map<String, String> tMap = new HashMap<>();
        tMap.put("v", Constant.vison);
        tMap.put("f", "member");
        tMap.put("h", "deleteError");
        tMap.put("PaperId", paperid);
        tMap.put("token", LoginSP.getInstance().getToken());
        tMap.put("t", Helper.getStringDate());
        tMap.put("appkey", Constant.appkey);
        tMap.put("CateId", cateid);
        tMap.put("AreaId", LoginSP.getInstance().getUserAreaId());
        tMap.put("QuestionId", questionId);
        try {
            tMap.put("sign", MD5Util.getSignature(Helper.getSign(tMap), Constant.sign));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copied into a form body after signing, as in the other methods that send a body, so a
        // null id would make FormBody.Builder.add throw before any request is made.
        FormBody.Builder builder = new FormBody.Builder();

        for (String key : tMap.keySet()) {
            builder.add(key, tMap.get(key));
        }

        RequestBody requestBody = builder.build();
        // The body goes to apiStores.del_error, and the raw BaseBean reply is forwarded under the
        // usual 200 and 1005 rule.
        addSubscription(apiStores.del_error(requestBody), new SubscriberCallBack<>(new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {

                if (bean.getCode() != 200 && bean.getCode() != 1005) {
                    callBack.onFailure(bean.getMessage());
                } else {
                    boolean isSuccess;
                    if (bean.getCode() == 200) {
                        isSuccess = true;//成功
                    } else {
                        isSuccess = false;
                    }
                    callBack.onSuccess(bean.getData(), isSuccess, bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));


    }
}
