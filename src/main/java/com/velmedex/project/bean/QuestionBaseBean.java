/*
 * Every method only stores or returns a field, except setRightList and setResultList, which put a
 * new empty list in place of a null argument. Server values, counts and scores included, are
 * Strings, so callers parse them before any arithmetic and get null for any that were never set.
 * The three nested types hold the per-question statistics, the reference answer and the user's
 * recorded answer, each reached through one field of the outer bean, and each repeats some outer
 * key names as separate values.
 */
package com.velmedex.project.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question flattened out of a paper: the header fields of its question group are copied onto
 * every question of that group, next to the question's own fields, its options, its statistics,
 * its reference answer and what the user answered. The answer state kept while the user works
 * through the paper (finished, right or wrong, the picked and the right option positions, the time
 * spent) lives here as well. It is Serializable, with its nested types, because single questions
 * are handed to fragments through their arguments.
 */
public class QuestionBaseBean implements Serializable {
    /**
     * Each of these Strings holds a server value as text, numeric ones such as QuestionScore and
     * AnswerCount included; a null means it was never set, and a QuestionScore of "2" must be
     * parsed to 2 by the caller before it is added to any total.
     */
    private String QuestionBaseId;
    private String PaperId;
    private String Quantity;
    private String Title;
    private String Description;
    private String RealPaperId;
    private String RealBaseId;
    private String QuestionId;
    private String CateId;
    private String BaseId;
    private String UserId;
    private String RealQuestionId;
    private String OrderNumber;
    private String RealPaperTitle;
    private String FormatContent;
    private String ExamPaperType;
    private String QuestionScore;
    private String ErrorScore;
    private String ErrorScoreType;
    private String DeductionScore;
    private String DifficultyFactor;
    private String ContextQuestionId;
    private String AnswerCount;
    private String AnswerErrorCount;
    private String QuestionTypeId;
    private String SpecialId;
    /**
     * Raw list of image URLs of the question text, as received.
     */
    private ArrayList FormatImages;
    /**
     * Starts false, the default for a boolean field, and changes only through setCollect.
     */
    private boolean collect;
    /**
     * This field has the same simple name as its nested type; in an expression the name means the
     * field, so code in this class reaches the type by writing
     * QuestionBaseBean.questionStatisticsInfo, as the accessors do.
     */
    private questionStatisticsInfo questionStatisticsInfo;
    /**
     * Same naming as the field above: QuestionsAnswerInfo shares its type's name, and it stays
     * null until setQuestionsAnswerInfo is called.
     */
    private QuestionsAnswerInfo QuestionsAnswerInfo;
    /**
     * Null until set; callers check getUserAnswerInfo for null before calling getUserAnswer, since
     * no accessor here supplies an empty record.
     */
    private userAnswerInfo userAnswerInfo;
    /**
     * Serializing the bean writes every element of both lists, so questioncontentListBean and
     * QuestionContextListBean must implement Serializable, as the nested types here do; a list
     * left null is written as null.
     */
    private ArrayList<questioncontentListBean> questioncontentList;
    private ArrayList<QuestionContextListBean> questionsContextList;

    /**
     * Whether the user has answered this question.
     */
    private boolean finishAnswer;
    /**
     * Whether the answer given was right.
     */
    private boolean chooseResult;
    /**
     * 1-based position of the right option and of the wrongly picked option; 0 means unset.
     */
    private int rightAnswer;
    /**
     * Example of the 1-based rule: with four options and the second one right, rightAnswer is 2,
     * and a pick of the fourth sets errorAnswer to 4; a 0 in either field means it was never set.
     */
    private int errorAnswer;
    /**
     * Seconds spent on this question.
     */
    private int questiontime;
    /**
     * 1-based positions of the right options and of the options the user picked. Both start out
     * empty, never null, so callers can add to them right after construction.
     */
    private ArrayList<Integer> rightList = new ArrayList<Integer>();
    /**
     * With the first and third options right and the first and second picked, rightList holds 1, 3
     * and resultList holds 1, 2; nothing in this class compares the two, so any marking is done by
     * the caller.
     */
    private ArrayList<Integer> resultList = new ArrayList<Integer>();

