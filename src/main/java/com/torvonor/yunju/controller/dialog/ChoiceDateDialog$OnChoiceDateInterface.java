package com.torvonor.yunju.controller.dialog;

public interface ChoiceDateDialog$OnChoiceDateInterface {
    /**
     * Receives the picked date as year-month-day text.
     */
    void onChoiceDate(String strDate);
}
