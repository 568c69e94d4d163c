package com.velmedex.project.mvp.model;

/**
 * Model layer for the question-bank requests; every call reports back only through its CallBack
 * rather than a return value, so callers must handle the outcome there.
 */
public interface ICommentModel {
    void post_paper(String appkey, String sign, String data, String m , CallBack callBack);
    void get_question_bank(String cateId, String userId, String paperId, CallBack callBack);
    /**
     * Unlike get_question_bank, cateId here is an int, so callers holding the String id from
     * Constant must convert it first.
     */
    void get_result_list(int cateId, String userId, String paperId, String data, CallBack callBack);
    void get_chapter_bank(String cateId, String userId, CallBack callBack);
    void get_true_quewtion(int cateId, String userId, String paperId, CallBack callBack);
    void get_testing_bank( String userId, String paperId,CallBack callBack);
    void geterror_exercise(int cateId, String userId, CallBack callBack);
    void del_error_topic(String userId, String questionNumber, String appkey, CallBack callBack) ;
    void get_history_list(int cateId, String userId, String paperId, String appkey, CallBack callBack);
    void get_save_arid(String data, CallBack callBack);
    void get_history_bank(String cateId, String userId, String paperId, CallBack callBack);
    void getSpecialTreeList(CallBack callBack);
    void setCollect(String appkey, String userId, CallBack callBack);
    void delCollect(String appkey, String userId, CallBack callBack);
    void getCollect( String userId, CallBack callBack);
    void getneedcontect(String appkey, CallBack callBack);
    void getCityInfo(CallBack callBack);
    void setUserInfo(String userId,String appkey, CallBack callBack);
    void getUserInfo(String userId, CallBack callBack);
    void getLogin(String appkey, String data, CallBack callBack);
    void getPhone(String phone, CallBack callBack);
    void getVerificationCode(String phone, CallBack callBack);
    void getAptiudeTest_banner(String cateId, String v, CallBack callBack);
}
