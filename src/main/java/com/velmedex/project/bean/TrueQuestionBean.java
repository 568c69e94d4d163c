/*
 * Carries one exam paper's details as strings, with plain getters and setters: its id, title,
 * score, difficulty, duration, year and two user counts. Being Serializable, an instance can be
 * written out with Java serialization along with all of its fields.
 */
package com.velmedex.project.bean;

import java.io.Serializable;

public class TrueQuestionBean implements Serializable{
    /**
     * Counts, score, duration and year are all kept as strings, so callers must parse them and
     * handle null or non-numeric text themselves.
     */
    private String ExamUserCount;
    private String UserCount;
    private String PaperId;
    private String PaperTitle;
    private String Score;
    private String DifficultyFactor;
    private String ExamDuration;
    private String ExamYear;

    public String getExamUserCount() {
        return ExamUserCount;
    }

    public void setExamUserCount(String examUserCount) {
        ExamUserCount = examUserCount;
    }

    public String getUserCount() {
        return UserCount;
    }

    public void setUserCount(String userCount) {
        UserCount = userCount;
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
}
