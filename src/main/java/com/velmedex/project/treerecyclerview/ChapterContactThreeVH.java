/*
 * Row holder that finds seven child views by id once, when constructed, and keeps them in public
 * fields for binding code. Its fields and ids match ChapterContactTwoVH. Compared with
 * ChapterContactOneVH, it adds chapterLineT, looked up from chapter_line_t.
 */
package com.velmedex.project.treerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmedex.project.R;

public class ChapterContactThreeVH extends RecyclerView.ViewHolder {

    public ImageView chapterIv;
    public TextView chapterTitle;
    public TextView chapterRate;
    public TextView chapterAnswer;
    public ImageView chapterEdit;
    public View chapterLineB;
    public View chapterLineT;

    public ChapterContactThreeVH(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs from the constructor after super has stored itemView, which every lookup here relies
     * on.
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
