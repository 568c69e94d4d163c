/*
 * Turns a QuestionBean, whose groups each hold a list of questions, into one flat ArrayList with
 * one QuestionBaseBean per question. Each entry gets its group's fields, its own question fields,
 * newly built statistics, answer and user-answer objects, and derived flags: collected, answered,
 * correct, and the 1-based positions of the right option and the chosen wrong option. The
 * paper-level material list is attached to every entry. The work is done by a single static method
 * with no shared state.
 */
package com.velmedex.project.util;

import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.bean.QuestionBean;
import com.velmedex.project.bean.QuestionContextListBean;
import com.velmedex.project.bean.questioncontentListBean;

import java.util.ArrayList;

public class HelperBean {



    /**
     * Requires qdata, its group and question lists, and each question's statistics, answer and
     * user-answer objects to be non-null, because all are dereferenced without checks. A null
     * anywhere throws NullPointerException. An empty group list, or groups with empty question
     * lists, yield an empty result.
     */
    public static ArrayList<QuestionBaseBean> getBaseBean(QuestionBean qdata) {
            ArrayList<QuestionBaseBean> baseBean = new ArrayList<QuestionBaseBean>();
            // The outer loop runs over groups and the inner loop over each group's questions, so
            // output follows group order and then question order. Groups of 2 and 3 questions give
            // 5 entries, and the first 2 carry group 0's title, description and ids.
            for (int i = 0; i < qdata.getQuestionBaseList().size(); i++) {
                for (int j = 0; j < qdata.getQuestionBaseList().get(i).getQuestionList().size(); j++) {

                    QuestionBaseBean questionBaseBean = new QuestionBaseBean();//每一道题
                    // Group-level fields are repeated onto every question of that group. The
                    // source getter is getQuestionBasicId, while the target setter is
                    // setQuestionBaseId.
                    questionBaseBean.setQuestionBaseId(qdata.getQuestionBaseList().get(i).getQuestionBasicId());
                    questionBaseBean.setPaperId(qdata.getQuestionBaseList().get(i).getPaperId());
                    questionBaseBean.setQuantity(qdata.getQuestionBaseList().get(i).getQuantity());
                    questionBaseBean.setTitle(qdata.getQuestionBaseList().get(i).getTitle());
                    questionBaseBean.setDescription(qdata.getQuestionBaseList().get(i).getDescription());
                    questionBaseBean.setRealPaperId(qdata.getQuestionBaseList().get(i).getRealPaperId());
                    questionBaseBean.setRealBaseId(qdata.getQuestionBaseList().get(i).getRealBaseId());

                    questionBaseBean.setQuestionId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionId());
                    questionBaseBean.setCateId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getCateId());
                    questionBaseBean.setBaseId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getBaseId());
                    questionBaseBean.setUserId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserId());
                    questionBaseBean.setRealQuestionId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getRealQuestionId());
                    questionBaseBean.setOrderNumber(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getOrderNumber());
                    questionBaseBean.setRealPaperTitle(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getRealPaperTitle());
                    questionBaseBean.setFormatContent(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getFormatContent());
                    questionBaseBean.setFormatImages(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getFormatImages());
                    questionBaseBean.setExamPaperType(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getExamPaperType());
                    questionBaseBean.setQuestionScore(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionScore());
                    questionBaseBean.setErrorScore(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getErrorScore());
                    questionBaseBean.setErrorScoreType(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getErrorScoreType());
                    questionBaseBean.setDeductionScore(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getDeductionScore());
                    questionBaseBean.setDifficultyFactor(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getDifficultyFactor());
                    questionBaseBean.setContextQuestionId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getContextQuestionId());
                    questionBaseBean.setAnswerCount(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getAnswerCount());
                    questionBaseBean.setAnswerErrorCount(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getAnswerErrorCount());
                    questionBaseBean.setQuestionTypeId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionTypeId());
                    questionBaseBean.setSpecialId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getSpecialId());
                    // Stored as a boolean. Only the string "1" counts as collected; "0", any other
                    // value or null gives false, because the literal is the receiver of equals.
                    questionBaseBean.setCollect("1".equals(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getIsCollect()));

                    // The two answer lists are compared by their toString text, so element order
                    // and text both matter: [A, B] and [B, A] count as different. This value is
                    // kept only when the user answer is empty, because the answered branch below
                    // sets chooseResult again.
                    if(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getAnswerArray().toString().equals(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getUserAnswer().toString())){//比较两个集合是否相同，用tostring
                        questionBaseBean.setChooseResult(true);//选择正确
                    }else {
                        questionBaseBean.setChooseResult(false);//选择错误
                    }

                    // Statistics, correct-answer and user-answer data are each rebuilt field by
                    // field into new QuestionBaseBean nested objects, rather than keeping the
                    // source objects.
                    QuestionBaseBean.questionStatisticsInfo statisticsInfo = new QuestionBaseBean.questionStatisticsInfo();
                    statisticsInfo.setQuestionStatisticId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getQuestionStatisticId());
                    statisticsInfo.setQuestionId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getQuestionId());
                    statisticsInfo.setRightRatio(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getRightRatio());
                    statisticsInfo.setRightCount(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getRightCount());
                    statisticsInfo.setWrongRatio(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getWrongRatio());
                    statisticsInfo.setWrongCount(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionStatisticsInfo().getWrongCount());
                    questionBaseBean.setQuestionStatisticsInfo(statisticsInfo);


                    QuestionBaseBean.QuestionsAnswerInfo questionsAnswerInfo = new QuestionBaseBean.QuestionsAnswerInfo();
                    questionsAnswerInfo.setQuestionId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getQuestionId());
                    questionsAnswerInfo.setAnswerArray(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getAnswerArray());
                    questionsAnswerInfo.setFormatContent(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getFormatContent());
                    questionsAnswerInfo.setFormatImages(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestionsAnswerInfo().getFormatImages());
                    questionBaseBean.setQuestionsAnswerInfo(questionsAnswerInfo);

                    QuestionBaseBean.userAnswerInfo userAnswerInfo = new QuestionBaseBean.userAnswerInfo();
                    userAnswerInfo.setAnswerDuration(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getAnswerDuration());
                    userAnswerInfo.setIsState(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getIsState());
                    userAnswerInfo.setPaperId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getPaperId());
                    userAnswerInfo.setRealQuestionId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getRealQuestionId());
                    userAnswerInfo.setQuestionNumber(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getQuestionNumber());
                    userAnswerInfo.setQuestionScore(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getQuestionScore());
                    userAnswerInfo.setCateId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getCateId());
                    userAnswerInfo.setUserAnswer(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getUserAnswer());
                    userAnswerInfo.setUserAnswerId(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getUserAnswerInfo().getUserAnswerId());
                    questionBaseBean.setUserAnswerInfo(userAnswerInfo);

                    // A new ArrayList is made per question, so adding to or removing from the
                    // entry's option list leaves the source list unchanged. The option objects
                    // themselves are shared.
                    ArrayList<questioncontentListBean> questioncontentListBeans = new ArrayList<questioncontentListBean>();
                    questioncontentListBeans.addAll(qdata.getQuestionBaseList().get(i).getQuestionList().get(j).getQuestioncontentList());
                    questionBaseBean.setQuestioncontentList(questioncontentListBeans);

                    // This block reads back through questionBaseBean, so the user-answer, answer
                    // and option setters above must run first. An empty user answer marks the
                    // question unanswered and sets neither option position.
                    if (questionBaseBean.getUserAnswerInfo().getUserAnswer().size() == 0) {
                        questionBaseBean.setFinishAnswer(false);
                    } else {
                        questionBaseBean.setFinishAnswer(true);
                        // Uses the same toString comparison as above, now to decide which option
                        // positions to record.
                        if (questionBaseBean.getQuestionsAnswerInfo().getAnswerArray().toString().equals(questionBaseBean.getUserAnswerInfo().getUserAnswer().toString())) {
                            questionBaseBean.setChooseResult(true);//选择正确
                            // Finds the option whose selectKey equals the user's first answer and
                            // stores its 1-based position: keys A, B, C, D with answer [C] give
                            // rightAnswer 3. There is no break, so the last match wins if keys
                            // repeat, and if nothing matches rightAnswer is not set here. Only the
                            // first answer element is checked.
                            for (int k = 0; k < questionBaseBean.getQuestioncontentList().size(); k++) {
                                if (questionBaseBean.getQuestioncontentList().get(k).getSelectKey().equals(questionBaseBean.getUserAnswerInfo().getUserAnswer().get(0))) {
                                    questionBaseBean.setRightAnswer(k + 1);//正确item
                                }
                            }
                        } else {
                            questionBaseBean.setChooseResult(false);//选择错误
                            // One pass records two positions: errorAnswer for the user's first
                            // choice and rightAnswer for the first correct key. With correct [B]
                            // and user [D] over options A to D, errorAnswer is 4 and rightAnswer
                            // is 2. The answer array must be non-empty, because get(0) on an empty
                            // list throws IndexOutOfBoundsException.
                            for (int k = 0; k < questionBaseBean.getQuestioncontentList().size(); k++) {
                                if (questionBaseBean.getQuestioncontentList().get(k).getSelectKey().equals(questionBaseBean.getUserAnswerInfo().getUserAnswer().get(0))) {
                                    questionBaseBean.setErrorAnswer(k + 1);//错误item
                                }
                                if (questionBaseBean.getQuestioncontentList().get(k).getSelectKey().equals(questionBaseBean.getQuestionsAnswerInfo().getAnswerArray().get(0))) {
                                    questionBaseBean.setRightAnswer(k + 1);//正确item
                                }
                            }
                        }
                    }
                    // Every question receives its own new list holding all of qdata's material
                    // entries, not only those for its group or question.
                    ArrayList<QuestionContextListBean> questionContextListBean = new ArrayList<QuestionContextListBean>();//材料内容
                    questionContextListBean.addAll(qdata.getQuestionsContextList());
                    questionBaseBean.setQuestionsContextList(questionContextListBean);
                    // Added only after every field and flag is set, so the returned list holds
                    // complete entries.
                    baseBean.add(questionBaseBean);
                }
            }
            // A new list is returned on each call, and the method writes only to beans it created
            // itself.
            return baseBean;
        }



}
