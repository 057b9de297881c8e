package com.renvovia.urenametor.ui.listView;

import javafx.scene.control.ListCell;

/**
 * A cell of a list of chosen elements.
 */
public class ZeldeDiElementesSelektu<T> extends ListCell<T> {

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        setText(empty || item == null ? null : item.toString());
    }
}