    public String getQuestionBaseId() {
        return QuestionBaseId;
    }

    public void setQuestionBaseId(String questionBaseId) {
        QuestionBaseId = questionBaseId;
    }

    public String getPaperId() {
        return PaperId;
    }

    public void setPaperId(String paperId) {
        PaperId = paperId;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRealPaperId() {
        return RealPaperId;
    }

    public void setRealPaperId(String realPaperId) {
        RealPaperId = realPaperId;
    }

    public String getRealBaseId() {
        return RealBaseId;
    }

    public void setRealBaseId(String realBaseId) {
        RealBaseId = realBaseId;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getCateId() {
        return CateId;
    }

    public void setCateId(String cateId) {
        CateId = cateId;
    }

    public String getBaseId() {
        return BaseId;
    }

    public void setBaseId(String baseId) {
        BaseId = baseId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getRealQuestionId() {
        return RealQuestionId;
    }

    public void setRealQuestionId(String realQuestionId) {
        RealQuestionId = realQuestionId;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getRealPaperTitle() {
        return RealPaperTitle;
    }

    public void setRealPaperTitle(String realPaperTitle) {
        RealPaperTitle = realPaperTitle;
    }

    public String getFormatContent() {
        return FormatContent;
    }

    public void setFormatContent(String formatContent) {
        FormatContent = formatContent;
    }

    public String getExamPaperType() {
        return ExamPaperType;
    }

    public void setExamPaperType(String examPaperType) {
        ExamPaperType = examPaperType;
    }

    public String getQuestionScore() {
        return QuestionScore;
    }

    public void setQuestionScore(String questionScore) {
        QuestionScore = questionScore;
    }

    public String getErrorScore() {
        return ErrorScore;
    }

    public void setErrorScore(String errorScore) {
        ErrorScore = errorScore;
    }

    public String getErrorScoreType() {
        return ErrorScoreType;
    }

    public void setErrorScoreType(String errorScoreType) {
        ErrorScoreType = errorScoreType;
    }

    public String getDeductionScore() {
        return DeductionScore;
    }

    public void setDeductionScore(String deductionScore) {
        DeductionScore = deductionScore;
    }

    public String getDifficultyFactor() {
        return DifficultyFactor;
    }

    public void setDifficultyFactor(String difficultyFactor) {
        DifficultyFactor = difficultyFactor;
    }

    public String getContextQuestionId() {
        return ContextQuestionId;
    }

    public void setContextQuestionId(String contextQuestionId) {
        ContextQuestionId = contextQuestionId;
    }

    public String getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(String answerCount) {
        AnswerCount = answerCount;
    }

    public String getAnswerErrorCount() {
        return AnswerErrorCount;
    }

    public void setAnswerErrorCount(String answerErrorCount) {
        AnswerErrorCount = answerErrorCount;
    }

    public String getQuestionTypeId() {
        return QuestionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        QuestionTypeId = questionTypeId;
    }

    public String getSpecialId() {
        return SpecialId;
    }

    public void setSpecialId(String specialId) {
        SpecialId = specialId;
    }

    public ArrayList getFormatImages() {
        // Elements come back typed as Object, so callers cast them or call toString on each, the
        // way PicAdapter turns them into URLs.
        return FormatImages;
    }

    public void setFormatImages(ArrayList formatImages) {
        // Keeps the given reference, null included; a PicAdapter handed a null list shows no rows,
        // so null and empty look the same on screen.
        FormatImages = formatImages;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public QuestionBaseBean.questionStatisticsInfo getQuestionStatisticsInfo() {
        return questionStatisticsInfo;
    }

    public void setQuestionStatisticsInfo(QuestionBaseBean.questionStatisticsInfo questionStatisticsInfo) {
        this.questionStatisticsInfo = questionStatisticsInfo;
    }

    public QuestionBaseBean.QuestionsAnswerInfo getQuestionsAnswerInfo() {
        return QuestionsAnswerInfo;
    }

    public void setQuestionsAnswerInfo(QuestionBaseBean.QuestionsAnswerInfo questionsAnswerInfo) {
        QuestionsAnswerInfo = questionsAnswerInfo;
    }

    /**
     * The field and its type share the name userAnswerInfo, so the type is named by its qualified
     * nested path.
     */
    public QuestionBaseBean.userAnswerInfo getUserAnswerInfo() {
        return userAnswerInfo;
    }

    public void setUserAnswerInfo(QuestionBaseBean.userAnswerInfo userAnswerInfo) {
        this.userAnswerInfo = userAnswerInfo;
    }

    public ArrayList<questioncontentListBean> getQuestioncontentList() {
        return questioncontentList;
    }

    public void setQuestioncontentList(ArrayList<questioncontentListBean> questioncontentList) {
        this.questioncontentList = questioncontentList;
    }

    public ArrayList<QuestionContextListBean> getQuestionsContextList() {
        return questionsContextList;
    }

    public void setQuestionsContextList(ArrayList<QuestionContextListBean> questionsContextList) {
        this.questionsContextList = questionsContextList;
    }

    public boolean isFinishAnswer() {
        return finishAnswer;
    }

    public void setFinishAnswer(boolean finishAnswer) {
        // finishAnswer and chooseResult are set separately and neither setter touches the other,
        // so clearing an answer means resetting both, plus rightAnswer, errorAnswer and
        // resultList.
        this.finishAnswer = finishAnswer;
    }

    public boolean isChooseResult() {
        return chooseResult;
    }

    public void setChooseResult(boolean chooseResult) {
        this.chooseResult = chooseResult;
    }

    public int getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(int rightAnswer) {
        // Stored as given, with no check against the number of options; only 0 is reserved, as the
        // unset marker.
        this.rightAnswer = rightAnswer;
    }

    public int getErrorAnswer() {
        return errorAnswer;
    }

    public void setErrorAnswer(int errorAnswer) {
        this.errorAnswer = errorAnswer;
    }

    public int getQuestiontime() {
        return questiontime;
    }

    public void setQuestiontime(int questiontime) {
        // Whole seconds as an int, stored as given with no range enforced; a minute and a half is
        // 90.
        this.questiontime = questiontime;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Integer> getRightList() {
        // Because the live list is returned, getRightList().add(2) records the second option as
        // right with no setter call, and the change travels with the bean when it is serialized.
        return rightList;
    }

    public void setRightList(ArrayList<Integer> rightList) {
        // A null argument becomes a new empty list, which keeps the field non-null across this
        // setter; any other list is kept by reference, so later changes the caller makes to it
        // show up here.
        this.rightList = rightList == null ? new ArrayList<Integer>() : rightList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Integer> getResultList() {
        // The same live-list rule as getRightList: getResultList().add(3) records a pick of the
        // third option directly, and clear() empties the picks in place.
        return resultList;
    }

    public void setResultList(ArrayList<Integer> resultList) {
        // Same null rule as setRightList, so setResultList(null) clears the picks by installing a
        // fresh empty list rather than leaving a null field.
        this.resultList = resultList == null ? new ArrayList<Integer>() : resultList;
    }

    /**
     * How many users answered this question right and wrong. All values are Strings.
     */
    public static class questionStatisticsInfo implements Serializable {
        /**
         * Ratios and counts are separate Strings as sent; nothing here derives one from the other,
         * so with RightCount "3" and WrongCount "1" the ratios still come only from the server.
         */
        private String QuestionStatisticId;
        private String QuestionId;
        private String RightRatio;
        private String RightCount;
        private String WrongRatio;
        private String WrongCount;

        public String getQuestionStatisticId() {
            return QuestionStatisticId;
        }

        public void setQuestionStatisticId(String questionStatisticId) {
            QuestionStatisticId = questionStatisticId;
        }

        public String getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(String questionId) {
            QuestionId = questionId;
        }

        public String getRightRatio() {
            return RightRatio;
        }

        public void setRightRatio(String rightRatio) {
            RightRatio = rightRatio;
        }

        public String getRightCount() {
            return RightCount;
        }

        public void setRightCount(String rightCount) {
            RightCount = rightCount;
        }

        public String getWrongRatio() {
            return WrongRatio;
        }

        public void setWrongRatio(String wrongRatio) {
            WrongRatio = wrongRatio;
        }

        public String getWrongCount() {
            return WrongCount;
        }

        public void setWrongCount(String wrongCount) {
            WrongCount = wrongCount;
        }
    }

    /**
     * The reference answer: the right option keys (AnswerArray, raw list) or, for subjective
     * questions, the answer text and images.
     */
    public static class QuestionsAnswerInfo implements Serializable {
        /**
         * QuestionId here is its own copy, separate from the outer bean's QuestionId; nothing
         * keeps the two equal.
         */
        private String QuestionId;
        private String FormatContent;
        private ArrayList FormatImages;
        /**
         * AnswerArray is raw like FormatImages, so each element is read as Object; its keys are a
         * separate value from the 1-based positions in rightList, and nothing in this class
         * converts between them.
         */
        private ArrayList AnswerArray;

        public String getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(String questionId) {
            QuestionId = questionId;
        }

        public String getFormatContent() {
            return FormatContent;
        }

        public void setFormatContent(String formatContent) {
            FormatContent = formatContent;
        }

        public ArrayList getFormatImages() {
            return FormatImages;
        }

        public void setFormatImages(ArrayList formatImages) {
            FormatImages = formatImages;
        }

        public ArrayList getAnswerArray() {
            return AnswerArray;
        }

        public void setAnswerArray(ArrayList answerArray) {
            AnswerArray = answerArray;
        }
    }

    /**
     * What the user answered for this question; UserAnswer is a raw list of the chosen keys.
     */
    public static class userAnswerInfo implements Serializable {
        /**
         * PaperId, RealQuestionId, QuestionScore and CateId repeat outer key names but are
         * separate fields, so the outer bean and the answer record can hold different values.
         */
        private String PaperId;
        private String RealQuestionId;
        private String QuestionNumber;
        private String QuestionScore;
        private String CateId;
        private String UserAnswerId;
        /**
         * Raw list of the chosen keys; like AnswerArray, its elements come back as Object.
         */
        private ArrayList UserAnswer;
        private String IsState;
        /**
         * AnswerDuration is a String, while the outer questiontime is an int; no method here
         * converts one into the other.
         */
        private String AnswerDuration;

        public String getPaperId() {
            return PaperId;
        }

        public void setPaperId(String paperId) {
            PaperId = paperId;
        }

        public String getRealQuestionId() {
            return RealQuestionId;
        }

        public void setRealQuestionId(String realQuestionId) {
            RealQuestionId = realQuestionId;
        }

        public String getQuestionNumber() {
            return QuestionNumber;
        }

        public void setQuestionNumber(String questionNumber) {
            QuestionNumber = questionNumber;
        }

        public String getQuestionScore() {
            return QuestionScore;
        }

        public void setQuestionScore(String questionScore) {
            QuestionScore = questionScore;
        }

        public String getCateId() {
            return CateId;
        }

        public void setCateId(String cateId) {
            CateId = cateId;
        }

        public String getUserAnswerId() {
            return UserAnswerId;
        }

        public void setUserAnswerId(String userAnswerId) {
            UserAnswerId = userAnswerId;
        }

        public ArrayList getUserAnswer() {
            return UserAnswer;
        }

        public void setUserAnswer(ArrayList userAnswer) {
            UserAnswer = userAnswer;
        }

        public String getIsState() {
            return IsState;
        }

        public void setIsState(String isState) {
            IsState = isState;
        }

        public String getAnswerDuration() {
            return AnswerDuration;
        }

        public void setAnswerDuration(String answerDuration) {
            AnswerDuration = answerDuration;
        }
    }
}
