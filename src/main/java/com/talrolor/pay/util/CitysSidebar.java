/*
 * Draws a vertical strip of index letters beside a city list. As the finger moves over the strip,
 * it shows the touched letter in an overlay text view and scrolls the list to that letter's first
 * city. setup and setOverlayView must both run before the view is drawn or touched, because onDraw
 * and onTouchEvent read the letters and the overlay without null checks.
 */
package com.talrolor.pay.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melnorel.R;

import java.util.Iterator;
import java.util.Set;

public class CitysSidebar extends View {

	private SectionIndexer sectionIndexter = null;
	private ListView list;
	private TextView mDialogText;

	private char[] chars;

	private int mode = 1;
	private int textColor = 0xff858c94;

	public CitysSidebar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CitysSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CitysSidebar(Context context) {
		super(context);
	}

	/**
	 * The list's adapter must be a HeaderViewListAdapter wrapping a CityAdapter. Each letter is
	 * the first character of one set element, taken in the set's iteration order, and it must be
	 * uppercase to match any row.
	 */
	public final void setup(ListView list, Set cityPinyins) {
		this.list = list;
		HeaderViewListAdapter ha = (HeaderViewListAdapter) list.getAdapter();
		this.sectionIndexter = (CityAdapter) ha.getWrappedAdapter();

		int len = cityPinyins.size();
		this.chars = new char[len];
		Iterator<Object> iterator = cityPinyins.iterator();
		for (int i = 0; iterator.hasNext(); i++) {
			chars[i] = iterator.next().toString().charAt(0);
		}
	}

	public final void setOverlayView(TextView textView) {
		this.mDialogText = textView;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setTextSize(18);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);

		float widthCenter = getMeasuredWidth() / 2;
		// Each letter gets an equal slot of the height, computed by int division first. For
		// example, 540 pixels over 27 letters gives a 20-pixel slot, and letter 0's baseline sits
		// at 18.6.
		float height = getMeasuredHeight()/chars.length;

		for (int i = 0; i < chars.length; i++) {
			String s = String.valueOf(chars[i]);
			canvas.drawText(s, widthCenter, (i + 0.93f) * height, paint);
		}
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
	}	

	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		float y = event.getY();
		// The cast applies to y alone, so the division is done on ints. A touch at y 95 with
		// 20-pixel slots gives section 4, and a touch outside the strip is clamped to the first or
		// last letter.
		int sec = (int) y/(getMeasuredHeight() / chars.length);

		if(sec >= chars.length)
			sec = chars.length-1;
		else if(sec < 0)
			sec = 0;

		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN: 
		case MotionEvent.ACTION_MOVE:
		{			
			this.setBackgroundResource(R.drawable.scrollbar_bg);
			
			mDialogText.setVisibility(View.VISIBLE);
			mDialogText.setText(String.valueOf(chars[sec]));
			mDialogText.setTextSize(34.0f);
			
			if(sectionIndexter == null)
			{
				sectionIndexter = (SectionIndexer) list.getAdapter();
			}
			int position = sectionIndexter.getPositionForSection(chars[sec]);
			if (position == -1) {
				return true;
			}
			list.setSelection(position);

			break;
		}
		// Up, cancel and every other action hide the overlay, and only up also clears the
		// highlighted background below.
		default:
			mDialogText.setVisibility(View.INVISIBLE);
			break;
		}

		if (action == MotionEvent.ACTION_UP) {
			setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		
		return true;
	}
}
