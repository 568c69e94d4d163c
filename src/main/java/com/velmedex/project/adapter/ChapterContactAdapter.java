/*
 * Renders a three-level chapter tree in a RecyclerView, where item types 1, 2 and 3 choose each
 * level's layout and view holder. Tapping a level-1 or level-2 row that has children flips its
 * open state, copies that state into each child's parent-expanded flag, marks the last child, and
 * then redraws the whole list. The row icons and the top and bottom line views are drawn from
 * those flags. Tapping the edit view of a row at any level passes the node's specialId to the
 * OnItemClick set through setItemClick.
 */
package com.velmedex.project.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmedex.project.R;
import com.velmedex.project.bean.QuestionUserListBean;
import com.velmedex.project.treerecyclerview.BaseTreeRVAdapter;
import com.velmedex.project.treerecyclerview.ChapterContactOneVH;
import com.velmedex.project.treerecyclerview.ChapterContactThreeVH;
import com.velmedex.project.treerecyclerview.ChapterContactTwoVH;

import java.util.ArrayList;

public class ChapterContactAdapter extends BaseTreeRVAdapter<QuestionUserListBean> {
    /**
     * This is null until setItemClick is called, and edit taps do nothing while it is null.
     */
    private OnItemClick itemClick;

    /**
     * Listeners are set again on every bind, so a recycled holder acts on the node it now shows.
     * Item types other than 1, 2 and 3 are left unbound.
     */
    @Override
    public void onBindViewHolder(int itemType, final QuestionUserListBean data, RecyclerView.ViewHolder holder) {
        switch (itemType) {
            case 1:
                ChapterContactOneVH itemOneViewHolder = (ChapterContactOneVH) holder;
                itemOneViewHolder.chapterTitle.setText(data.getSpecialTitle());
                itemOneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Leaf rows ignore taps. getChilds() must return an ArrayList, or the cast
                        // below throws ClassCastException.
                        if (data.getChilds() != null && !data.getChilds().isEmpty()) {
                            // The children read isExpand() after setOpen, so they take the
                            // parent's state as it stands after the flip.
                            data.setOpen(!data.isExpand());
                            ArrayList<QuestionUserListBean> children = (ArrayList<QuestionUserListBean>) data.getChilds();
                            for (int i = 0; i < children.size(); i++) {
                                QuestionUserListBean child = children.get(i);
                                child.setParendIsExpand(data.isExpand());
                                // The last child of a level-1 node gets both flags. That child, as
                                // a level-2 row, later marks its own last child. Nothing here
                                // clears these flags once they are set.
                                if (i == children.size() - 1) {
                                    child.setLastIndex(true);
                                    child.setParendLastIndex(true);
                                }
                            }
                            // The whole list is redrawn, because expanding changes the flags of
                            // every child.
                            notifyDataSetChanged();
                        }
                    }
                });
                itemOneViewHolder.chapterIv.setImageResource(data.isExpand() ?
                        R.mipmap.ej_zk_ic : R.mipmap.ej_yiji_ic);
                itemOneViewHolder.chapterRate.setText("正确率：0");
                // The rate text is fixed; only the answered count changes. For example, realCount
                // 3 and totalQuestions 10 give "已答题：3/10".
                itemOneViewHolder.chapterAnswer.setText("已答题：" + data.getRealCount() + "/" + data.getTotalQuestions());
                // The bottom line of a level-1 row shows only while that row is expanded.
                itemOneViewHolder.chapterLineB.setVisibility(data.isExpand() ? View.VISIBLE : View.GONE);
                itemOneViewHolder.chapterEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (itemClick != null) {
                            itemClick.click(data.getSpecialId());
                        }
                    }
                });
                break;
            case 2:
                ChapterContactTwoVH itemTwoViewHolder = (ChapterContactTwoVH) holder;
                itemTwoViewHolder.chapterTitle.setText(data.getSpecialTitle());
                // Both line views follow the parent's expanded flag; the check further down then
                // decides the bottom line again.
                itemTwoViewHolder.chapterLineB.setVisibility(data.isParendIsExpand() ? View.VISIBLE : View.GONE);
                itemTwoViewHolder.chapterLineT.setVisibility(data.isParendIsExpand() ? View.VISIBLE : View.GONE);
                itemTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getChilds() != null && !data.getChilds().isEmpty()) {
                            data.setOpen(!data.isExpand());
                            ArrayList<QuestionUserListBean> children = (ArrayList<QuestionUserListBean>) data.getChilds();
                            for (int i = 0; i < children.size(); i++) {
                                QuestionUserListBean child = children.get(i);
                                child.setParendIsExpand(data.isExpand());

                                // Only the last child of a level-2 node that is itself a last
                                // child gets lastIndex. For example, if the last level-2 node has
                                // children x and y, y is marked, and other level-2 nodes mark none
                                // of their children.
                                if (i == children.size() - 1 && data.isParendLastIndex()) {
                                    child.setLastIndex(true);
                                }

                            }
                            notifyDataSetChanged();
                        }
                    }
                });
                itemTwoViewHolder.chapterIv.setImageResource(data.isExpand() ?
                        R.mipmap.ej_ejzk_ic : R.mipmap.ej_erji_ic);
                itemTwoViewHolder.chapterRate.setText("正确率：0");
                itemTwoViewHolder.chapterAnswer.setText("已答题：" + data.getRealCount() + "/" + data.getTotalQuestions());
                // This overrides the bottom line set above: a collapsed last level-2 row hides it,
                // and in every other case the line shows.
                if (!data.isExpand() && data.isLastIndex()) {
                    itemTwoViewHolder.chapterLineB.setVisibility(View.GONE);
                } else {
                    itemTwoViewHolder.chapterLineB.setVisibility(View.VISIBLE);
                }
                itemTwoViewHolder.chapterEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClick != null) {
                            itemClick.click(data.getSpecialId());
                        }
                    }
                });
                break;
            case 3:
                // Level-3 rows get no row-click listener, so they never expand or collapse.
                ChapterContactThreeVH itemThreeViewHolder = (ChapterContactThreeVH) holder;
                itemThreeViewHolder.chapterTitle.setText(data.getSpecialTitle());
                itemThreeViewHolder.chapterLineT.setVisibility(data.isParendIsExpand() ? View.VISIBLE : View.GONE);
                itemThreeViewHolder.chapterLineB.setVisibility(data.isParendIsExpand() ? View.VISIBLE : View.GONE);
                itemThreeViewHolder.chapterRate.setText("正确率：0");
                itemThreeViewHolder.chapterAnswer.setText("已答题：" + data.getRealCount() + "/" + data.getTotalQuestions());
                // This overrides the bottom line set above: the last leaf hides it whatever its
                // parent's state.
                if (data.isLastIndex()) {
                    itemThreeViewHolder.chapterLineB.setVisibility(View.GONE);
                } else {
                    itemThreeViewHolder.chapterLineB.setVisibility(View.VISIBLE);
                }
                itemThreeViewHolder.chapterEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClick != null) {
                            itemClick.click(data.getSpecialId());
                        }
                    }
                });

                break;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Types 1 and 2 get their own layouts; every other type, 3 included, gets the level-3
        // layout.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chapter_contact_item_one, parent, false);
                holder = new ChapterContactOneVH(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chapter_contact_item_two, parent, false);
                holder = new ChapterContactTwoVH(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.chapter_contact_item_three, parent, false);
                holder = new ChapterContactThreeVH(view);
                break;
        }
        return holder;
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Receives the specialId of the row whose edit view was tapped, at any level.
     */
    public interface OnItemClick {
        void click(String specialId);
    }
}
