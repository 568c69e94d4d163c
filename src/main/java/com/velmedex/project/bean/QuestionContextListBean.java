/*
 * Holds one context block of a paper, made of an id, a title, formatted content and a raw list of
 * images; QuestionBean keeps these in questionsContextList.
 */
package com.velmedex.project.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionContextListBean implements Serializable {

    private String ContextId;
    private String ContextTitle;
    private String FormatContent;
    /**
     * Raw ArrayList, so images come back as Object; when the enclosing QuestionBean is serialized,
     * each element must be serializable.
     */
    private ArrayList FormatImages;


    public String getContextId() {
        return ContextId;
    }

    public void setContextId(String contextId) {
        ContextId = contextId;
    }

    public String getContextTitle() {
        return ContextTitle;
    }

    public void setContextTitle(String contextTitle) {
        ContextTitle = contextTitle;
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
}
