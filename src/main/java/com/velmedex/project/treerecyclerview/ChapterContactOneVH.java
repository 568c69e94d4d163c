/*
 * Row holder that looks up six child views of itemView by id once, in the constructor, and keeps
 * them in public fields for binding code to set directly. Unlike the Two and Three holders, it has
 * no chapterLineT.
 */
package com.velmedex.project.treerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmedex.project.R;

public class ChapterContactOneVH extends RecyclerView.ViewHolder {

    public ImageView chapterIv;
    public TextView chapterTitle;
    public TextView chapterRate;
    public TextView chapterAnswer;
    public ImageView chapterEdit;
    public View chapterLineB;

    public ChapterContactOneVH(View itemView) {
        super(itemView);
        initView();
    }


    /**
     * findViewById returns null for an id that is absent from the inflated layout, so the matching
     * field stays null.
     */
    private void initView() {
        chapterIv = itemView.findViewById(R.id.chapter_iv);
        chapterTitle = itemView.findViewById(R.id.chapter_title);

        chapterRate = itemView.findViewById(R.id.chapter_rate);
        chapterAnswer = itemView.findViewById(R.id.chapter_answer);
        chapterEdit = itemView.findViewById(R.id.chapter_edit);
        chapterLineB = itemView.findViewById(R.id.chapter_line_b);
    }
}
