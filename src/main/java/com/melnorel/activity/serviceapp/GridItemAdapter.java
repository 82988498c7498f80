/*
 * Shows an array of strings in a grid for MyelectronicTrans, with one text cell per entry. Each
 * cell is inflated from gridview_item once and is then reused through the ViewHolder2 stored in
 * its tag.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

final class GridItemAdapter extends BaseAdapter
{
  final MyelectronicTrans activity;
  /**
   * Refers to the holder of the cell bound most recently, and is replaced on every getView call.
   */
  private ViewHolder2 holder = null;
  private Context context;
  private LayoutInflater inflater;
  private String[] items;

  public GridItemAdapter(MyelectronicTrans paramMyelectronicTrans, Context paramContext, String[] paramArrayOfString)
  {
    this.activity = paramMyelectronicTrans;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
    this.items = paramArrayOfString;
  }

  @Override
  public final int getCount()
  {
    // A null or empty array gives 0, so the grid shows no cells.
    if ((this.items != null) && (this.items.length > 0))
      return this.items.length;
    return 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // position must be below getCount(); this method checks neither null nor range.
    return this.items[paramInt];
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Every item reports id 0.
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
    {
      this.holder = new ViewHolder2(this.activity);
      paramView = this.inflater.inflate(R.layout.gridview_item, null);
      TextView localTextView = (TextView)paramView.findViewById(R.id.child_title1);
      this.holder.setTextView(localTextView);
      paramView.setTag(this.holder);
    }
    else
    {
      // A recycled view must carry the ViewHolder2 tag set in the branch above, or this cast
      // fails.
      this.holder = ((ViewHolder2)paramView.getTag());
    }
    // With no items the cell is returned without its text being set.
    if ((this.items != null) && (this.items.length != 0))
    {
      String str = this.items[paramInt];
      this.holder.getTextView().setText(str);
    }
    return paramView;
  }

  @Override
  public final int getViewTypeCount()
  {
    return super.getViewTypeCount();
  }
}
