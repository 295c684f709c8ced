/*
 * Handles a tap on a topic in the task screen's horizontal list. It records the topic position and
 * rebuilds the horizontal row maps with that topic flagged by "isChoice". It then loads that
 * topic's questions into the vertical list and refreshes both adapters.
 */
package unnamed;

import android.view.View;

/**
 * MediaWorthTaskClickListener.java
 * 点击监听器
 */

class MediaWorthTaskClickListener implements View.OnClickListener {

    final Object model;
    final int position;
    final MediaWorthTaskPeculiarListener parent;

    MediaWorthTaskClickListener(MediaWorthTaskPeculiarListener parent,
            Object model, int position) {
        this.parent = parent;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When the bound model value converts to true, the tap is ignored and nothing is rebuilt.
        if (FormatUtils.toBoolean(model, false)) {
            return;
        }
        // 记录当前数据
        parent.activity.choiceTopPosition = position;
        // 重新刷新列表
        parent.activity.hashMapDataHorizontal.clear();
        // The maps are regenerated from the response bean first; only then does the entry at
        // choiceTopPosition get "isChoice" set to true.
        parent.activity.hashMapDataHorizontal.addAll(ReflectionHelper
                .listToMaps(parent.activity.mediaWorthTaskRespBean.data));
        parent.activity.hashMapDataHorizontal.get(parent.activity.choiceTopPosition).put("isChoice",
                true);
        parent.activity.hashMapDataVertical.clear();
        parent.activity.hashMapDataVertical.addAll(ReflectionHelper
                .listToMaps(parent.activity.mediaWorthTaskRespBean.data.
                        get(parent.activity.choiceTopPosition).questions));
        parent.activity.adapterHorizontal.notifyDataSetChanged();
        parent.activity.adapterVertical.notifyDataSetChanged();
    }

}
