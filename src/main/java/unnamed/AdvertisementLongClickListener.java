/*
 * Long-press handler for a collected advertisement: it reads the adId from the row map as a string
 * and asks the list view to delete that collection entry.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.view.AdvertisementListView;

import java.util.Map;

public class AdvertisementLongClickListener implements View.OnLongClickListener
{
    final AdvertisementListView listView;
    final Map map;

    public AdvertisementLongClickListener( AdvertisementListView listView, Map map )
    {
        this.listView = listView;
        this.map = map;
    }

    @Override
    public boolean onLongClick( View v )
    {
        String adId = FormatUtils.getString( map.get( "adId" ) );
        listView.deleteTheCollectionAdvertisement( adId );
        // Returning true consumes the long press.
        return true;
    }
}
