/*
 * Confirm handler for deleting a followed item: it asks the list view to delete the stored focus
 * id, then closes the dialog; the text and checkbox arguments are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.view.AdvertisementListView;

public class CommonFocusDeleteListener implements ConfirmListener
{
    final AdvertisementListView listView;
    final String focusId;

    public CommonFocusDeleteListener( AdvertisementListView listView, String focusId )
    {
        this.listView = listView;
        this.focusId = focusId;
    }

    @Override
    public void onConfirm( Dialog dialog, View v, String et, boolean isCheckedBox )
    {
        listView.deleteCommonFocus( focusId );
        dialog.dismiss();
    }
}
