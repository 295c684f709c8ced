/*
 * Confirm handler whose only action is to dismiss the dialog it is given; the text and flag
 * arguments play no part.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.view.AdvertisementListView;

public class DialogDismissListener2 implements ConfirmListener
{
    final AdvertisementListView listView;

    public DialogDismissListener2( AdvertisementListView listView )
    {
        this.listView = listView;
    }

    @Override
    public void onConfirm( Dialog dialog, View v, String adApplyId, boolean isSelectPay3 )
    {
        dialog.dismiss();
    }
}
