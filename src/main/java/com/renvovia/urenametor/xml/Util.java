/*
 * Static JAXB helpers. Each call builds a new JAXBContext from the classes passed in, so every
 * type that can occur in the document must be among them, for example the concrete
 * EstadeExportablu subclasses. Written XML is indented.
 */
package com.renvovia.urenametor.xml;

import java.io.Reader;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public final class Util {

    private Util() {
    }

    /**
     * Writes root as XML to w and returns w.
     */
    public static Writer marshalToWriter(Object root, Writer w, Class... kontexte) throws JAXBException {
        // The context is built on every call and not cached, so each call pays the cost of
        // creating it again.
        Marshaller m = JAXBContext.newInstance(kontexte).createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        m.marshal(root, w);
        return w;
    }

    public static Object unmarshalFromReader(Reader r, Class... kontexte) throws JAXBException {
        return JAXBContext.newInstance(kontexte).createUnmarshaller().unmarshal(r);
    }
}
