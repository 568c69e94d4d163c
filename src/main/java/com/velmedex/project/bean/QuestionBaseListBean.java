/*
 * Holds one group of questions as nested plain data holders. The group carries its ids, quantity,
 * title and description plus a list of questionListBean, and each question carries its options as
 * questioncontentListBean, one questionStatisticsInfoBean and one QuestionsAnswerInfoBean. Every
 * accessor reads or writes one field directly, with no copying, checking or defaulting, so unset
 * fields stay null and lists are shared with whoever set them. Counts, scores and ratios are all
 * kept as String, which leaves any parsing to the caller. None of these types implements
 * Serializable, unlike the like-named nested types inside QuestionBean, which are separate
 * classes.
 */
package com.velmedex.project.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Group-level record. PaperId here and the PaperId on each question are separate fields, and
 * nothing in this class copies one into the other or checks that they match.
 */
public class QuestionBaseListBean {
    /**
     * The questions of the group. getQuestionList hands back this same list object and
     * setQuestionList keeps the caller's list, so changes made through either reference show up in
     * the bean; the field is null until set.
     */
    private List<questionListBean> questionList;
    private String QuestionBasicId;
    private String RealQuestionBasicId;
    /**
     * Kept as a String and never compared with questionList here, so a group whose Quantity is "5"
     * and whose list holds three questions keeps both values as set; any arithmetic needs a parse,
     * which throws NumberFormatException on null or non-numeric text.
     */
    private String Quantity;
    private String PaperId;
    private String Title;
    private String Description;

