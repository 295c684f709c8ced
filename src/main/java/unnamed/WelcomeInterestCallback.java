/*
 * Builds the interest tag list from loaded welcome data: each interest gets a theme color, all are
 * converted to maps, earlier choices are restored by id, and the maps are appended to the adapter
 * data before a refresh.
 */
package unnamed;

import com.torvonor.yunju.http.response.WelcomeDataRespBean;
import com.torvonor.yunju.view.InterestHobbyView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeInterestCallback implements WelcomeDataListener
{
    final InterestHobbyView interestHobbyView;

    public WelcomeInterestCallback( InterestHobbyView interestHobbyView )
    {
        this.interestHobbyView = interestHobbyView;
    }

    @Override
    public void onWelcomeDataLoaded( WelcomeDataRespBean welcomeDataRespBean )
    {
        int lengthColors = ThemeColors.colors.length;

        int sizeTemp = welcomeDataRespBean.interest.size();
        for ( int i = 0; i < sizeTemp; i++ ) {
            WelcomeDataRespBean.InterestHobbyData data = welcomeDataRespBean.interest.get( i );
            // Colors repeat in order; e.g. with 5 colors, item 7 gets colors[2].
            int position = i % lengthColors;
            data.color = ThemeColors.colors[ position ];
            interestHobbyView.data.add( data );
        }
        List< HashMap< String, Object > > mapList = ReflectionHelper.listToMaps( interestHobbyView.data );
        int sizeTemp2 = interestHobbyView.choiceInterestHobby.size(); // 重新进入此页面，以前选过的兴趣爱好
        for ( HashMap map : mapList ) {
            for ( int i = 0; i < sizeTemp2; i++ ) {
                Object idOld = ( (Map) interestHobbyView.choiceInterestHobby.get( i ) ).get( interestHobbyView.keyOfId );
                Object idNew = map.get( interestHobbyView.keyOfId );
                if ( idOld.equals( idNew ) ) {
                    map.put( interestHobbyView.keyOfChoiced, true );
                    // The old chosen entry is replaced by the new map so later toggles in
                    // InterestHobbyClickListener add, remove and flag the same object the adapter
                    // shows.
                    interestHobbyView.choiceInterestHobby.set( i, map );
                }
            }
            interestHobbyView.hashMapData.add( map );
        }
        interestHobbyView.adapter.notifyDataSetChanged();
    }
}
