package com.velmedex.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the practice history or exam results: the papers (data) and, in pageinfo, how many
 * answers were given and how many of them were right. All counts are Strings as received.
 */
public class HistoryBean implements Serializable {
    private List<Data> data;
    private PageinfoBean pageinfo;

    /**
     * Null when the server sent no list.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageinfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    /**
     * Totals over the whole history: answers given and right answers.
     */
    public static class PageinfoBean implements Serializable {
        private String AnswerCount;
        private String CorrectCount;

        public String getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(String answerCount) {
            AnswerCount = answerCount;
        }

        public String getCorrectCount() {
            return CorrectCount;
        }

        public void setCorrectCount(String correctCount) {
            CorrectCount = correctCount;
        }
    }

    /**
     * One paper the user worked on. Dates are unix seconds ("0" UpdateDate = never updated),
     * ExpireDate is the time spent in seconds, ExamPaperType is "1".."4" and PaperSorce the score.
     */
    public static class Data implements Serializable {
        private String PaperId;
        private String PaperTitle;
        private String UpdateDate;
        private String CreateDate;
        private String QuestionsCount;
        private String ExpireDate;
        private String AnswerCount;
        private String ExamPaperType;
        private String PaperSorce;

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

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String updateDate) {
            UpdateDate = updateDate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getQuestionsCount() {
            return QuestionsCount;
        }

        public void setQuestionsCount(String questionsCount) {
            QuestionsCount = questionsCount;
        }

        public String getExpireDate() {
            return ExpireDate;
        }

        public void setExpireDate(String expireDate) {
            ExpireDate = expireDate;
        }

        public String getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(String answerCount) {
            AnswerCount = answerCount;
        }

        public String getExamPaperType() {
            return ExamPaperType;
        }

        public void setExamPaperType(String examPaperType) {
            ExamPaperType = examPaperType;
        }

        public String getPaperSorce() {
            return PaperSorce;
        }

        public void setPaperSorce(String paperSorce) {
            PaperSorce = paperSorce;
        }
    }
}
