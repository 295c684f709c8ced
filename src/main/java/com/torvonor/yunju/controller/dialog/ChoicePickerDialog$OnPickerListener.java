package com.torvonor.yunju.controller.dialog;

/**
 * 联动监听
 */
public class ChoicePickerDialog$OnPickerListener {

    /**
     * A class with empty methods so callers override only the overloads they need.
     */
    public void onClickSure(ChoicePickerDialog$PickerBaseData pickerBaseData) {
    }

    /**
     * 多级
     */
    public void onClickSure(ChoicePickerDialog$PickerBaseData dataContentLeft, ChoicePickerDialog$PickerBaseData dataContentCenter) {
    }

    /**
     * 多级
     */
    public void onClickSure(ChoicePickerDialog$PickerBaseData dataContentLeft, ChoicePickerDialog$PickerBaseData dataContentCenter, ChoicePickerDialog$PickerBaseData dataContentRight) {
    }

    /**
     * 多级
     */
    public void onChangedLeft(ChoicePickerDialog choicePickerView, int intPosition) {
    }

    /**
     * 多级
     */
    public void onChangedCenter(ChoicePickerDialog choicePickerView, int intPositionLeft, int intPosition) {
    }

    /**
     * 多级
     */
    public void onChangedRight(ChoicePickerDialog choicePickerView, int intPositionLeft) {
    }
}
