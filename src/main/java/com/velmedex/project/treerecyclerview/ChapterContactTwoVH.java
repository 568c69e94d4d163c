/*
 * Row holder whose constructor resolves seven child views by id a single time and exposes them as
 * public fields. It carries the same views and ids as ChapterContactThreeVH, including both the
 * top and bottom line views.
 */
package com.velmedex.project.treerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmedex.project.R;

public class ChapterContactTwoVH extends RecyclerView.ViewHolder {

    public ImageView chapterIv;
    public TextView chapterTitle;
    public TextView chapterRate;
    public TextView chapterAnswer;
    public ImageView chapterEdit;
    public View chapterLineB;
    public View chapterLineT;

    public ChapterContactTwoVH(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each field is left null if the inflated row layout has no view with that id.
     */
    private void initView() {
        chapterIv = itemView.findViewById(R.id.chapter_iv);
        chapterTitle = itemView.findViewById(R.id.chapter_title);
        chapterRate = itemView.findViewById(R.id.chapter_rate);
        chapterAnswer = itemView.findViewById(R.id.chapter_answer);
        chapterEdit = itemView.findViewById(R.id.chapter_edit);
        chapterLineB = itemView.findViewById(R.id.chapter_line_b);
        chapterLineT = itemView.findViewById(R.id.chapter_line_t);
    }
}
