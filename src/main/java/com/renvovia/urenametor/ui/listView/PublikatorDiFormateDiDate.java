package com.renvovia.urenametor.ui.listView;

/**
 * Names the DataFormat under which its instances travel in a drag.
 */
public interface PublikatorDiFormateDiDate {

    String getDataFormat();
}
