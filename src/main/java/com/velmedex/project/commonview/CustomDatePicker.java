package com.velmedex.project.commonview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date (and optionally time) picker dialog limited to a range. The range is given as
 * "yyyy-MM-dd HH:mm" strings; show opens the dialog on a date ("yyyy-MM-dd" or
 * "yyyy-MM-dd HH:mm", clamped into the range) and the confirm button hands the picked moment to
 * the ResultHandler as "yyyy-MM-dd HH:mm". With showSpecificTime(false) only year, month and day
 * are shown and the time part of the result is the preselected one.
 */
public class CustomDatePicker {

    /**
     * Receives the picked moment as "yyyy-MM-dd HH:mm".
     */
    public interface ResultHandler {
        void handle(String time) throws ParseException;
    }

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private final Context context;
    private final String title;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();

    private boolean showTime = true;
    private boolean isLoop = false;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /**
     * @param startDate first moment that can be picked, "yyyy-MM-dd HH:mm"
     * @param endDate   last moment that can be picked, "yyyy-MM-dd HH:mm"
     */
    public CustomDatePicker(Context context, String title, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.title = title;
        this.handler = resultHandler;
        Date start = parse(startDate);
        Date end = parse(endDate);
        if (start == null) {
            start = new Date();
        }
        if (end == null || end.before(start)) {
            end = start;
        }
        startCalendar.setTime(start);
        endCalendar.setTime(end);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Whether the hour and minute wheels are shown (they are by default).
     */
    public void showSpecificTime(boolean show) {
        showTime = show;
        if (hourPicker != null) {
            applyTimeVisibility();
        }
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        if (yearPicker != null) {
            updateRanges();
        }
    }

    /**
     * Opens the dialog on the given date; a date outside the range is moved to its nearest end,
     * an unreadable one to the start of the range.
     */
    public void show(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            selected.setTime(startCalendar.getTime());
        } else {
            selected.setTime(parsed);
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        clampSelected();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp(10);
        layout.setPadding(padding, padding, padding, padding);

        yearPicker = addWheel(layout, "年");
        monthPicker = addWheel(layout, "月");
        dayPicker = addWheel(layout, "日");
        hourPicker = addWheel(layout, "时");
        minutePicker = addWheel(layout, "分");
        updateRanges();

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                updateRanges();
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        dayPicker.setOnValueChangedListener(listener);
        hourPicker.setOnValueChangedListener(listener);
        minutePicker.setOnValueChangedListener(listener);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        readWheels();
                        clampSelected();
                        String time = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).format(selected.getTime());
                        try {
                            handler.handle(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    /**
     * Adds one wheel followed by its unit label.
     */
    private NumberPicker addWheel(LinearLayout layout, String unit) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.HORIZONTAL);
        column.setGravity(Gravity.CENTER_VERTICAL);

        NumberPicker picker = new NumberPicker(context);
        // Values are picked by scrolling only, no keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        column.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView label = new TextView(context);
        label.setText(unit);
        label.setPadding(dp(2), 0, dp(6), 0);
        column.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        layout.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The wheel is hidden together with its label.
        picker.setTag(column);
        return picker;
    }

    /**
     * Copies the wheel values into the selected moment, keeping the day inside the month.
     */
    private void readWheels() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        int day = Math.min(dayPicker.getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        selected.clear();
        selected.set(year, month, day, hour, minute, 0);
        clampSelected();
    }

    private void clampSelected() {
        if (selected.before(startCalendar)) {
            selected.setTime(startCalendar.getTime());
        } else if (selected.after(endCalendar)) {
            selected.setTime(endCalendar.getTime());
        }
    }

    /**
     * Sets each wheel's range from the range of the picker and the values of the wheels before
     * it (for example, in the first year of the range the month wheel starts at its month), then
     * shows the selected moment.
     */
    private void updateRanges() {
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;
        int day = selected.get(Calendar.DAY_OF_MONTH);
        int hour = selected.get(Calendar.HOUR_OF_DAY);

        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        setRange(yearPicker, startYear, endYear, year);

        boolean atStartYear = year == startYear;
        boolean atEndYear = year == endYear;
        int minMonth = atStartYear ? startCalendar.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = atEndYear ? endCalendar.get(Calendar.MONTH) + 1 : 12;
        setRange(monthPicker, minMonth, maxMonth, month);

        boolean atStartMonth = atStartYear && month == minMonth;
        boolean atEndMonth = atEndYear && month == maxMonth;
        int minDay = atStartMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = atEndMonth ? endCalendar.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, minDay, maxDay, day);

        boolean atStartDay = atStartMonth && day == minDay;
        boolean atEndDay = atEndMonth && day == maxDay;
        int minHour = atStartDay ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0;
        int maxHour = atEndDay ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23;
        setRange(hourPicker, minHour, maxHour, hour);

        boolean atStartHour = atStartDay && hour == minHour;
        boolean atEndHour = atEndDay && hour == maxHour;
        int minMinute = atStartHour ? startCalendar.get(Calendar.MINUTE) : 0;
        int maxMinute = atEndHour ? endCalendar.get(Calendar.MINUTE) : 59;
        setRange(minutePicker, minMinute, maxMinute, selected.get(Calendar.MINUTE));

        applyTimeVisibility();
    }

    /**
     * Shows or hides the hour and minute wheels with their labels.
     */
    private void applyTimeVisibility() {
        ((View) hourPicker.getTag()).setVisibility(showTime ? View.VISIBLE : View.GONE);
        ((View) minutePicker.getTag()).setVisibility(showTime ? View.VISIBLE : View.GONE);
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // The old labels must go before the range changes, since NumberPicker checks their count
        // against the range.
        picker.setDisplayedValues(null);
        // Ordered so that min never passes max in between.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        // Two-digit labels: month 3 shows as "03".
        String[] labels = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            labels[i - min] = i < 10 ? "0" + i : String.valueOf(i);
        }
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Must follow the range: NumberPicker resets wrapping whenever the range changes.
        picker.setWrapSelectorWheel(isLoop);
    }

    private Date parse(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        String pattern = text.length() > FORMAT_DATE.length() ? FORMAT_DATE_TIME : FORMAT_DATE;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
