/*
 * Runnable that carries a failed request's type, code and response body to the list view's failure
 * handler and then hides the activity's progress indicator.
 */
package unnamed;

import com.torvonor.yunju.view.AdvertisementListView;

public class HttpFailedRunnable implements Runnable
{
    final AdvertisementListView listView;
    final int requestType;
    final int code;
    final String response;

    public HttpFailedRunnable( AdvertisementListView listView, int requestType, int code, String response )
    {
        this.listView = listView;
        this.requestType = requestType;
        this.code = code;
        this.response = response;
    }

    @Override
    public void run()
    {
        listView.onHttpFailedUI( requestType, code, response );
        listView.getBaseActivity().hideProgress();
    }
}
