/*
 * Fills the feature view's slots from loaded welcome data: each personality entry i is stored on
 * slot i of gameFeaModeList and its name shown in that slot's text view.
 */
package unnamed;

import com.torvonor.yunju.http.response.WelcomeDataRespBean;
import com.torvonor.yunju.view.FeatureView;

public class WelcomeFeatureCallback implements WelcomeDataListener
{
    final FeatureView featureView;

    public WelcomeFeatureCallback( FeatureView featureView )
    {
        this.featureView = featureView;
    }

    @Override
    public void onWelcomeDataLoaded( WelcomeDataRespBean welcomeDataRespBean )
    {
        // A null personality list counts as empty; otherwise gameFeaModeList needs at least as
        // many slots as entries.
        int personality = welcomeDataRespBean.personality == null ? 0 : welcomeDataRespBean.personality.size();
        for ( int i = 0; i < personality; i++ ) {
            WelcomeDataRespBean.PersonalityData data = welcomeDataRespBean.personality.get( i );
            featureView.gameFeaModeList.get( i ).data = data;
            featureView.gameFeaModeList.get( i ).textView.setText( data.name );
        }
    }
}
