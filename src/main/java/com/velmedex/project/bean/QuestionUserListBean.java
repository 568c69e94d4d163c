/*
 * Holds one node of a nested list of question sections: an id, title, level, parent id and two
 * count strings, with child nodes of the same type kept in QuestionUserList. As a Tree it answers
 * from these fields: getLevel parses the level string, getChilds hands back the child list, and
 * isExpand reports the open flag that setOpen changes. The other flags record the node's own and
 * its parent's last-child position and the parent's expansion. They are only stored here, for
 * callers to set and read.
 */
package com.velmedex.project.bean;

import com.velmedex.project.treerecyclerview.Tree;

import java.util.ArrayList;
import java.util.List;

public class QuestionUserListBean implements Tree{
    private String RealCount;
    private String TotalQuestions;
    private String SpecialTitle;
    private String SpecialId;
    private String SpecialLevel;
    private String ParentId;
    private boolean isOpen;
    private boolean isLastIndex;

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isLastIndex() {
        return isLastIndex;
    }

    public void setLastIndex(boolean lastIndex) {
        isLastIndex = lastIndex;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getSpecialId() {
        return SpecialId;
    }

    public void setSpecialId(String specialId) {
        SpecialId = specialId;
    }

    public String getSpecialTitle() {
        return SpecialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        SpecialTitle = specialTitle;
    }

    public String getSpecialLevel() {
        return SpecialLevel;
    }

    public void setSpecialLevel(String specialLevel) {
        SpecialLevel = specialLevel;
    }


    public String getRealCount() {
        return RealCount;
    }

    public void setRealCount(String realCount) {
        RealCount = realCount;
    }

    public String getTotalQuestions() {
        return TotalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        TotalQuestions = totalQuestions;
    }



    /**
     * Parses SpecialLevel on every call, so the level must already be set to a decimal integer
     * string; null or other text throws NumberFormatException.
     */
    public int getLevel() {
        return Integer.valueOf(SpecialLevel);
    }

    /**
     * Returns the same list object as getQuestionUserList, or null if no list was ever set.
     */
    public List getChilds() {
        return QuestionUserList;
    }

    /**
     * Final and backed by isOpen, so subclasses cannot change how expansion is reported; setOpen
     * is the only way to change it.
     */
    @Override
    public final boolean isExpand() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isParendIsExpand() {
        return parendIsExpand;
    }

    public void setParendIsExpand(boolean parendIsExpand) {
        this.parendIsExpand = parendIsExpand;
    }

    private boolean parendIsExpand;

    public boolean isParendLastIndex() {
        return isParendLastIndex;
    }

    public void setParendLastIndex(boolean parendLastIndex) {
        isParendLastIndex = parendLastIndex;
    }

    private boolean isParendLastIndex;

    public ArrayList<QuestionUserListBean> getQuestionUserList() {
        return QuestionUserList;
    }

    public void setQuestionUserList(ArrayList<QuestionUserListBean> questionUserList) {
        QuestionUserList = questionUserList;
    }

    private ArrayList<QuestionUserListBean> QuestionUserList;
}
