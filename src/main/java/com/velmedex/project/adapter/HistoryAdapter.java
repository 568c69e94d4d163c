/*
 * Renders each HistoryBean.Data as a row with title, date, question count, a duration text and a
 * CircleProgressView whose value, label and colors depend on showtype and the paper type.
 * onBindViewHolder turns second-based timestamps into text through formatData, and uses IsToday
 * with the per-thread parser from getDateFormat to show only the clock time for entries updated
 * today. Clicks go through each ViewHolder, which keeps the listener that was set when it was
 * created, to OnItemClickListener with the clicked position.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmedex.project.R;
import com.velmedex.project.base.BasesAdapter;
import com.velmedex.project.bean.HistoryBean;
import com.velmedex.project.commonview.CircleProgressView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends BasesAdapter<HistoryAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount and onBindViewHolder read this same list, so a null list
     * fails on the first call.
     */
    List<HistoryBean.Data> mData = null;

    private OnItemClickListener mClickListener;
    /**
     * 1 selects the done-percentage view with the duration hidden; any other value shows the
     * duration and a score or correct rate.
     */
    private int showtype = 1;
    private Context context;

    public HistoryAdapter(Context context, List<HistoryBean.Data> mData, int showtype) {
        super(context);
        this.mData = mData;
        this.showtype = showtype;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //引入布局
        View view = getInflater().inflate(R.layout.practice_history_item, parent, false);
        // The holder captures mClickListener now, so setOnItemClickListener must run before rows
        // are created; holders created earlier keep the previous value.
        return new ViewHolder(view, mClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryBean.Data hdata = mData.get(position);
        holder.historyItemTitle.setText(hdata.getPaperTitle());

        try {
            // An update date of "0" falls back to the create date; both are parsed as decimal
            // seconds, and a non-numeric value throws NumberFormatException, which the catch below
            // does not handle.
            if (hdata.getUpdateDate().equals("0")) {
                String datetime = formatData("yyyy-MM-dd", Long.valueOf(hdata.getCreateDate()));
                holder.historyItemTime.setText(datetime);
            } else {
                String datetime = formatData("yyyy-MM-dd", Long.valueOf(hdata.getUpdateDate()));
                // IsToday reparses the yyyy-MM-dd text, so an entry updated today shows HH:mm from
                // the same timestamp while older ones show the date.
                if (IsToday(datetime)) {
                    System.out.println("题库大小111===");
                    holder.historyItemTime.setText(formatData("HH:mm", Long.valueOf(hdata.getUpdateDate())));
                } else {
                    holder.historyItemTime.setText(datetime);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.historyItemNum.setText("共" + hdata.getQuestionsCount() + "道");

        // expireDate is split by 60 into two zero-padded parts, e.g. 125 gives 02:05 and 59 gives
        // 00:59; the text is set even when showtype 1 hides the view.
        int time = Integer.valueOf(hdata.getExpireDate());
        holder.history_time.setText(String.format("%02d", (time / 60)) + ":" + String.format("%02d", time % 60));

        if (showtype == 1) {
            holder.history_time.setVisibility(View.GONE);
            // An answer count of "0" draws an empty ring without dividing; otherwise the share is
            // answerCount / questionsCount * 100, truncated, e.g. 3 of 12 gives 25.
            if (hdata.getAnswerCount().equals("0")) {
                holder.historyItemProgress.setCurrent(0, true);
                holder.historyItemProgress.setDownText("已做");
                holder.historyItemProgress.setDownTextColor(context.getResources().getColor(R.color.a999999));
                holder.historyItemProgress.setTopTextColor(context.getResources().getColor(R.color.a00BF62));
                holder.historyItemProgress.setPaintColor(context.getResources().getColor(R.color.a00BF62));


            } else {//已做百分比

                double percent = Double.valueOf(hdata.getAnswerCount()) / Double.valueOf(hdata.getQuestionsCount()) * 100;
                holder.historyItemProgress.setCurrent((int) percent, true);

                holder.historyItemProgress.setDownText("已做");
                holder.historyItemProgress.setDownTextColor(context.getResources().getColor(R.color.a999999));
                holder.historyItemProgress.setTopTextColor(context.getResources().getColor(R.color.a00BF62));
                holder.historyItemProgress.setPaintColor(context.getResources().getColor(R.color.a00BF62));


            }
        } else {
            //试卷类型 3、4 显示得分，其余显示正确率
            holder.history_time.setVisibility(View.VISIBLE);
            // Paper types "3" and "4" show paperSorce as the ring value, truncated toward zero,
            // e.g. 87.5 gives 87, whatever the answer count; setCurrent gets false here and true
            // in the other branches.
            if (hdata.getExamPaperType().equals("3") || hdata.getExamPaperType().equals("4")) {
                if (hdata.getAnswerCount().equals("0")) {
                    double score = Double.valueOf(hdata.getPaperSorce());
                    holder.historyItemProgress.setCurrent((int) score, false);

                    holder.historyItemProgress.setDownText("得分");
                    holder.historyItemProgress.setDownTextColor(context.getResources().getColor(R.color.a999999));
                    holder.historyItemProgress.setTopTextColor(context.getResources().getColor(R.color.aff6559));
                    holder.historyItemProgress.setPaintColor(context.getResources().getColor(R.color.aff6559));
                } else {
                    double score = Double.valueOf(hdata.getPaperSorce());

                    holder.historyItemProgress.setCurrent((int) score, false);
                    holder.historyItemProgress.setDownText("得分");
                    holder.historyItemProgress.setDownTextColor(context.getResources().getColor(R.color.a999999));
                    holder.historyItemProgress.setTopTextColor(context.getResources().getColor(R.color.aff6559));
                    holder.historyItemProgress.setPaintColor(context.getResources().getColor(R.color.aff6559));

                }
                //            计算正确率=正确数量/题目总数量
            } else {
                // Other types label the ring with the correct-rate text but compute it from
                // answerCount the same way as the practice view.
                if (hdata.getAnswerCount().equals("0")) {
                    holder.historyItemProgress.setCurrent(0, true);
                    holder.historyItemProgress.setDownText("正确率");
                    holder.historyItemProgress.setDownTextColor(context.getResources().getColor(R.color.a999999));
                    holder.historyItemProgress.setTopTextColor(context.getResources().getColor(R.color.a00BF62));
                    holder.historyItemProgress.setPaintColor(context.getResources().getColor(R.color.a00BF62));
                } else {
                    double percent = Double.valueOf(hdata.getAnswerCount()) / Double.valueOf(hdata.getQuestionsCount()) * 100;
                    holder.historyItemProgress.setCurrent((int) percent, true);
                    holder.historyItemProgress.setDownText("正确率");
                    holder.historyItemProgress.setDownTextColor(context.getResources().getColor(R.color.a999999));
                    holder.historyItemProgress.setTopTextColor(context.getResources().getColor(R.color.a00BF62));
                    holder.historyItemProgress.setPaintColor(context.getResources().getColor(R.color.a00BF62));
                }
            }

        }


    }

    /**
     * Takes a timestamp in seconds and multiplies by 1000 for Date's milliseconds, e.g. 90 becomes
     * 90000 ms; 0 returns an empty string.
     */
    public static String formatData(String dataFormat, long timeStamp) {
        String result = "";

        if (timeStamp == 0) {
            result = "";
        } else {
            // Uses the Chinese locale that IsToday parses with, and the device's time zone.
            SimpleDateFormat format = new SimpleDateFormat(dataFormat, Locale.CHINA);
            result = format.format(new Date(timeStamp * 1000L));    //单位为毫秒
        }
        return result;
    }

    /**
     * One parser per thread, since a SimpleDateFormat instance holds mutable state and must not be
     * shared between threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     * Parses day as yyyy-MM-dd in the device's time zone and returns true only when its year and
     * day of year equal the current ones; text that does not parse throws ParseException to the
     * caller.
     */
    public static boolean IsToday(String day) throws ParseException {
        Calendar today = Calendar.getInstance();
        Date now = new Date(System.currentTimeMillis());
        today.setTime(now);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);


        if (cal.get(Calendar.YEAR) == (today.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - today.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) {
                return true;
            }

        }
        return false;
    }

    /**
     * Creates the parser on a thread's first call and returns that same instance to later calls on
     * that thread.
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The whole row is the click target; onClick forwards getPosition() to the listener given at
     * construction, so a click needs a listener set before the holder was made.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        @BindView(R.id.history_item_title)
        TextView historyItemTitle;
        @BindView(R.id.history_item_time)
        TextView historyItemTime;
        @BindView(R.id.history_time)
        TextView history_time;
        @BindView(R.id.history_item_num)//题目数量
                TextView historyItemNum;
        @BindView(R.id.history_item_ly)
        LinearLayout historyItemLy;
        @BindView(R.id.history_item_progress)
        CircleProgressView historyItemProgress;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(v, getPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Changes which progress view rows use; rows already bound keep their look until they are
     * bound again.
     */
    public void setHistoryType(int historytype) {
        this.showtype = historytype;
    }
}
