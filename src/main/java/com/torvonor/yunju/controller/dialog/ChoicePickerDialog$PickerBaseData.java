package com.torvonor.yunju.controller.dialog;

/**
 * 三级联动实体
 */
public class ChoicePickerDialog$PickerBaseData {
    /**
     * Fields default to empty strings so a blank placeholder is never null when shown or returned.
     */
    public String stringId = "", parentId = "", name = "", desc = "";
    public int intId;
}
