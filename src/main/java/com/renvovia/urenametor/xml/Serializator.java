package com.renvovia.urenametor.xml;

import com.renvovia.urenametor.proxy.IProxy;

/**
 * Turns a proxy into its saved state and back.
 */
public interface Serializator {

    <E extends EstadeExportablu> E serializer(IProxy date);

    <P extends IProxy> P deserializer(EstadeExportablu v);

    Class getEstadeExportabluClass();
}
