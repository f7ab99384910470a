// Small replacement for the pickerview library's IPickerViewData, which the registry doesn't serve: an option that names its own text in an OptionsPickerView.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
