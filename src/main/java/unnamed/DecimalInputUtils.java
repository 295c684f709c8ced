/*
 * Installs a DecimalInputFilter on a text view; setFilters replaces any filters the view already
 * had.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public class DecimalInputUtils {
    
    public static final void setMaxDecimals(TextView p_editText, int p_maxDecimals){
        
        p_editText.setFilters(new InputFilter[]{
                    new DecimalInputFilter(p_maxDecimals)});
    }
}
