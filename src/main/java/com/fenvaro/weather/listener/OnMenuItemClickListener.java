package com.fenvaro.weather.listener;

import androidx.appcompat.widget.ListPopupWindow;

import com.fenvaro.weather.adapter.MenuListAdapter;

/** Told which entry of a pop-up menu was tapped. */
public interface OnMenuItemClickListener {
    void OnItemClick(ListPopupWindow popupWindow, MenuListAdapter menuListAdapter, int item);
}
