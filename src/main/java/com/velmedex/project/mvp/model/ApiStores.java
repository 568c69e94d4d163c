package com.velmedex.project.mvp.model;

import com.velmedex.project.base.BaseBean;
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The question-bank server's API. Every call goes to the same path; the server picks the
 * handler from the f and h parameters. Map calls send the signed map as the query (GET), form
 * calls send it as a form body (POST).
 */
public interface ApiStores {

    String PATH = "api";

    /** member / chenkmobile */
    @GET(PATH)
    Observable<BaseBean<PhoneBean>> getPhone(@QueryMap Map<String, String> map);

    /** verify / sendcode */
    @POST(PATH)
    Observable<BaseBean<VerificationCodeBean>> getVerificationCode(@Body RequestBody body);

    /** member / userlogin */
    @POST(PATH)
    Observable<BaseBean<LoginBean>> getLogin(@Body RequestBody body);

    /** member / userinfo */
    @GET(PATH)
    Observable<BaseBean<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> map);

    /** member / setUserInfo (picture and nick name) */
    @POST(PATH)
    Observable<BaseBean<UserInfoBean>> setUserInfo(@Body RequestBody body);

    /** area / arealist */
    @GET(PATH)
    Observable<BaseBean<List<CityInfoBean>>> getCityInfo(@QueryMap Map<String, String> map);

    /** advert / getadlist */
    @GET(PATH)
    Observable<BaseBean<List<BannerBean>>> getaptiude_banner(@QueryMap Map<String, String> map);

    /** paper / getlist */
    @GET(PATH)
    Observable<BaseBean<List<TrueQuestionBean>>> get_true_question(@QueryMap Map<String, String> map);

    /** special / GetSpecialTreeList */
    @GET(PATH)
    Observable<BaseBean<List<QuestionUserListBean>>> getSpecialTreeList(@QueryMap Map<String, String> map);

    /** member / setUserInfo (exam area) */
    @GET(PATH)
    Observable<BaseBean> get_save_arid(@QueryMap Map<String, String> map);

    /** paper / getPaperQuestionList */
    @GET(PATH)
    Observable<BaseBean<QuestionBean>> get_question_bank(@QueryMap Map<String, String> map);

    /** news / getInfo */
    @GET(PATH)
    Observable<BaseBean<NeednoticeBean>> getneedcontect(@QueryMap Map<String, String> map);

    /** paper / setUserPaperQuestion */
    @POST(PATH)
    Observable<BaseBean> post_paper(@Body RequestBody body);

    /** collect / setCollect */
    @POST(PATH)
    Observable<BaseBean> setCollect(@Body RequestBody body);

    /** collect / delCollect */
    @POST(PATH)
    Observable<BaseBean> delCollect(@Body RequestBody body);

    /** collect / getlist */
    @GET(PATH)
    Observable<BaseBean<QuestionBean>> getCollect(@QueryMap Map<String, String> map);

    /** paper / FastIntelligentPaper */
    @GET(PATH)
    Observable<BaseBean<QuestionBean>> get_chapter_bank(@QueryMap Map<String, String> map);

    /** member / getHistoryList (records or reports, by Status) */
    @GET(PATH)
    Observable<BaseBean<HistoryBean>> get_history_list(@QueryMap Map<String, String> map);

    /** paper / getAutoPaperInfo */
    @GET(PATH)
    Observable<BaseBean<QuestionBean>> get_history_bank(@QueryMap Map<String, String> map);

    /** member / getHistoryList (mock and real paper results) */
    @GET(PATH)
    Observable<BaseBean<HistoryBean>> get_result_list(@QueryMap Map<String, String> map);

    /** paper / SpecialExercisePaper */
    @GET(PATH)
    Observable<BaseBean<QuestionBean>> get_testing_bank(@QueryMap Map<String, String> map);

    /** member / getErrorList */
    @GET(PATH)
    Observable<BaseBean<QuestionBean>> get_error_exercise(@QueryMap Map<String, String> map);

    /** member / deleteError */
    @POST(PATH)
    Observable<BaseBean> del_error(@Body RequestBody body);
}
