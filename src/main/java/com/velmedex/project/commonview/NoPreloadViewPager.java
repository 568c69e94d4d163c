package com.velmedex.project.commonview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A pager that shows one page of a PagerAdapter (for example a FragmentPagerAdapter) at a time and,
 * unlike ViewPager, never builds the pages beside it: moving to a page destroys the one shown and
 * instantiates the new one. A horizontal swipe beyond a threshold, or a fling, moves to the next
 * (swipe left) or previous (swipe right) page.
 *
 * The adapter's count is read again on every move, so callers may grow or shrink the list behind
 * the adapter and call setCurrentItem without notifyDataSetChanged; an index past either end is
 * clamped to the pages that exist.
 *
 * Like ViewPager, no page is built before the pager's first layout: an adapter set and an item
 * chosen while the screen is being created are shown when the pager is first measured, so data
 * that arrives in the meantime (the screens' sticky events) is what the first page shows.
 */
public class NoPreloadViewPager extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Minimal swipe distance, in dp, for a fling to turn the page.
     */
    private static final int MIN_FLING_DISTANCE_DP = 25;

    private PagerAdapter mAdapter;
    private OnPageChangeListener mListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    /**
     * The current page index; 0 while the adapter is empty, like ViewPager.
     */
    private int mCurItem = 0;
    /**
     * The object the adapter returned for the page on screen, null when no page is shown.
     */
    private Object mCurObject;
    /**
     * Index of the page on screen, -1 when none is.
     */
    private int mShownItem = -1;
    /**
     * True until the pager has been measured once; pages are built from then on.
     */
    private boolean mFirstLayout = true;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final int mMinFlingDistance;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private boolean mIsDragging;

    public NoPreloadViewPager(Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinFlingDistance = (int) (MIN_FLING_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        ensureId();
    }

    /**
     * A FragmentPagerAdapter adds its fragments into the container by the container's id and
     * tags them with it, so the pager needs one; a generated id is used if the layout gave none.
     */
    private void ensureId() {
        if (getId() == View.NO_ID) {
            setId(ViewCompat.generateViewId());
        }
    }

    /**
     * Replaces the adapter: the page of the old adapter is destroyed and the page at index 0 of
     * the new one, if it has any, is shown.
     */
    public void setAdapter(PagerAdapter adapter) {
        ensureId();
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            if (mCurObject != null) {
                mAdapter.startUpdate(this);
                mAdapter.destroyItem(this, mShownItem, mCurObject);
                mAdapter.finishUpdate(this);
            }
        }
        mCurObject = null;
        mShownItem = -1;
        mCurItem = 0;
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            if (!mFirstLayout) {
                populate(0);
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * Pages are swapped without an animation, so smoothScroll makes no difference.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mFirstLayout) {
            mCurItem = item;
        } else {
            populate(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFirstLayout) {
            mFirstLayout = false;
            populate(mCurItem);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the page at item (clamped to the adapter's current count), destroying the page shown
     * before. Does nothing if that page is already on screen. onPageSelected is sent whenever the
     * page on screen changes.
     */
    private void populate(int item) {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        if (count <= 0) {
            // The adapter emptied: nothing can be shown.
            removeCurrent();
            mCurItem = 0;
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= count) {
            item = count - 1;
        }
        if (mCurObject != null && mShownItem == item) {
            mCurItem = item;
            return;
        }
        showItem(item);
    }

    private void showItem(int item) {
        ensureId();
        mAdapter.startUpdate(this);
        if (mCurObject != null) {
            mAdapter.destroyItem(this, mShownItem, mCurObject);
            mCurObject = null;
        }
        mCurObject = mAdapter.instantiateItem(this, item);
        mAdapter.setPrimaryItem(this, item, mCurObject);
        mAdapter.finishUpdate(this);
        mShownItem = item;
        mCurItem = item;
        if (mListener != null) {
            mListener.onPageSelected(item);
            mListener.onPageScrolled(item, 0f, 0);
        }
    }

    private void removeCurrent() {
        if (mCurObject != null) {
            mAdapter.startUpdate(this);
            mAdapter.destroyItem(this, mShownItem, mCurObject);
            mAdapter.finishUpdate(this);
            mCurObject = null;
            mShownItem = -1;
        }
    }

    /**
     * After notifyDataSetChanged the page on screen is kept when the adapter says its position is
     * unchanged; otherwise it is rebuilt at the current index (clamped to the new count).
     */
    private void dataSetChanged() {
        if (mAdapter == null || mFirstLayout) {
            return;
        }
        int count = mAdapter.getCount();
        if (count <= 0) {
            removeCurrent();
            mCurItem = 0;
            return;
        }
        int item = Math.min(Math.max(mCurItem, 0), count - 1);
        if (mCurObject != null) {
            int newPos = mAdapter.getItemPosition(mCurObject);
            if (newPos == PagerAdapter.POSITION_UNCHANGED && mShownItem == item) {
                return;
            }
            if (newPos >= 0 && newPos < count && newPos != PagerAdapter.POSITION_NONE) {
                item = newPos;
            }
            // Force the page to be built again.
            removeCurrent();
        }
        showItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackMovement(ev);
                if (!mIsDragging && isHorizontalDrag(ev)) {
                    beginDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackMovement(ev);
                if (!mIsDragging && isHorizontalDrag(ev)) {
                    beginDrag();
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackMovement(ev);
                if (mIsDragging) {
                    finishDrag(ev);
                }
                stopTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging && mListener != null) {
                    mListener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                stopTracking();
                return true;
        }
        return true;
    }

    private void startTracking(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mIsDragging = false;
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void trackMovement(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void stopTracking() {
        mIsDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * A drag counts as a page swipe once it has gone past the touch slop and more sideways than
     * up or down, so vertical scrolling inside a page is left to the page.
     */
    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        return dx > mTouchSlop && dx > dy;
    }

    private void beginDrag() {
        mIsDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mListener != null) {
            mListener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
    }

    /**
     * Turns the page when the swipe went past a third of the width, or was a fling of at least the
     * minimal distance in the same direction.
     */
    private void finishDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float velocity = 0;
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
            velocity = mVelocityTracker.getXVelocity();
        }
        boolean farEnough = Math.abs(dx) > getWidth() / 3f;
        boolean fling = Math.abs(dx) > mMinFlingDistance && Math.abs(velocity) > mMinFlingVelocity
                && Math.signum(velocity) == Math.signum(dx);
        int target = mCurItem;
        if (farEnough || fling) {
            target = dx < 0 ? mCurItem + 1 : mCurItem - 1;
        }
        if (mListener != null) {
            mListener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        }
        if (target >= 0 && target < mAdapter.getCount() && target != mCurItem) {
            populate(target);
        }
        if (mListener != null) {
            mListener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTracking();
        super.onDetachedFromWindow();
    }

    /**
     * Same callbacks as ViewPager.OnPageChangeListener. Since pages are swapped rather than
     * scrolled, onPageScrolled is sent once per change with an offset of 0.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
