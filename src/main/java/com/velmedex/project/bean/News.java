package com.velmedex.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of news entries for the essay home screen's list. Nothing fills it yet; the keys are the
 * plain ones a news list would carry (data, and a Title per entry).
 */
public class News implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One news entry; only its title is shown.
     */
    public static class DataBean implements Serializable {
        private String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
