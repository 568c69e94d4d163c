// Stand-in for the com.bigkoo:convenientbanner library, which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page banner: a ViewPager whose pages are built by app-supplied holders, optionally looping
 * (a large virtual page count mapped back with position % size), optionally turning by itself
 * every N milliseconds, with a row of indicator dots along the bottom edge.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Horizontal placement of the indicator row. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Rounds of the real page list the virtual (looping) page count spans. */
    private static final int LOOP_ROUNDS = 400;

    private final BannerPager viewPager;
    private final LinearLayout indicatorLayout;
    private final BannerAdapter adapter = new BannerAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            advanceOnePage();
        }
    };

    private List<T> data = Collections.emptyList();
    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private final List<ImageView> indicatorViews = new ArrayList<>();

    private boolean canLoop = true;
    private boolean turning;
    private boolean pausedByDetach;
    private boolean pausedByTouch;
    private long turnInterval;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerPager(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    recenterIfAtEdge();
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        int margin = dp(10);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, lp);
        applyIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    // ---------------------------------------------------------------- public API used by the app

    /** Replaces the pages: each page view comes from a new holder of {@code creator}. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> datas) {
        this.holderCreator = creator;
        this.data = datas == null ? Collections.<T>emptyList() : new ArrayList<T>(datas);
        rebuild(0);
        return this;
    }

    /** Shows or hides the indicator row. */
    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Advances one page every {@code autoTurningTime} ms while there is more than one page. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        handler.removeCallbacks(turnTask);
        turnInterval = autoTurningTime;
        turning = true;
        pausedByDetach = false;
        pausedByTouch = false;
        scheduleTurn();
        return this;
    }

    /** Indicator drawables: index 0 for unselected pages, index 1 for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        this.indicatorIds = pageIndicatorIds;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        applyIndicatorAlign(align);
        return this;
    }

    /** Receives the real (data list) position of a clicked page. */
    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /** When false, the user cannot swipe between pages (auto-turning still works). */
    public ConvenientBanner<T> setManualPageable(boolean manualPageable) {
        viewPager.manualPageable = manualPageable;
        return this;
    }

    /** Turns endless looping on or off, keeping the current real page. */
    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        int real = currentRealPosition();
        this.canLoop = canLoop;
        rebuild(real);
    }

    // ---------------------------------------------------------------- paging

    private int realCount() {
        return data.size();
    }

    private boolean looping() {
        return canLoop && realCount() > 1;
    }

    private int virtualCount() {
        int size = realCount();
        return looping() ? size * LOOP_ROUNDS : size;
    }

    /** Pager index showing real page {@code real}, near the middle when looping. */
    private int startIndex(int real) {
        int size = realCount();
        if (size == 0) {
            return 0;
        }
        real = Math.max(0, Math.min(real, size - 1));
        if (!looping()) {
            return real;
        }
        int middle = virtualCount() / 2;
        return middle - (middle % size) + real;
    }

    private int currentRealPosition() {
        int size = realCount();
        return size == 0 ? 0 : viewPager.getCurrentItem() % size;
    }

    private void rebuild(int realPosition) {
        adapter.notifyDataSetChanged();
        if (realCount() > 0) {
            viewPager.setCurrentItem(startIndex(realPosition), false);
        }
        buildIndicators();
        scheduleTurn();
    }

    /** In loop mode, jumps back to the middle copy when the pager reached either end. */
    private void recenterIfAtEdge() {
        if (!looping()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current <= 0 || current >= virtualCount() - 1) {
            viewPager.setCurrentItem(startIndex(current % realCount()), false);
        }
    }

    private void advanceOnePage() {
        if (!turning || realCount() <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (looping()) {
            if (current + 1 >= virtualCount()) {
                viewPager.setCurrentItem(startIndex(current % realCount()), false);
                current = viewPager.getCurrentItem();
            }
            viewPager.setCurrentItem(current + 1, true);
        } else {
            int next = (current + 1) % realCount();
            viewPager.setCurrentItem(next, next != 0);
        }
        scheduleTurn();
    }

    private void scheduleTurn() {
        handler.removeCallbacks(turnTask);
        if (turning && !pausedByTouch && realCount() > 1 && turnInterval >= 0) {
            handler.postDelayed(turnTask, turnInterval);
        }
    }

    // ---------------------------------------------------------------- indicators

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int pad = dp(5);
        for (int i = 0; i < realCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            indicatorLayout.addView(dot, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            indicatorViews.add(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int selected = currentRealPosition();
        for (int i = 0; i < indicatorViews.size(); i++) {
            indicatorViews.get(i).setImageResource(i == selected ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private void applyIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, 0);
        lp.addRule(ALIGN_PARENT_RIGHT, 0);
        lp.addRule(CENTER_HORIZONTAL, 0);
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(CENTER_HORIZONTAL);
        }
        indicatorLayout.setLayoutParams(lp);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- lifecycle / touch

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            pausedByDetach = false;
            turning = true;
            scheduleTurn();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (turning) {
            turning = false;
            pausedByDetach = true;
        }
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    /** Holds auto-turning while a finger is down, resumes it on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (turning) {
                pausedByTouch = true;
                handler.removeCallbacks(turnTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pausedByTouch) {
                pausedByTouch = false;
                scheduleTurn();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---------------------------------------------------------------- inner classes

    /** ViewPager that ignores swipes when manual paging is off. */
    private static final class BannerPager extends ViewPager {
        boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }

    private final class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return holderCreator == null ? 0 : virtualCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % realCount();
            Holder<T> holder = holderCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, data.get(real));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(real);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every data change rebuilds all pages.
            return POSITION_NONE;
        }
    }
}
