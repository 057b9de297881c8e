/*
 * Supplies the file creation time to RhuleDatumDiFicere: getAtributeMilis returns creationTime in
 * epoch milliseconds. kloner rebuilds the rule from cloned transformators and a copy of the
 * affected types. Where a file system keeps no creation time, NIO may report another timestamp
 * instead.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.EnumSet;
import java.util.List;

public class RuleDatumDiKreazionDiFicere extends RhuleDatumDiFicere {

    public RuleDatumDiKreazionDiFicere(List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
        super(ts,tipesAfektatu);
    }

    @Override
    public IRhule kloner() {
        List<ITransformator<Path, String>> transformatoresKlonatu = klonerTransformatores();
        return new RuleDatumDiKreazionDiFicere(transformatoresKlonatu, tipesAfektatu.clone());
    }

    @Override
    protected long getAtributeMilis(BasicFileAttributes attrs) {
        return attrs.creationTime().toMillis();
    }

}
