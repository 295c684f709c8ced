/*
 * Binds the feature option grid: each option's label shows the cell text and is styled as selected
 * when its position equals the view's choiceIndex. Clicks are caught on the id_text view, whose
 * listener updates choiceIndex and refreshes, which reruns this styling.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.FeatureView;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class FeatureItemBinder implements AdapterPeculiarListener
{
    final FeatureView featureView;

    public FeatureItemBinder( FeatureView featureView )
    {
        this.featureView = featureView;
    }

    @Override
    public boolean peculiarView( View view, Object data, View convertView, Map< String, Object > dataMap, int position )
    {
        switch ( view.getId() ) {
            case R.id.tv_giv://选项
                TextView txv = (TextView) view;
                txv.setText( FormatUtils.getString( data ) );
                // Selected options use stroke_boy when choiceGender is 1 and stroke_girl for any
                // other value; unselected ones use stroke_gray with normal text.
                int strokeBackRes = featureView.choiceGender == 1 ? R.drawable.stroke_boy : R.drawable.stroke_girl;
                txv.setBackgroundResource( featureView.choiceIndex == position ? strokeBackRes : R.drawable.stroke_gray );
                txv.setTextColor( ResourceUtils.getColor2( featureView.choiceIndex == position ? R.color.white : R.color.text_normals ) );
                break;
            case R.id.id_text:
                view.setOnClickListener( new FeatureItemClickListener( this, position ) );
                break;
        }
        return false;
    }
}
