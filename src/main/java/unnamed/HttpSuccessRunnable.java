/*
 * Runnable that carries a successful request's type and response body to the list view's success
 * handler, then hides the activity's progress indicator.
 */
package unnamed;

import com.torvonor.yunju.view.AdvertisementListView;

public class HttpSuccessRunnable implements Runnable
{
    final AdvertisementListView listView;
    final int requestType;
    final String response;

    public HttpSuccessRunnable( AdvertisementListView listView, int requestType, String response )
    {
        this.listView = listView;
        this.requestType = requestType;
        this.response = response;
    }

    @Override
    public void run()
    {
        listView.onHttpSuccessUI( requestType, response );
        listView.getBaseActivity().hideProgress();
    }
}
