/*
 * Binds the occupation picker's rows, each holding up to five profession cells. A cell whose value
 * is not ProfessionData is made invisible and gets no listener, so short rows keep their layout;
 * otherwise the name is sized by its length, colored by the row position and given a click
 * listener that opens its sub-professions.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.http.response.WelcomeDataRespBean;
import com.torvonor.yunju.view.OccupationView;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class OccupationItemBinder implements AdapterPeculiarListener
{
    final OccupationView occupationView;

    public OccupationItemBinder( OccupationView occupationView )
    {
        this.occupationView = occupationView;
    }

    @Override
    public boolean peculiarView( View view, Object data, View convertView, Map< String, Object > dataMap, int position )
    {
        switch ( view.getId() ) {
            case R.id.data0:
            case R.id.data1:
            case R.id.data2:
            case R.id.data3:
            case R.id.data4:
                TextView textView = (TextView) view;
                //职业
                WelcomeDataRespBean.ProfessionData professionData = data instanceof WelcomeDataRespBean.ProfessionData ? (WelcomeDataRespBean.ProfessionData) data : null;
                int visibility = professionData == null ? View.INVISIBLE : View.VISIBLE;
                AppNavigator.setVisibilityIfChanged( textView, visibility );
                // Returns early, leaving the empty cell's text, style and listener as they were.
                if ( professionData == null ) return false;
                //字体大小
                int textSize = 15;
                int length = professionData.name.length();
                if ( length == 5 ) {
                    textSize = 14;
                }
                else if ( length == 6 ) {
                    textSize = 13;
                }
                else if ( length == 7 ) {
                    textSize = 11;
                }
                else if ( length > 7 ) {
                    textSize = 9;
                }
                //背景
                int position2 = position % 3;
                int drawable = R.drawable.sbl_sbp_btn_middle_ccc;
                int colorText = R.color.text_normal;
                switch ( position2 ) {
                    case 0:
                        drawable = R.drawable.sbl_sbp_btn_middle_3399ff;
                        colorText = R.color.text_blue;
                        break;
                    case 1:
                        drawable = R.drawable.sbl_sbp_btn_middle_f4be43;
                        colorText = R.color.yellow;
                        break;
                }
                //数据设置
                textView.setTextSize( textSize );
                textView.setText( professionData.name );
                textView.setBackgroundResource( drawable );
                textView.setTextColor( ResourceUtils.getColor2( colorText ) );
                //点击
                textView.setOnClickListener( new OccupationClickListener( this, position, professionData ) );
                break;
        }
        return false;
    }
}
