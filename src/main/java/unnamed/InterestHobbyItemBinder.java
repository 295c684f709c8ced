/*
 * Binds one interest tag cell: the tag's own color comes from its map and is combined with white
 * into a background and a text color, each a state list whose two entries swap places when the tag
 * is chosen. The decorative image shows only on the first four positions and the confirm view only
 * on the last four, and each bind attaches a click listener that toggles the tag.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.InterestHobbyView;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class InterestHobbyItemBinder implements AdapterPeculiarListener
{
    final InterestHobbyView interestHobbyView;

    public InterestHobbyItemBinder( InterestHobbyView interestHobbyView )
    {
        this.interestHobbyView = interestHobbyView;
    }

    @Override
    public boolean peculiarView( View view, Object data, View convertView, Map< String, Object > map, int position )
    {
        switch ( view.getId() ) {
            case R.id.imageViewInterest:
                // Positions 0 to 3 show the image; all later positions hide it.
                view.setVisibility( position < 4 ? View.VISIBLE : View.GONE );
                break;
            case R.id.textViewInterest:
                TextView textView = (TextView) view;
                int colorNot = FormatUtils.getInt( map.get( "color" ) );
                int colorChoice = ResourceUtils.getColor2( R.color.white );
                int strokeWidth = interestHobbyView.strokeWidth;
                int radius = interestHobbyView.width;

                // One drawable pairs white with the tag color, the other uses the tag color for
                // both, and both take the view's strokeWidth and width as their last three
                // arguments.
                GradientDrawable gradientDrawable = DrawableUtils.createGradientDrawable( colorChoice, colorNot, strokeWidth, radius, radius );
                GradientDrawable gradientDrawable2 = DrawableUtils.createGradientDrawable( colorNot, colorNot, strokeWidth, radius, radius );
                Object choice = map.get( interestHobbyView.keyOfChoiced );
                boolean isChoice = FormatUtils.toBoolean( choice, false );
                //背景
                Drawable drawableBackground = DrawableUtils.createStateListDrawable( isChoice ? gradientDrawable : gradientDrawable2, !isChoice ? gradientDrawable : gradientDrawable2 );
                ( (TextView) view ).setBackgroundDrawable( drawableBackground );
                //文字
                ColorStateList colorStateList = DrawableUtils.createColorStateList( isChoice ? colorNot : ResourceUtils.getColor2( R.color.white ),
                        isChoice ? ResourceUtils.getColor2( R.color.white ) : colorNot );
                textView.setTextColor( colorStateList );
                textView.setText( FormatUtils.getString( data ) );
                textView.setOnClickListener( new InterestHobbyClickListener( this, map ) );
                break;
            case R.id.textViewInterestEnsure:
                // For example, with 10 tags positions 6 to 9 show it; with fewer than 4 tags every
                // position shows it.
                view.setVisibility( position >= interestHobbyView.hashMapData.size() - 4 ? View.VISIBLE : View.GONE );
                break;
        }
        return false;
    }
}
