package com.torvonor.yunju.controller.dialog;

/**
 * 选择相片事件监听
 */
public interface ChoicePhotoDialog$OnChoicePhotoItemListener {
    /**
     * Called instead of opening the system gallery.
     */
    void onChoiceClick();
}
