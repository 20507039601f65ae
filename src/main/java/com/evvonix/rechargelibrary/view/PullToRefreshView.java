/*
 * Watches a vertical drag inside a LinearLayout and, on release, calls the header listener for a
 * pull down beyond about 60 dp or the footer listener for a pull up beyond it.
 * onInterceptTouchEvent records where the finger went down and takes the gesture once it moves
 * past the touch slop. onTouchEvent then measures the drag on ACTION_UP. mRefreshing is set before
 * a listener runs and blocks both interception and new refreshes until a complete method clears
 * it.
 */
package com.evvonix.rechargelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout that reports a pull down as a header refresh and a pull up as a footer refresh.
 * Until the owner calls onHeaderRefreshComplete / onFooterRefreshComplete no new refresh starts.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private final int mTouchSlop;
	/** Distance in pixels a pull must cover to start a refresh. */
	private final int mRefreshDistance;
	private float mDownY;
	private boolean mRefreshing = false;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// This is 60 dp in pixels; at density 2.0 a pull must cover 120 px.
		mRefreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	/**
	 * Either complete method ends whichever refresh is running, since one flag covers both.
	 */
	public void onHeaderRefreshComplete() {
		mRefreshing = false;
	}

	public void onFooterRefreshComplete() {
		mRefreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The start is kept here because once the drag is taken over, onTouchEvent does not
			// see this gesture's ACTION_DOWN.
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Taps stay with the children; only a vertical drag is taken over.
			return !mRefreshing && Math.abs(ev.getY() - mDownY) > mTouchSlop;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
			// The distance is positive for a pull down and negative for a pull up; it is measured
			// only at release, not while the finger moves.
			float distance = ev.getY() - mDownY;
			if (!mRefreshing) {
				if (distance > mRefreshDistance && mOnHeaderRefreshListener != null) {
					mRefreshing = true;
					mOnHeaderRefreshListener.onHeaderRefresh(this);
				} else if (distance < -mRefreshDistance && mOnFooterRefreshListener != null) {
					mRefreshing = true;
					mOnFooterRefreshListener.onFooterRefresh(this);
				}
			}
			return true;
		default:
			return true;
		}
	}
}
