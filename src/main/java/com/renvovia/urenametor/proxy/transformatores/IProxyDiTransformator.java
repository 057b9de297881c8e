package com.renvovia.urenametor.proxy.transformatores;

import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiTransformatores;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.ui.listView.PublikatorDiFormateDiDate;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * XML binding of this type goes through the adapter in KontrolatorDiPanelDiTransformatores.
 */
@XmlJavaTypeAdapter(KontrolatorDiPanelDiTransformatores.Adaptator.class)
public interface IProxyDiTransformator extends Serializable, PublikatorDiFormateDiDate, IProxy {

    static final String DATAFORMAT = IProxyDiTransformator.class.getSimpleName();

    @Override
    default String getDataFormat() {
        return DATAFORMAT;
    }

    /**
     * Builds the transformator with the settings of this proxy.
     */
    ITransformator konstruir(Object... data);

    /**
     * Whether this transformator takes the output of the link before it in its chain.
     */
    boolean getTipesDiSalide_EntradeValidu();

    void setTipesDiSalide_EntradeValidu(boolean valid);

    @Override
    List<? extends Class> getInputTypes();
}
