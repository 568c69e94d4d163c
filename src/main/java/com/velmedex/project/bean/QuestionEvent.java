/*
 * Carries either a list of QuestionBaseBean or a whole QuestionBean together with an int type;
 * each constructor fills one payload and leaves the other null, so a reader must use the getter
 * that matches.
 */
package com.velmedex.project.bean;

import java.util.ArrayList;

public class QuestionEvent {
    private ArrayList<QuestionBaseBean> questionBaseBean;
    private QuestionBean questionBean;

    /**
     * Stored as given; nothing here checks it against which payload is set, and setType can change
     * it afterwards.
     */
    private int type;

    public QuestionEvent(ArrayList<QuestionBaseBean> questionBaseBean, int type) {
        this.questionBaseBean = questionBaseBean;
        this.type = type;
    }

    public QuestionEvent(QuestionBean questionBean, int type) {
        this.type = type;
        this.questionBean = questionBean;
    }

    public ArrayList<QuestionBaseBean> getQuestionBaseBean() {
        return questionBaseBean;
    }

    public void setQuestionBaseBean(ArrayList<QuestionBaseBean> questionBaseBean) {
        this.questionBaseBean = questionBaseBean;
    }

    public QuestionBean getQuestionBean() {
        return questionBean;
    }

    public void setQuestionBean(QuestionBean questionBean) {
        this.questionBean = questionBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
