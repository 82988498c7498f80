/*
 * Extends ListView with a pull-down header hidden by a negative top padding equal to its measured
 * height. onTouchEvent runs a state machine over DONE, PULL, RELEASE and LOADING. A drag that
 * starts with the first item at the top reveals the header by a third of the finger's travel. It
 * switches to RELEASE once that reaches the full header height, and a lift in RELEASE enters
 * LOADING and calls the OnRefreshListener. The caller must then call onRefreshComplete, which
 * stamps the update time and hides the header again.
 */
package com.melnorel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: PullToRefreshListView.java
 * @Description: 带下拉刷新的ListView
 */
public class PullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener
{
	private ImageView						arrowImageView;
	private ImageView						progressBar;
	private TextView						tipsTextView;
	private TextView						lastUpdatedTextView;
	private LayoutInflater					inflater;
	private LinearLayout					headerView;
	private RotateAnimation					rotateUp;
	private RotateAnimation					rotateDown;
	/**
	 * Set on entering RELEASE so the next switch back to PULL plays rotateDown; cleared on lift or
	 * cancel.
	 */
	private boolean							flipped;
	private int								headerWidth;
	private int								headerHeight;
	private int								startY;
	/**
	 * Copied from onScroll; a pull may only begin while it is 0.
	 */
	private int								firstVisibleItem;
	/**
	 * Holds one of the constants below and starts as DONE; LOADING and MORE block every state
	 * change in onTouchEvent.
	 */
	private int								state;
	private boolean							pulling;
	/**
	 * Stays false until setOnRefreshListener is called, and onTouchEvent skips its whole switch
	 * while it is false.
	 */
	private boolean							refreshable;
	private OnRefreshListener				onRefreshListener;
	private static final int				MORE			= 4;
	private static final int				DONE			= 3;
	private static final int				LOADING			= 2;
	private static final int				PULL			= 1;
	private static final int				RELEASE			= 0;
	/**
	 * Drag distance is divided by this, so with a 60 px header the finger must travel 180 px to
	 * reach RELEASE.
	 */
	private static final int				RATIO			= 3;
	private static final String				REFRESH_TIME_FORMAT		= "yyyy年MM月dd日  HH:mm";

