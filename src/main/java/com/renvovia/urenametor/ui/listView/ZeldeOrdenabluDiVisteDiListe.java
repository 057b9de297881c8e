/*
 * Cell that lets the user reorder its own ListView by dragging. Starting a drag puts the source
 * index on the dragboard as a string. A drag-over is accepted only when it comes from another
 * reorder cell of the controller's list. On drop, the source entry is removed and reinserted at
 * this cell's index, or at the end if the drop lands on an empty cell, and the moved entry is then
 * selected.
 */
package com.renvovia.urenametor.ui.listView;

import java.util.List;

import javafx.scene.control.ListCell;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;

/**
 * A cell that is dragged onto another cell of the same list to move its entry there.
 */
public class ZeldeOrdenabluDiVisteDiListe<T> extends ListCell<T> {

    public ZeldeOrdenabluDiVisteDiListe(ListeOrdenabluKontrolator<T> kontrolator) {
        setOnDragDetected(e -> {
            // Empty cells start no drag, so every accepted gesture source holds an item.
            if (getItem() != null) {
                Dragboard db = startDragAndDrop(TransferMode.MOVE);
                ClipboardContent kontente = new ClipboardContent();
                kontente.putString(Integer.toString(getIndex()));
                db.setContent(kontente);
            }
            e.consume();
        });
        setOnDragOver(e -> {
            if (e.getGestureSource() instanceof ZeldeOrdenabluDiVisteDiListe
                    && ((ListCell) e.getGestureSource()).getListView() == kontrolator.liste) {
                e.acceptTransferModes(TransferMode.MOVE);
            }
            e.consume();
        });
        setOnDragDropped(e -> {
            List<T> items = kontrolator.liste.getItems();
            // The index is taken from the source cell itself; the string on the dragboard is not
            // read here.
            int de = ((ListCell) e.getGestureSource()).getIndex();
            // a is computed before the removal. For [A,B,C,D], dragging A (0) onto C (2) removes A
            // to give [B,C,D], then inserts at 2 to give [B,C,A,D]. On an empty cell a is 3, and
            // after the removal index 3 appends at the end.
            int a = isEmpty() ? items.size() - 1 : getIndex();
            items.add(a, items.remove(de));
            kontrolator.liste.getSelectionModel().select(a);
            e.setDropCompleted(true);
            e.consume();
        });
    }

    @Override
    public void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        setText(empty || item == null ? null : item.toString());
    }
}
