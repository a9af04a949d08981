/*
 * A ListView adapter in which each row is one letter group. Each row shows the group's "letter"
 * value as a title and lists the group's "listMap" entries in a nested RecyclerView that cannot
 * scroll, using a DriverListAdapter. Tapping a nested entry sends that entry's "id", as text, to
 * the OnDriverSelectedListener. setItems must run before any row is built, because it creates the
 * inflater that getView uses. positionOf maps a letter to a row index so the outer list can jump
 * to that group.
 */
package xyh.net.index.mine.driver;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import xyh.net.index.mine.driver.DriverListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DriverAdapter
  extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  /**
   * Starts as an empty list, so getCount returns 0 until setItems is called.
   */
  private List<Map<String, Object>> items = new ArrayList();
  private OnDriverSelectedListener listener;
  /**
   * getView replaces this field every time it binds a row, so it only holds the adapter of the
   * most recently bound row.
   */
  private DriverListAdapter nestedAdapter;
  
  public DriverAdapter(Context context, OnDriverSelectedListener listener)
  {
    this.context = context;
    this.listener = listener;
  }
  
  @Override
  public Map<String, Object> getItem(int paramInt)
  {
    // Returns null only when setItems was given null.
    if (this.items == null) {
      return null;
    }
    return (Map)this.items.get(paramInt);
  }
  
  /**
   * Scans the groups in order and returns the index of the first group whose "letter" equals the
   * argument, or 0 when none matches. For example, with groups A and C, "C" gives 1 and "B" gives
   * 0, which scrolls to the top.
   */
  public int positionOf(String paramString)
  {
    for (int i = 0; i < this.items.size(); i++) {
      if (paramString.equals(((Map)this.items.get(i)).get("letter"))) {
        return i;
      }
    }
    return 0;
  }
  
  public void setItems(List<Map<String, Object>> items)
  {
    this.items = items;
    // The inflater is created here, not in the constructor, so getView depends on setItems having
    // run first.
    this.inflater = LayoutInflater.from(this.context);
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public int getItemViewType(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewHolder holder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.item_select_driver, paramViewGroup, false);
      holder = new ViewHolder();
      holder.titleView = ((TextView)paramView.findViewById(R.id.tv_letter_name));
      holder.recyclerView = ((RecyclerView)paramView.findViewById(R.id.rv_bank_list));
      holder.container = ((LinearLayout)paramView.findViewById(R.id.ll_item));
      paramView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)paramView.getTag();
    }
    // String concatenation turns the stored value into text, so a missing "letter" key is shown as
    // "null".
    String letter = "" + ((Map<?, ?>) this.items.get(paramInt)).get("letter");
    holder.titleView.setText(letter);

    // Vertical scrolling is turned off so the nested list does not scroll inside the row and the
    // outer ListView handles all scrolling.
    holder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context)
    {
      @Override
      public boolean canScrollVertically()
      {
        return false;
      }
    });
    // Expects "listMap" to hold a List of maps. The cast is unchecked, so a value of another type
    // only fails when it is used.
    final List<Map<String, Object>> driverList= (List<Map<String,Object>>) ((Map<?, ?>) items.get(paramInt)).get("listMap");
    
    // Every bind creates a fresh adapter, so a recycled row view never keeps the previous group's
    // drivers.
    nestedAdapter = new DriverListAdapter(R.layout.item_driver_manager_list, driverList);
    holder.recyclerView.setAdapter(this.nestedAdapter);
    this.nestedAdapter.setNewData(driverList);
    this.nestedAdapter.notifyDataSetChanged();
    this.nestedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
    {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position)
      {
        // Reads "id" from the list captured for this row at the tapped position and converts it to
        // text before passing it on.
        DriverAdapter.this.listener.onDriverSelected(""
            + ((Map<?, ?>)driverList.get(position)).get("id"));
      }
    });
    return paramView;
    
  }
  
  public static class ViewHolder
  {
    LinearLayout container;
    RecyclerView recyclerView;
    TextView titleView;
  }
  
  public static abstract interface OnDriverSelectedListener {
      public abstract void onDriverSelected(String paramDriverId);
  }
}