	public PullToRefreshListView(Context context)
	{
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	/**
	 * init view
	 * 
	 * @param context
	 */
	private void init(Context context)
	{
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.pull_to_refresh_header, null);
		arrowImageView = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ImageView) headerView
				.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);

		// The header is not attached yet, so it is measured by hand to get the height used to hide
		// it.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus the height pushes the whole header above the list's top edge.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		addHeaderView(headerView, null, false);
		// Listening to its own scrolling keeps firstVisibleItem current; another scroll listener
		// set later would replace this one.
		setOnScrollListener(this);

		// Both arrow animations pivot on the image center and keep their end angle; rotateUp turns
		// the arrow over and rotateDown turns it back.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);

		state = DONE;
		refreshable = false;
	}

	/**
	 * @param view
	 * @Description: calculate view measure
	 */
	private void measureView(View view)
	{
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null)
		{
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Unless the layout gives a fixed width, the spec is unspecified, so the header reports
		// its own width.
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height = 0;
		if (p.height > 0)
		{
			height = View.MeasureSpec.makeMeasureSpec(p.height,
					View.MeasureSpec.EXACTLY);
		}
		else
		{
			height = View.MeasureSpec
					.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}

	/**
	 * Description:change the header view's msg by current state
	 */
	private void updateHeaderView()
	{
		// Sets the icons and tip text for the current state; the LOADING and DONE cases also set
		// the header padding, showing it whole or hiding it.
		switch (state)
		{
			case RELEASE:// release to refresh
				arrowImageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				tipsTextView.setVisibility(View.VISIBLE);
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateUp);
				tipsTextView.setText("松开刷新");
				Log.v("listview", "当前状态，松开刷新");
				break;
			case PULL:// pull down to refresh
				progressBar.setVisibility(View.GONE);
				tipsTextView.setVisibility(View.VISIBLE);
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.setVisibility(View.VISIBLE);
				// 是由RELEASE_To_REFRESH状态转变来的
				if (flipped)
				{
					// The arrow turns back only when RELEASE flipped it, not when PULL starts from
					// DONE.
					flipped = false;
					arrowImageView.clearAnimation();
					arrowImageView.startAnimation(rotateDown);
				}
				tipsTextView.setText("下拉刷新");
				Log.v("listview", "当前状态，下拉刷新");
				break;

			case LOADING:// refreshing....
				headerView.setPadding(0, 0, 0, 0);
				progressBar.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.setVisibility(View.GONE);
				tipsTextView.setText("正在刷新...");
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				Log.v("listview", "当前状态,正在刷新...");
				break;
			case DONE:// load done,preparing for PULL_To_REFRESH
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
				progressBar.setVisibility(View.GONE);
				arrowImageView.clearAnimation();
				arrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
				tipsTextView.setText("下拉刷新");
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				Log.v("listview", "当前状态，done");
				break;
		}
	}

	public final void onRefreshComplete()
	{
		state = DONE;

		SimpleDateFormat sdf = new SimpleDateFormat(REFRESH_TIME_FORMAT);
		String time = sdf.format(new Date());
		lastUpdatedTextView.setText("最近更新:" + time);

		updateHeaderView();
	}

	/**
	 * Description:update time when user refresh
	 */
	public final void setAdapterWithTime(BaseAdapter adapter)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(REFRESH_TIME_FORMAT);
		String time = sdf.format(new Date());
		lastUpdatedTextView.setText("最近更新:" + time);
		super.setAdapter(adapter);
	}

	public final void setOnRefreshListener(OnRefreshListener refreshListener)
	{

		onRefreshListener = refreshListener;
		refreshable = true;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		this.firstVisibleItem = firstVisibleItem;

	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (refreshable)
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					// A press counts as a pull start only while the first item is at the top.
					if (firstVisibleItem == 0 && !pulling)
					{
						pulling = true;
						startY = (int) event.getY();
						Log.v("listview", "在down时候记录当前位置‘");
					}
					break;

				case MotionEvent.ACTION_UP:

					// A lift in PULL returns to DONE because the header was not pulled far enough;
					// a lift in RELEASE enters LOADING and asks for a refresh. The PULL case sets
					// DONE first, so the RELEASE test below cannot also fire.
					if (state != LOADING && state != MORE)
					{
						if (state == PULL)
						{
							state = DONE;
							updateHeaderView();
							Log.v("listview", "由下拉刷新状态，到done状态");
						}
						if (state == RELEASE)
						{
							state = LOADING;
							updateHeaderView();
							if (onRefreshListener != null)
							{
								onRefreshListener.onRefresh();
							}

							Log.v("listview", "由松开刷新状态，到done状态");
						}
					}

					pulling = false;
					flipped = false;

					break;

				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture drops any partial pull back to DONE but leaves LOADING
					// alone.
					if (state == PULL || state == RELEASE)
					{
						state = DONE;
						updateHeaderView();
					}
					pulling = false;
					flipped = false;
					break;

				case MotionEvent.ACTION_MOVE:
					int nowY = (int) event.getY();

					// A drag that began lower in the list becomes a pull once it brings the first
					// item into view, measuring from this point.
					if (!pulling)
					{
						if (firstVisibleItem == 0)
						{
							Log.v("listview", "在move时候记录下位置");
							pulling = true;
							startY = nowY;
						}
					}

					if (state != LOADING && pulling && state != MORE)
					{
						if (state == RELEASE)
						{
							// Holding the selection at 0 keeps the list at its top while the
							// header is dragged.
							setSelection(0);

							// 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部掩盖的地步
							if (((nowY - startY) / RATIO < headerHeight)
									&& (nowY - startY) > 0)
							{
								state = PULL;
								updateHeaderView();
								Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
							}
							// 一下子推到顶了
							else if (nowY - startY <= 0)
							{
								state = DONE;
								updateHeaderView();
								Log.v("listview", "由松开刷新状态转变到done状态");
							}
						}

						// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
						if (state == PULL)
						{
							setSelection(0);

							// 下拉到可以进入RELEASE_TO_REFRESH的状态
							if ((nowY - startY) / RATIO >= headerHeight)
							{
								state = RELEASE;
								flipped = true;
								updateHeaderView();
								Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
							}
							// 上推到顶了
							else if (nowY - startY <= 0)
							{
								state = DONE;
								updateHeaderView();
								Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
							}
						}

						// done状态下
						if (state == DONE)
						{
							// Any downward travel from DONE starts a pull, and the PULL padding
							// below is then applied within the same event.
							if (nowY - startY > 0)
							{
								state = PULL;
								updateHeaderView();
							}
						}

						// 更新headView的size
						if (state == PULL)
						{
							// With a 60 px header and a 90 px drag, the padding is -60 + 30 = -30,
							// so half the header shows.
							headerView.setPadding(0, -1 * headerHeight
									+ (nowY - startY) / RATIO, 0, 0);

						}

						// 更新headView的paddingTop
						if (state == RELEASE)
						{
							// Past the threshold the padding turns positive; e.g. a 240 px drag
							// gives 80 - 60 = 20 px of space above the header.
							headerView.setPadding(0, (nowY - startY) / RATIO
									- headerHeight, 0, 0);

						}
					}

					break;
			}
		}
		// Every event still goes on to ListView, so ordinary scrolling keeps working.
		return super.onTouchEvent(event);
	}
}