    public List<questionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<questionListBean> questionList) {
        this.questionList = questionList;
    }

    public String getQuestionBasicId() {
        return QuestionBasicId;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field would stay unchanged.
     */
    public void setQuestionBasicId(String QuestionBasicId) {
        this.QuestionBasicId = QuestionBasicId;
    }

    public String getRealQuestionBasicId() {
        return RealQuestionBasicId;
    }

    public void setRealQuestionBasicId(String realQuestionBasicId) {
        // The parameter differs from the field in case only, so the bare assignment already
        // targets the field; renaming the parameter to match the field would require adding this.
        RealQuestionBasicId = realQuestionBasicId;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public String getPaperId() {
        return PaperId;
    }

    public void setPaperId(String PaperId) {
        this.PaperId = PaperId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * One question of the group. This nested type is unrelated to
     * QuestionBean.QuestionBaseListBean.questionListBean, which has extra fields and implements
     * Serializable, so a value of one cannot be assigned to the other; moving data between them
     * means copying field by field.
     */
    public static class questionListBean {
        /**
         * Answer options of the question as key and value pairs of the nested
         * questioncontentListBean below; null until set, and shared with the caller rather than
         * copied.
         */
        private List<questioncontentListBean> questioncontentList;
        private questionStatisticsInfoBean questionStatisticsInfo;
        private QuestionsAnswerInfoBean QuestionsAnswerInfo;
        private String questionId;
        private String RealQuestionId;
        private String ExamPaperType;
        /**
         * AnswerCount and AnswerErrorCount are independent Strings; nothing here derives the error
         * count from the total or keeps one at or below the other.
         */
        private String AnswerCount;
        private String BaseId;
        private String CateId;
        private String PaperId;
        private String RealPaperId;
        private String RealQuestionBasicId;
        private String OrderNumber;
        private String QuestionTypeId;
        private String DifficultyFactor;
        private String FormatContent;
        /**
         * Raw ArrayList: the element type is not fixed, so values come back as Object and the
         * caller must cast them, with a ClassCastException at the point of use if the list holds
         * something else.
         */
        private ArrayList FormatImages;
        private String QuestionScore;
        /**
         * ErrorScoreType, ErrorScore and DeductionScore are stored side by side with no rule in
         * this class linking them; any scoring that combines them, with QuestionScore too, happens
         * in the caller.
         */
        private String ErrorScoreType;
        private String ErrorScore;
        private String DeductionScore;
        private String ContextQuestionId;
        private String AnswerErrorCount;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getRealQuestionId() {
            return RealQuestionId;
        }

        public void setRealQuestionId(String realQuestionId) {
            RealQuestionId = realQuestionId;
        }

        public String getBaseId() {
            return BaseId;
        }

        public void setBaseId(String BaseId) {
            this.BaseId = BaseId;
        }

        public String getCateId() {
            return CateId;
        }

        public void setCateId(String CateId) {
            this.CateId = CateId;
        }

        public String getPaperId() {
            return PaperId;
        }

        public void setPaperId(String PaperId) {
            this.PaperId = PaperId;
        }

        public String getFormatContent() {
            return FormatContent;
        }

        public void setFormatContent(String FormatContent) {
            this.FormatContent = FormatContent;
        }

        public ArrayList getFormatImages() {
            return FormatImages;
        }

        public void setFormatImages(ArrayList FormatImages) {
            this.FormatImages = FormatImages;
        }

        public String getExamPaperType() {
            return ExamPaperType;
        }

        public void setExamPaperType(String ExamPaperType) {
            this.ExamPaperType = ExamPaperType;
        }

        public String getQuestionScore() {
            return QuestionScore;
        }

        public void setQuestionScore(String QuestionScore) {
            this.QuestionScore = QuestionScore;
        }

        public String getErrorScore() {
            return ErrorScore;
        }

        public void setErrorScore(String ErrorScore) {
            this.ErrorScore = ErrorScore;
        }

        public String getErrorScoreType() {
            return ErrorScoreType;
        }

        public void setErrorScoreType(String ErrorScoreType) {
            this.ErrorScoreType = ErrorScoreType;
        }

        public String getDeductionScore() {
            return DeductionScore;
        }

        public void setDeductionScore(String DeductionScore) {
            this.DeductionScore = DeductionScore;
        }

        public String getDifficultyFactor() {
            return DifficultyFactor;
        }

        public void setDifficultyFactor(String DifficultyFactor) {
            this.DifficultyFactor = DifficultyFactor;
        }

        public String getContextQuestionId() {
            return ContextQuestionId;
        }

        public void setContextQuestionId(String ContextQuestionId) {
            this.ContextQuestionId = ContextQuestionId;
        }

        public String getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(String AnswerCount) {
            this.AnswerCount = AnswerCount;
        }

        public String getAnswerErrorCount() {
            return AnswerErrorCount;
        }

        public void setAnswerErrorCount(String AnswerErrorCount) {
            this.AnswerErrorCount = AnswerErrorCount;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public String getQuestionTypeId() {
            return QuestionTypeId;
        }

        public void setQuestionTypeId(String QuestionTypeId) {
            this.QuestionTypeId = QuestionTypeId;
        }

        public String getRealPaperId() {
            return RealPaperId;
        }

        public void setRealPaperId(String realPaperId) {
            RealPaperId = realPaperId;
        }

        public String getRealQuestionBasicId() {
            return RealQuestionBasicId;
        }

        public void setRealQuestionBasicId(String realQuestionBasicId) {
            RealQuestionBasicId = realQuestionBasicId;
        }

        public List<questioncontentListBean> getQuestioncontentList() {
            return questioncontentList;
        }

        public void setQuestioncontentList(List<questioncontentListBean> questioncontentList) {
            this.questioncontentList = questioncontentList;
        }

        public questionStatisticsInfoBean getQuestionStatisticsInfo() {
            return questionStatisticsInfo;
        }

        public void setQuestionStatisticsInfo(questionStatisticsInfoBean questionStatisticsInfo) {
            this.questionStatisticsInfo = questionStatisticsInfo;
        }


        public QuestionsAnswerInfoBean getQuestionsAnswerInfo() {
            return QuestionsAnswerInfo;
        }

        public void setQuestionsAnswerInfo(QuestionsAnswerInfoBean QuestionsAnswerInfo) {
            this.QuestionsAnswerInfo = QuestionsAnswerInfo;
        }

        /**
         * Answer block of the question, with its own QuestionId that nothing here sets from the
         * enclosing question's questionId or compares with it.
         */
        public static class QuestionsAnswerInfoBean {
            private String QuestionId;
            private String FormatContent;
            private ArrayList FormatImages;
            /**
             * Raw ArrayList like FormatImages, so answer entries reach the caller as Objects and
             * need a cast before use.
             */
            private ArrayList AnswerArray;

            public ArrayList getFormatImages() {
                return FormatImages;
            }

            public void setFormatImages(ArrayList FormatImages) {
                this.FormatImages = FormatImages;
            }

            public String getQuestionId() {
                return QuestionId;
            }

            public void setQuestionId(String QuestionId) {
                this.QuestionId = QuestionId;
            }

            public String getFormatContent() {
                return FormatContent;
            }

            public void setFormatContent(String FormatContent) {
                this.FormatContent = FormatContent;
            }

            public ArrayList getAnswerArray() {
                return AnswerArray;
            }

            public void setAnswerArray(ArrayList AnswerArray) {
                this.AnswerArray = AnswerArray;
            }

        }

        /**
         * One option, a SelectKey paired with its SelectValue; neither is checked, so duplicate or
         * null keys are kept as given.
         */
        public static class questioncontentListBean {
            private String SelectKey;
            private String SelectValue;

            public String getSelectKey() {
                return SelectKey;
            }

            public void setSelectKey(String SelectKey) {
                this.SelectKey = SelectKey;
            }

            public String getSelectValue() {
                return SelectValue;
            }

            public void setSelectValue(String SelectValue) {
                this.SelectValue = SelectValue;
            }
        }

        /**
         * Per-question statistics. The right and wrong counts and ratios are four separate
         * Strings, so setting a count does not recompute a ratio, and the values agree only if
         * whoever fills them makes them agree.
         */
        public static class questionStatisticsInfoBean {
            private String QuestionStatisticId;
            private String QuestionId;
            private String RightRatio;
            private String RightCount;
            private String WrongRatio;
            private String WrongCount;

            public String getQuestionStatisticId() {
                return QuestionStatisticId;
            }

            public void setQuestionStatisticId(String QuestionStatisticId) {
                this.QuestionStatisticId = QuestionStatisticId;
            }

            public String getQuestionId() {
                return QuestionId;
            }

            public void setQuestionId(String QuestionId) {
                this.QuestionId = QuestionId;
            }

            public String getRightRatio() {
                return RightRatio;
            }

            public void setRightRatio(String RightRatio) {
                this.RightRatio = RightRatio;
            }

            public String getRightCount() {
                return RightCount;
            }

            public void setRightCount(String RightCount) {
                this.RightCount = RightCount;
            }

            public String getWrongRatio() {
                return WrongRatio;
            }

            public void setWrongRatio(String WrongRatio) {
                this.WrongRatio = WrongRatio;
            }

            public String getWrongCount() {
                return WrongCount;
            }

            public void setWrongCount(String WrongCount) {
                this.WrongCount = WrongCount;
            }
        }
    }
}
