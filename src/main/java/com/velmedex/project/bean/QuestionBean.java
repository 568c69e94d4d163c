/*
 * Holds one paper as a Serializable tree made of paper-level fields, a list of question groups and
 * a list of QuestionContextListBean blocks. Inside this class the simple names
 * QuestionBaseListBean, questionListBean, questionStatisticsInfoBean and QuestionsAnswerInfoBean
 * resolve to the nested classes declared here, which shadow the same-named top-level types. As a
 * result questionBaseList holds QuestionBean.QuestionBaseListBean, not the class from
 * QuestionBaseListBean.java. Each question can also carry a userAnswerInfo with the user's answer,
 * score and state. Accessors read and write fields directly with no copies or checks, and the two
 * lists are also public, so callers can bypass the setters.
 */
package com.velmedex.project.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so the whole tree can be written at once. Java serialization walks every
 * non-transient field, so each list and every element, including those in raw ArrayLists, must
 * itself be serializable at runtime, or writing fails with NotSerializableException.
 */
public class QuestionBean implements Serializable {

    /**
     * Difficulty, score, duration and year are kept as Strings exactly as given, so a caller that
     * compares or sums them has to parse first, and a null or non-numeric value then throws
     * NumberFormatException.
     */
    private String DifficultyFactor;
    private String Score;
    private String AreaId;
    private String ExamDuration;
    private String CateId;
    /**
     * PaperId and RealPaperId are two distinct fields, and each group and question below holds its
     * own copies; nothing in these classes keeps those copies equal to the values here.
     */
    private String PaperId;
    private String ExamYear;
    private String RealPaperId;
    private String PaperTitle;
    /**
     * Resolves to the nested QuestionBaseListBean below, because a member class shadows the
     * top-level class of the same name in this package; assigning an ArrayList of the top-level
     * type here does not compile.
     */
    public ArrayList<QuestionBaseListBean> questionBaseList;
    /**
     * Context blocks of the paper, kept beside the group list rather than inside any question;
     * like questionBaseList it is public, null until set, and shared with the caller rather than
     * copied.
     */
    public ArrayList<QuestionContextListBean> questionsContextList;

    public ArrayList<QuestionBaseListBean> getQuestionBaseList() {
        return questionBaseList;
    }

    public void setQuestionBaseList(ArrayList<QuestionBaseListBean> questionBaseList) {
        this.questionBaseList = questionBaseList;
    }

    public String getPaperId() {
        return PaperId;
    }

    public void setPaperId(String paperId) {
        PaperId = paperId;
    }

