/*
 * Binds one end-of-game grid item from its map: the name is shown until the item is picked, and
 * the result icon only after. GameOverChoiceClickListener sets isChoiced in the same map and
 * refreshes the adapter, which reruns this binder and swaps the two views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.GameOverView;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class GameOverItemBinder implements AdapterPeculiarListener
{
    final GameOverView gameOverView;

    public GameOverItemBinder( GameOverView gameOverView )
    {
        this.gameOverView = gameOverView;
    }

    @Override
    public boolean peculiarView( View view, Object data, View convertView, Map< String, Object > map, int position )
    {
        switch ( view.getId() ) {
            case R.id.textViewName:
                boolean isChoiced = FormatUtils.toBoolean( map.get( "isChoiced" ), false );
                AppNavigator.setVisibilityIfChanged( view, !isChoiced ? View.VISIBLE : View.GONE );
                ( (TextView) view ).setText( FormatUtils.getString( data ) );

                // A new listener is attached on each bind so it always holds the map of the row
                // just bound.
                view.setOnClickListener( new GameOverChoiceClickListener( this, map ) );
                break;
            case R.id.textViewChoice:
                // Here the cell value itself is read as the chosen flag, and isRight picks
                // ic_right or ic_wrong.
                boolean isChoiced2 = FormatUtils.toBoolean( data, false );
                AppNavigator.setVisibilityIfChanged( view, isChoiced2 ? View.VISIBLE : View.GONE );
                if ( isChoiced2 ) {
                    boolean isRightChoice = FormatUtils.toBoolean( map.get( "isRight" ), false );
                    ( (ImageView) view ).setImageResource( isRightChoice ? R.drawable.ic_right : R.drawable.ic_wrong );
                }
                break;
        }
        return false;
    }
}
