/*
 * Click handler bound to one advertisement row: it keeps that row's data map and position and,
 * when clicked, hands both to the list view's details navigation.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.view.AdvertisementListView;

import java.util.Map;

public class AdvertisementClickListener implements View.OnClickListener
{
    final AdvertisementListView listView;
    final Map map;
    final int position;

    public AdvertisementClickListener( AdvertisementListView listView, Map map, int position )
    {
        this.listView = listView;
        this.map = map;
        this.position = position;
    }

    @Override
    public void onClick( View v )
    {
        listView.clickGotoAdvertisementDetailsView( map, position );
    }
}
