/*
 * Supplies the file's last-modified time to RhuleDatumDiFicere: getAtributeMilis returns
 * lastModifiedTime in epoch milliseconds. kloner rebuilds the rule from cloned transformators and
 * a copy of the affected types, so the clone shares neither the chain nor the set.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.EnumSet;
import java.util.List;

public class RuleDatumDiModifikazionDiFicere extends RhuleDatumDiFicere {

    public RuleDatumDiModifikazionDiFicere(List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
        super(ts,tipesAfektatu);
    }

    @Override
    public IRhule kloner() {
        List<ITransformator<Path, String>> transformatoresKlonatu = klonerTransformatores();
        return new RuleDatumDiModifikazionDiFicere(transformatoresKlonatu, tipesAfektatu.clone());
    }

    @Override
    protected long getAtributeMilis(BasicFileAttributes attrs) {
        return attrs.lastModifiedTime().toMillis();
    }

}
