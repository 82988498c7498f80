package com.melnorel.activity.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 引导页容器：子视图横向一页一页排开，左右滑动翻页，翻到新的一页时通知 PageChangeListener。
 */
public class ScrollLayout extends ViewGroup {

	private final Scroller scroller;
	private final int touchSlop;
	private int currentPage;
	private float lastX;
	private float downX;
	private boolean dragging;
	private PageChangeListener pageChangeListener;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public final void setPageChangeListener(PageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// every page takes the whole size of this layout
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
		scrollTo(currentPage * getWidth(), 0);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	private void snapToPage(int page) {
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int delta = page * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		if (page != currentPage) {
			currentPage = page;
			if (pageChangeListener != null) {
				pageChangeListener.onChanged();
			}
		}
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > touchSlop) {
				dragging = true;
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			downX = lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - x), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// a move of more than a third of the width turns the page
			int width = getWidth();
			if (downX - x > width / 3) {
				snapToPage(currentPage + 1);
			} else if (x - downX > width / 3) {
				snapToPage(currentPage - 1);
			} else {
				snapToPage(currentPage);
			}
			dragging = false;
			break;
		}
		return true;
	}
}
