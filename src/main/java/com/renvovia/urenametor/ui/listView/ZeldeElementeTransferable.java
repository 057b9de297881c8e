package com.renvovia.urenametor.ui.listView;

import java.util.Collections;

import javafx.scene.control.ListCell;
import javafx.scene.input.DataFormat;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;

/**
 * A cell whose item can be dragged out as a copy, under the DataFormat that the item names.
 */
public class ZeldeElementeTransferable<T extends PublikatorDiFormateDiDate> extends ListCell<T> {

    public ZeldeElementeTransferable() {
        setOnDragDetected(e -> {
            T item = getItem();
            if (item != null) {
                Dragboard db = startDragAndDrop(TransferMode.COPY);
                db.setContent(Collections.singletonMap(DataFormat.lookupMimeType(item.getDataFormat()), item));
            }
            e.consume();
        });
    }

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        setText(empty || item == null ? null : item.toString());
    }
}
