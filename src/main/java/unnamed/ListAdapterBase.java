/*
 * Generic BaseAdapter whose item list is refilled in place by replaceItems; subclasses must supply
 * the row views, because getView here returns null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListAdapterBase<T> extends BaseAdapter
{
  protected Context context;
  protected ArrayList<T> items;

  public ListAdapterBase(Context context, ArrayList<T> list)
  {
    this.context = context;
    if (list == null)
    {
      this.items = new ArrayList<>();
    }
    else
    {
      // The caller's list is stored, not copied, so later changes to it show up in the adapter.
      this.items = list;
    }
  }

  public void replaceItems(List<T> list)
  {
    if (list != null)
    {
      // Copying first keeps the data when the caller passes this adapter's own list, which clear
      // would otherwise empty. A null list is ignored.
      List<T> copy = new ArrayList<>(list);
      items.clear();
      items.addAll(copy);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount()
  {
    return null != items ? items.size() : 0;
  }

  @Override
  public Object getItem(int position)
  {
    return items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    return null;
  }
}
