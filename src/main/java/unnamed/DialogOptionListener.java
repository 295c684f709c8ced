/*
 * Lets a caller fill the options dialog's views and then learn which option was picked.
 */
package unnamed;

import android.widget.TextView;

public interface DialogOptionListener {

    public void bindViews(TextView... views);

    public void onOptionSelected(int option);

}
