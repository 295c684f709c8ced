/*
 * Maps the adapter's item type to a guide type and asks the MediaWorthAdapter to show its guide
 * dialog for that guide type.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.adapter.MediaWorthAdapter;

public class MediaWorthClickListener implements View.OnClickListener {

    final MediaWorthAdapter adapter;
    final int type;

    public MediaWorthClickListener(MediaWorthAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The mapping is 0→3, 1→1, 3→4 and 4→2. Any other type, including 2, keeps guideType 0;
        // for example, type 2 calls showGuideMediaWorthDialog(0).
        int guideType = 0;
        switch (type) {
            case 0:
                guideType = 3;
                break;
            case 1:
                guideType = 1;
                break;
            case 3:
                guideType = 4;
                break;
            case 4:
                guideType = 2;
                break;
            default:
                break;
        }
        adapter.showGuideMediaWorthDialog(guideType);
    }

}