    public String getPaperTitle() {
        return PaperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        PaperTitle = paperTitle;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getDifficultyFactor() {
        return DifficultyFactor;
    }

    public void setDifficultyFactor(String difficultyFactor) {
        DifficultyFactor = difficultyFactor;
    }

    public String getExamDuration() {
        return ExamDuration;
    }

    public void setExamDuration(String examDuration) {
        ExamDuration = examDuration;
    }

    public String getExamYear() {
        return ExamYear;
    }

    public void setExamYear(String examYear) {
        ExamYear = examYear;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public String getCateId() {
        return CateId;
    }

    public void setCateId(String cateId) {
        CateId = cateId;
    }

    public String getRealPaperId() {
        return RealPaperId;
    }

    public void setRealPaperId(String realPaperId) {
        RealPaperId = realPaperId;
    }

    public ArrayList<QuestionContextListBean> getQuestionsContextList() {
        return questionsContextList;
    }

    public void setQuestionsContextList(ArrayList<QuestionContextListBean> questionsContextList) {
        this.questionsContextList = questionsContextList;
    }

    /**
     * Serializable counterpart of the top-level QuestionBaseListBean. It has RealPaperId and
     * RealBaseId where that class has RealQuestionBasicId, and the two classes are unrelated
     * types, so values move between them only by copying fields.
     */
    public static class QuestionBaseListBean implements Serializable {

        private String QuestionBasicId;
        /**
         * Quantity stays whatever String was set; it is not derived from questionList.size(), so
         * for a list of four questions it can still read "10".
         */
        private String Quantity;
        private String PaperId;
        private String Title;
        private String Description;
        private String RealPaperId;
        private String RealBaseId;
        /**
         * Public as well as exposed through the accessors, so code can replace or read the list
         * directly; inside this class questionListBean means the nested type declared below.
         */
        public ArrayList<questionListBean> questionList;

        public ArrayList<questionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(ArrayList<questionListBean> questionList) {
            this.questionList = questionList;
        }

        public String getQuestionBasicId() {
            return QuestionBasicId;
        }

        public void setQuestionBasicId(String questionBasicId) {
            QuestionBasicId = questionBasicId;
        }


        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public String getPaperId() {
            return PaperId;
        }

        public void setPaperId(String paperId) {
            PaperId = paperId;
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

        /**
         * Per-question record. It has every field of the top-level questionListBean and adds
         * SpecialId, UserId, isCollect, RealBaseId, RealPaperTitle and userAnswerInfo. Its option
         * list uses the top-level bean.questioncontentListBean rather than a nested option type,
         * so option objects are not shared with the top-level group shape either.
         */
        public static class questionListBean implements Serializable {

            private String AnswerCount;
            private String AnswerErrorCount;
            private String BaseId;
            private String CateId;
            private String ContextQuestionId;
            private String DeductionScore;
            private String DifficultyFactor;
            private String ErrorScore;
            private String ErrorScoreType;
            private String ExamPaperType;
            private String FormatContent;
            /**
             * Raw ArrayList: images come back as Object and need a cast, and when the paper is
             * serialized every element must be serializable too.
             */
            private ArrayList FormatImages;
            private String OrderNumber;
            private String PaperId;
            private String QuestionScore;
            private String QuestionTypeId;
            private String RealBaseId;
            private String RealPaperId;
            private String RealPaperTitle;
            private String SpecialId;
            private String UserId;
            /**
             * isCollect is a String rather than a boolean, so a caller testing it compares text,
             * and null means it was never set; unlike its neighbours its name starts lower-case,
             * and its accessors are getIsCollect and setIsCollect.
             */
            private String isCollect;
            /**
             * QuestionId and RealQuestionId are separate Strings; nothing here derives one from
             * the other, and userAnswerInfo carries a RealQuestionId of its own that is likewise
             * not kept in step.
             */
            private String QuestionId;
            private String RealQuestionId;
            private String RealQuestionBasicId;
            /**
             * Resolves to the nested questionStatisticsInfoBean of this class, the Serializable
             * one, not the type of the same name in the top-level QuestionBaseListBean.
             */
            private questionStatisticsInfoBean questionStatisticsInfo;
            /**
             * The element type is the top-level bean.questioncontentListBean (Serializable), the
             * same type the flattened QuestionBaseBean keeps its options in.
             */
            private ArrayList<com.velmedex.project.bean.questioncontentListBean> questioncontentList;
            /**
             * The nested answer block declared below; it stays null until set, so for a question
             * without an answer block the getter returns null.
             */
            private QuestionsAnswerInfoBean QuestionsAnswerInfo;

            public String getQuestionId() {
                return QuestionId;
            }

            public void setQuestionId(String questionId) {
                QuestionId = questionId;
            }

            public String getRealQuestionId() {
                return RealQuestionId;
            }

            public void setRealQuestionId(String realQuestionId) {
                RealQuestionId = realQuestionId;
            }

            public String getSpecialId() {
                return SpecialId;
            }

            public void setSpecialId(String specialId) {
                SpecialId = specialId;
            }

            public String getIsCollect() {
                return isCollect;
            }

            /**
             * The parameter shares the field's lower-case name, so this. is needed; the other
             * setters here pair a capitalised field with a lower-case parameter and can assign
             * without it.
             */
            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            public String getRealBaseId() {
                return RealBaseId;
            }

            public void setRealBaseId(String realBaseId) {
                RealBaseId = realBaseId;
            }

            public String getBaseId() {
                return BaseId;
            }

            public void setBaseId(String baseId) {
                BaseId = baseId;
            }

            public String getCateId() {
                return CateId;
            }

            public void setCateId(String cateId) {
                CateId = cateId;
            }

            public String getPaperId() {
                return PaperId;
            }

            public void setPaperId(String paperId) {
                PaperId = paperId;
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

            public String getQuestionTypeId() {
                return QuestionTypeId;
            }

            public void setQuestionTypeId(String questionTypeId) {
                QuestionTypeId = questionTypeId;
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

            public ArrayList<com.velmedex.project.bean.questioncontentListBean> getQuestioncontentList() {
                return questioncontentList;
            }

            public void setQuestioncontentList(ArrayList<com.velmedex.project.bean.questioncontentListBean> questioncontentList) {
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

            public void setQuestionsAnswerInfo(QuestionsAnswerInfoBean questionsAnswerInfo) {
                QuestionsAnswerInfo = questionsAnswerInfo;
            }

            /**
             * Field and nested type share the name userAnswerInfo; Java tells them apart by
             * context, so the declared type here is the nested class and the bare name in
             * expressions is the field. It is null until setUserAnswerInfo is called.
             */
            private userAnswerInfo userAnswerInfo;

            /**
             * The return type spells out the full path to the nested class; the simple name would
             * resolve to the same type, since a type position never refers to the field.
             */
            public QuestionBean.QuestionBaseListBean.questionListBean.userAnswerInfo getUserAnswerInfo() {
                return userAnswerInfo;
            }

            public void setUserAnswerInfo(QuestionBean.QuestionBaseListBean.questionListBean.userAnswerInfo userAnswerInfo) {
                this.userAnswerInfo = userAnswerInfo;
            }

            /**
             * Serializable twin of the top-level answer block with the same four fields; the two
             * types are distinct, so an instance built for one shape has to be copied into the
             * other.
             */
            public static class QuestionsAnswerInfoBean implements Serializable {

                private String QuestionId;
                private String FormatContent;
                private ArrayList FormatImages;
                /**
                 * Raw list of answers; being untyped, its elements are returned as Object, and for
                 * serialization each one must be serializable too.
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

                public void setQuestionId(String questionId) {
                    QuestionId = questionId;
                }

                public String getFormatContent() {
                    return FormatContent;
                }

                public void setFormatContent(String formatContent) {
                    FormatContent = formatContent;
                }

                public ArrayList getAnswerArray() {
                    return AnswerArray;
                }

                public void setAnswerArray(ArrayList answerArray) {
                    AnswerArray = answerArray;
                }

            }


            /**
             * Statistics for the question as four independent Strings; setting a count does not
             * update the matching ratio, so they agree only if the code filling them makes them
             * agree.
             */
            public static class questionStatisticsInfoBean implements Serializable {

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

            /**
             * One user's answer record for the question, separate from the answer block. PaperId,
             * RealQuestionId, CateId and QuestionScore repeat fields the enclosing question also
             * has, and nothing here keeps the two sets equal.
             */
            public static class userAnswerInfo implements Serializable {
                private String PaperId;
                private String RealQuestionId;
                private String QuestionNumber;
                private String QuestionScore;
                private String CateId;
                private String UserAnswerId;
                /**
                 * UserAnswer is a raw ArrayList, so the user's answer entries are untyped Objects
                 * and a caller must cast them; null until set.
                 */
                private ArrayList UserAnswer;
                /**
                 * IsState and AnswerDuration are plain Strings; this class neither defines nor
                 * checks their allowed values.
                 */
                private String IsState;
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

                public ArrayList getUserAnswer() {
                    return UserAnswer;
                }

                public void setUserAnswer(ArrayList userAnswer) {
                    UserAnswer = userAnswer;
                }


                public String getUserAnswerId() {
                    return UserAnswerId;
                }

                public void setUserAnswerId(String userAnswerId) {
                    UserAnswerId = userAnswerId;
                }

                public String getAnswerDuration() {
                    return AnswerDuration;
                }

                public void setAnswerDuration(String answerDuration) {
                    AnswerDuration = answerDuration;
                }

                public String getIsState() {
                    return IsState;
                }

                public void setIsState(String isState) {
                    IsState = isState;
                }
            }

            /**
             * One option of a question, given as a key and its text. This type does not declare
             * Serializable and is no longer the element type of questioncontentList, which holds
             * the top-level bean.questioncontentListBean instead.
             */
            public static class questioncontentListBean {

                private String SelectKey;
                private String SelectValue;

                public String getSelectKey() {
                    return SelectKey;
                }

                public void setSelectKey(String selectKey) {
                    SelectKey = selectKey;
                }

                public String getSelectValue() {
                    return SelectValue;
                }

                public void setSelectValue(String selectValue) {
                    SelectValue = selectValue;
                }
            }

        }
    }


}
