package com.melnorel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.melnorel.R;

/**
 * 抽屉控件：一个把手(handle)和一个内容(content)子视图，内容从把手一侧拉出。
 * Layout attributes (res/values/attrs.xml): app:handle and app:content name the two children,
 * app:direction the side the content comes from: 0 from the top (default), 1 from the bottom,
 * 2 from the left, 3 from the right. A tap on the handle toggles the drawer, a drag moves it.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

	public static final int TOP_TO_BOTTOM = 0;
	public static final int BOTTOM_TO_TOP = 1;
	public static final int LEFT_TO_RIGHT = 2;
	public static final int RIGHT_TO_LEFT = 3;

	// DrawerHandler runs one animation step for this message
	private static final int MSG_ANIMATE = 1000;
	private static final int FRAME_DELAY = 16;

	private final int handleId;
	private final int contentId;
	private final int direction;
	private final int touchSlop;
	private View handle;
	private View content;

	boolean locked;
	boolean animateOnClick = true;
	private boolean opened;
	private boolean animating;
	private boolean tracking;
	private boolean touchOnHandle;
	// how far the content is pulled out: 0 closed, the content's size open
	private int position;
	private boolean opening;
	private int touchStart;
	private int positionAtTouch;

	private OnDrawerOpenedListener openListener;
	private OnDrawerClosedListener closeListener;
	private final Handler handler = new DrawerHandler(this, (byte) 0);

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MultiDirectionSlidingDrawer, defStyle, 0);
		handleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, TOP_TO_BOTTOM);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		handle.setOnClickListener(new DrawerClickListener(this, (byte) 0));
	}

	private boolean isVertical() {
		return direction == TOP_TO_BOTTOM || direction == BOTTOM_TO_TOP;
	}

	private int extent() {
		return isVertical() ? content.getMeasuredHeight() : content.getMeasuredWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		// the content takes the room the handle leaves
		if (isVertical()) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, height - handle.getMeasuredHeight()),
							MeasureSpec.EXACTLY));
		} else {
			content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - handle.getMeasuredWidth()),
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!animating && !tracking) {
			position = opened ? extent() : 0;
		}
		int width = r - l;
		int height = b - t;
		int hw = handle.getMeasuredWidth();
		int hh = handle.getMeasuredHeight();
		int cw = content.getMeasuredWidth();
		int ch = content.getMeasuredHeight();
		int top;
		int left;
		switch (direction) {
		case BOTTOM_TO_TOP:
			top = height - hh - position;
			handle.layout((width - hw) / 2, top, (width - hw) / 2 + hw, top + hh);
			content.layout(0, top + hh, cw, top + hh + ch);
			break;
		case LEFT_TO_RIGHT:
			left = position;
			handle.layout(left, (height - hh) / 2, left + hw, (height - hh) / 2 + hh);
			content.layout(left - cw, 0, left, ch);
			break;
		case RIGHT_TO_LEFT:
			left = width - hw - position;
			handle.layout(left, (height - hh) / 2, left + hw, (height - hh) / 2 + hh);
			content.layout(left + hw, 0, left + hw + cw, ch);
			break;
		default:
			top = position;
			handle.layout((width - hw) / 2, top, (width - hw) / 2 + hw, top + hh);
			content.layout(0, top - ch, cw, top);
			break;
		}
	}

	private int touchCoordinate(MotionEvent event) {
		return (int) (isVertical() ? event.getY() : event.getX());
	}

	private int pullDistance(int coordinate) {
		int delta = coordinate - touchStart;
		return (direction == BOTTOM_TO_TOP || direction == RIGHT_TO_LEFT) ? -delta : delta;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (locked || animating) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int x = (int) event.getX();
			int y = (int) event.getY();
			touchOnHandle = x >= handle.getLeft() && x < handle.getRight()
					&& y >= handle.getTop() && y < handle.getBottom();
			touchStart = touchCoordinate(event);
			positionAtTouch = position;
			return false;
		case MotionEvent.ACTION_MOVE:
			// a drag on the handle moves the drawer; a tap stays the handle's click
			if (touchOnHandle && Math.abs(touchCoordinate(event) - touchStart) > touchSlop) {
				tracking = true;
				return true;
			}
			return false;
		default:
			touchOnHandle = false;
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!tracking) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			position = Math.max(0, Math.min(extent(), positionAtTouch
					+ pullDistance(touchCoordinate(event))));
			requestLayout();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			touchOnHandle = false;
			startAnimation(position > extent() / 2);
			break;
		}
		return true;
	}

	private void startAnimation(boolean open) {
		handler.removeMessages(MSG_ANIMATE);
		opening = open;
		animating = true;
		doAnimation();
	}

	/**
	 * One animation step, run by DrawerHandler until the drawer reaches its target.
	 */
	final void doAnimation() {
		if (!animating) {
			return;
		}
		int target = opening ? extent() : 0;
		int step = Math.max(1, extent() / 6);
		if (position < target) {
			position = Math.min(target, position + step);
		} else {
			position = Math.max(target, position - step);
		}
		if (position == target) {
			animating = false;
			if (opening) {
				openDrawer();
			} else {
				closeDrawer();
			}
		} else {
			handler.sendMessageDelayed(handler.obtainMessage(MSG_ANIMATE), FRAME_DELAY);
		}
		requestLayout();
		invalidate();
	}

	private void openDrawer() {
		if (opened) {
			return;
		}
		opened = true;
		if (openListener != null) {
			openListener.onDrawerOpened();
		}
	}

	private void closeDrawer() {
		if (!opened) {
			return;
		}
		opened = false;
		if (closeListener != null) {
			closeListener.onDrawerClosed();
		}
	}

	public void open() {
		handler.removeMessages(MSG_ANIMATE);
		animating = false;
		openDrawer();
		requestLayout();
		invalidate();
	}

	public void close() {
		handler.removeMessages(MSG_ANIMATE);
		animating = false;
		closeDrawer();
		requestLayout();
		invalidate();
	}

	public void toggle() {
		if (opened) {
			close();
		} else {
			open();
		}
	}

	public void animateOpen() {
		startAnimation(true);
	}

	public void animateClose() {
		startAnimation(false);
	}

	public void animateToggle() {
		if (opened) {
			animateClose();
		} else {
			animateOpen();
		}
	}

	public boolean isOpened() {
		return opened;
	}

	public View getHandle() {
		return handle;
	}

	public View getContent() {
		return content;
	}

	public void lock() {
		locked = true;
	}

	public void unlock() {
		locked = false;
	}

	public void setOnDrawerOpenListener(OnDrawerOpenedListener listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerClosedListener listener) {
		closeListener = listener;
	}
}
