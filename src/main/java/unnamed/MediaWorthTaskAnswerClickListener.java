/*
 * Click handler for a question row's answer area. It passes the row's model value, its row map and
 * its position to the task activity's showTaskAnswerPicker, reaching the activity through the item
 * processor that created it.
 */
package unnamed;

import android.view.View;

import java.util.Map;

/**
 * MediaWorthTaskAnswerClickListener.java
 * 选择答案事件响应
 */

class MediaWorthTaskAnswerClickListener implements View.OnClickListener {

    final MediaWorthTaskVerticalPeculiarListener parent;
    final Object model;
    final Map modelMap;
    final int position;

    MediaWorthTaskAnswerClickListener(MediaWorthTaskVerticalPeculiarListener parent,
            Object model, Map modelMap, int position) {
        this.parent = parent;
        this.model = model;
        this.modelMap = modelMap;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.activity.showTaskAnswerPicker(model, modelMap, position);
    }

}
