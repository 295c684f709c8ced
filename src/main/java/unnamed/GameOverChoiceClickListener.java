/*
 * Records one pick in the end-of-game grid: it marks the tapped item's map as chosen, counts the
 * pick and, for a right answer, adds to the money total before refreshing the adapter.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;

import java.util.Map;

class GameOverChoiceClickListener implements View.OnClickListener
{
    final GameOverItemBinder binder;
    final Map map;

    GameOverChoiceClickListener( GameOverItemBinder binder, Map map )
    {
        this.binder = binder;
        this.map = map;
    }

    @Override
    public void onClick( View v )
    {
        // At most 6 picks are allowed and an item already picked cannot count again; both cases
        // show the same toast.
        if ( binder.gameOverView.choiceCount >= 6 || FormatUtils.toBoolean( map.get( "isChoiced" ), false ) ) {
            DialogUtils.showToast( binder.gameOverView.getBaseActivity(), 0, ResourceUtils.getString2( R.string.more_towest ) );
            return;
        }
        binder.gameOverView.choiceCount++;
        map.put( "isChoiced", true );
        boolean isRightChoice = FormatUtils.toBoolean( map.get( "isRight" ), false );
        if ( isRightChoice ) {
            // Each right pick adds 0.5, e.g. three right picks from 0 give 1.5.
            binder.gameOverView.money += 0.5f;
            binder.gameOverView.textViewMoney.setText( "¥" + FormatUtils.formatTwoDecimals( "" + binder.gameOverView.money ) );
        }

        binder.gameOverView.adapter.notifyDataSetChanged();
    }
}
