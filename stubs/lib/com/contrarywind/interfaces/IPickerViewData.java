package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's IPickerViewData: an item that gives the text a wheel shows
 * for it (other items are shown by toString()).
 */
public interface IPickerViewData {

    String getPickerViewText();
}
