/*
 * Declares the model layer's requests, one method per call, covering papers, question banks,
 * result and history lists, error questions, collections, the region list and user login and
 * profile data. No method returns a value, and each takes a CallBack as its last parameter.
 * Identifiers are passed as Strings, and the paged lists take an int page first.
 */
package com.velmedex.project.mvp.model;

public interface ICommentModel {
    void post_paper(String paperId, String testType, String paperScore, String json , CallBack callBack);
    void get_question_bank(String areaId, String paperId, String cateId, CallBack callBack);
    /**
     * Unlike get_question_bank, the first parameter here is an int: the page to load.
     */
    void get_result_list(int page, String areaId, String cateId, String status, CallBack callBack);
    void get_chapter_bank(String areaId, String specialId, CallBack callBack);
    void get_true_quewtion(int page, String type, String cateId, CallBack callBack);
    void get_testing_bank( String areaId, String cateId,CallBack callBack);
    /**
     * Paged like get_result_list, but the page is followed only by a cateId.
     */
    void geterror_exercise(int page, String cateId, CallBack callBack);
    void del_error_topic(String questionId, String paperId, String cateId, CallBack callBack) ;
    /**
     * Takes the same parameters, in the same order, as get_result_list.
     */
    void get_history_list(int page, String areaId, String cateId, String status, CallBack callBack);
    void get_save_arid(String areaId, CallBack callBack);
    /**
     * Same parameter shape as get_question_bank: area id, paper id, then category id.
     */
    void get_history_bank(String areaId, String paperId, String cateId, CallBack callBack);
    void getSpecialTreeList(CallBack callBack);
    void setCollect(String cateId, String realQuestionId, CallBack callBack);
    void delCollect(String cateId, String questionId, CallBack callBack);
    void getCollect( String cateId, CallBack callBack);
    void getneedcontect(String id, CallBack callBack);
    void getCityInfo(CallBack callBack);
    void setUserInfo(String pic,String name, CallBack callBack);
    void getUserInfo(String token, CallBack callBack);
    void getLogin(String mobile, String code, CallBack callBack);
    void getPhone(String mobile, CallBack callBack);
    void getVerificationCode(String mobile, CallBack callBack);
    void getAptiudeTest_banner(String cateId, String adType, CallBack callBack);
}
