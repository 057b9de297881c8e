/*
 * Base XML state shared by the rule proxies: an id attribute and the set of affected Tipes,
 * written as an element through the nested Adapter. The Adapter turns the enum set into an array
 * of constant names when writing and rebuilds an EnumSet when reading. Subclasses add their own
 * annotated attributes on top of these.
 */
package com.renvovia.urenametor.proxy.rhules.xml;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement
public class EstadeExportabluDiRhule extends EstadeExportablu {

    @XmlJavaTypeAdapter(Adapter.class)
    @XmlElement
    private EnumSet<Tipes> tipesAfektatuDiElementes;

    @XmlAttribute
    private int id;

    public EnumSet<Tipes> getTipesAfektatuDiElementes() {
        return tipesAfektatuDiElementes;
    }

    public void setTipesAfektatuDiElementes(EnumSet<Tipes> tipesAfektatuDiElementes) {
        this.tipesAfektatuDiElementes = tipesAfektatuDiElementes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class Adapter extends XmlAdapter<String[], EnumSet<Tipes>> {
        @Override
        public synchronized EnumSet<Tipes> unmarshal(String[] s) {
            // Starts from an empty set, so an empty array gives an empty set and duplicate names
            // collapse. Tipes.valueOf throws IllegalArgumentException for a name with no matching
            // constant.
            EnumSet<Tipes> ret = EnumSet.noneOf(Tipes.class);
            ret.addAll(
                Arrays.asList(s)
                    .stream()
                    .map(name -> Tipes.valueOf(name))
                    .collect(Collectors.toList())
            );
            return ret;
        }

        @Override
        public synchronized String[] marshal(EnumSet<Tipes> value) {

            // A null set marshals to an empty array. Names come out in declaration order because
            // EnumSet iterates that way: for constants declared A then B, the set {B, A} gives
            // ["A", "B"].
            String[] empty=new String[0];
            return value !=null?value.stream()
                                        .map(tipo -> tipo.name())
                                        .collect(Collectors.toList())
                                        .toArray(empty):empty;
        }
    }
}
