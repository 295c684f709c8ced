/*
 * Opens the second level of the occupation picker for the tapped profession. It colors the confirm
 * button by the tapped row's position, replaces the child list with the profession's
 * sub-professions, refreshes the child adapter and then swaps the list out for the grid and
 * button.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.http.response.WelcomeDataRespBean;

class OccupationClickListener implements View.OnClickListener
{
    final OccupationItemBinder binder;
    final int position;
    final WelcomeDataRespBean.ProfessionData professionData;

    OccupationClickListener( OccupationItemBinder binder, int position, WelcomeDataRespBean.ProfessionData professionData )
    {
        this.binder = binder;
        this.position = position;
        this.professionData = professionData;
    }

    @Override
    public void onClick( View v )
    {
        //底部确定按钮
        binder.occupationView.choiceParent = position % 3;
        int drawable = R.drawable.stroke_cccc;
        int colorText = R.color.text_normal;
        switch ( binder.occupationView.choiceParent ) {
            case 0:
                drawable = R.drawable.bg_bbb_to_3399ff;
                colorText = R.color.text_blue;
                break;
            case 1:
                drawable = R.drawable.bg_bbb_to_f4be43;
                colorText = R.color.yellow;
                break;
        }
        binder.occupationView.btnSure.setBackgroundResource( drawable );
        binder.occupationView.btnSure.setTextColor( ResourceUtils.getColor2( colorText ) );
        //切换到二级页面
        binder.occupationView.hashMapDataChild.clear();
        binder.occupationView.hashMapDataChild.addAll( ReflectionHelper.listToMaps( professionData.subProfession ) );
        binder.occupationView.adapterChild.notifyDataSetChanged();
        //底部按钮显示隐藏
        binder.occupationView.gridView.setVisibility( View.VISIBLE );
        binder.occupationView.btnSure.setVisibility( View.VISIBLE );
        binder.occupationView.listView.setVisibility( View.GONE );
    }
}
