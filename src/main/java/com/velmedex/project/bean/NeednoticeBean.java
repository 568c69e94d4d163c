package com.velmedex.project.bean;

import java.io.Serializable;

/**
 * One notice: its title and its content, which is HTML.
 */
public class NeednoticeBean implements Serializable {
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
