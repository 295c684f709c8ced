/*
 * Toggles one interest tag: it flips the chosen flag in the tag's map, adds or removes that map in
 * the view's chosen list and refreshes the adapter so the tag's colors update.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class InterestHobbyClickListener implements View.OnClickListener
{
    final InterestHobbyItemBinder binder;
    final Map map;

    InterestHobbyClickListener( InterestHobbyItemBinder binder, Map map )
    {
        this.binder = binder;
        this.map = map;
    }

    @Override
    public void onClick( View v )
    {
        boolean isChoiceOld = FormatUtils.toBoolean( map.get( binder.interestHobbyView.keyOfChoiced ), false );
        boolean isChoice = !isChoiceOld;
        map.put( binder.interestHobbyView.keyOfChoiced, isChoice );
        if ( isChoice ) binder.interestHobbyView.choiceInterestHobby.add( (HashMap) map );
        else binder.interestHobbyView.choiceInterestHobby.remove( map );

        // Caps the chosen list at 8: adding a ninth removes the entry at index 7, the one added
        // just before the newest, and clears its flag, so the latest pick always stays.
        int max = 8;
        int size = binder.interestHobbyView.choiceInterestHobby.size();
        if ( size > max && size >= 2 ) {
            HashMap temp = (HashMap) binder.interestHobbyView.choiceInterestHobby.remove( size - 2 );
            temp.put( binder.interestHobbyView.keyOfChoiced, false );
        }

        binder.interestHobbyView.adapter.notifyDataSetChanged();
    }
}
