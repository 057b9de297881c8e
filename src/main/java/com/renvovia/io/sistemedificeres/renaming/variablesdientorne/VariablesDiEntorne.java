package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * konjunto de los items que se podran configurar como variables de
 * entorne
 *
 *
 */
public final class VariablesDiEntorne
{

    /**
     * estos son los items de las variables que se puede implementar
     */
    private static List<ItemDiDeskripzion> itemesDiDeskripzion
            = Arrays.asList(
                    new MaxMinDatumesDiNivele(null),
                    new MaxMinDatumesDiSubArbore(null),
                    new MaxMinDatumesGlobalu(null),
                    new NumereDiElementesDiNivele(null),
                    new NumereDiElementesDiSubarbore(null),
                    new NumereDiElementesGlobalu(null),
                    new NameDiFicereAntiku(null),
                    new NameDiParenteAntiku(null),
                    new ElementeAktualu(null)
            );
    
    /**
     * mapa de las variables de entorne con su valor inicial
     */
    final private HashMap<String, ItemDiDeskripzion> dates;

    public VariablesDiEntorne()
    {
        // Small initial capacity; the map grows as more variables are set.
        dates = new HashMap<>(5);
    }

    /**
     *
     * @param i
     */
    public void setVariable(ItemDiDeskripzion i)
    {
        // Keyed by the item's id, so setting a second item with the same id replaces the first.
        // The item object itself is stored.
        dates.put(i.getId(), i);
    }

    /**
     *
     * @param k
     * @return
     */
    public ItemDiDeskripzion getVariable(String k)
    {
        // Returns null when no variable with that id has been set.
        return dates.get(k);
    }

    /**
     * clonar
     *
     * @return
     */
    @Override
    public VariablesDiEntorne clone() throws CloneNotSupportedException
    {
        VariablesDiEntorne dev = new VariablesDiEntorne();
        // Every item is copied through its own clone, so the two environments do not share item
        // objects. Whether the values inside are shared depends on each subclass.
        for (String id : this.dates.keySet())
        {
            dev.setVariable(this.dates.get(id).clone());
        }
        return dev;
    }
    
    public static List<ItemDiDeskripzion> getItemesDiDeskripzion()
    {
        // Shared fixed-size list of prototype items, all with a null value. Use create(data) to
        // get an item that holds a value.
        return itemesDiDeskripzion;
    }

    public Map<String, ItemDiDeskripzion> getDates()
    {
        // Returns the live map, so changes made through it change this environment.
        return dates;
    }


    public VariablesDiEntorne getInstance()
    {
        return this;
    }

    /**
     * inizializador del entorno en esta instancia
     *
     * @param ini
     */
    public void accept(VariablesDiEntorne vde,IInizializatorDiEntorne ini)
    {
        // The initializer always receives this instance.
        ini.inizializerEntorne(this);
    }

    /**
     * combinar con
     *
     * @param vde
     * @param other
     */
    public void combine(VariablesDiEntorne vde,VariablesDiEntorne other)
    {
        // Entries from other overwrite entries with the same id. The item objects are shared
        // between both environments, not copied.
        this.dates.putAll(other.dates);
    }
    
    /**
     * descriptor que tiene el valor y el tipo de la variable que hay que guardar y traer
     */
    public static abstract class ItemDiDeskripzion
    {

        /**
         * id del elemento
         */
        private final String id;
        /**
         * descripcion en su base
         */
        private final String descripzion;
        /**
         * objecte con la variable
         */
        private Object valor;
        /**
         * si el valor es global o local
         */
        private final boolean isGlobal;

        /**
         *
         * @param id
         * @param descripzion
         * @param valor
         */
        public ItemDiDeskripzion(String id, String descripzion, Object valor)
        {
            // Items built with this constructor are local, because isGlobal is false.
            this(id, descripzion, valor, false);
        }

        /**
         *
         * @param id
         * @param descripzion
         * @param valor
         * @param global
         */
        public ItemDiDeskripzion(String id, String descripzion, Object valor, boolean global)
        {
            this.id = id;
            this.descripzion = descripzion;
            this.valor = valor;
            this.isGlobal = global;
        }

        /**
         * id
         *
         * @return
         */
        public String getId()
        {
            return id;
        }

        /**
         * descripcion
         *
         * @return
         */
        public String getDescripzion()
        {
            return descripzion;
        }

        /**
         * obtencion del valor
         *
         * @return
         */
        public Object getValor()
        {
            return valor;
        }

        /**
         * asignar un valor
         *
         * @param valor
         */
        public void setValor(Object valor)
        {
            this.valor = valor;
        }

        /**
         * si es global
         *
         * @return
         */
        public boolean isIsGlobal()
        {
            return isGlobal;
        }

        /**
         * obtencion del tipo que el valor va a reflexar
         *
         * @return
         */
        public abstract TipeDiOperazion getTipeDiOperazion();

        /**
         * obtencion de todos los estadistikus que se tienen que obtener
         * durente la medida del deres
         *
         * @return
         */
        public List<Class<? extends IKonsumeatorDiEstadistike>> getEstadistikusSoportatu()
        {
            // By default an item needs no statistics; the returned list is empty and fixed-size.
            return Arrays.asList();
        }
        
        /**
         * creacion de una nueva instancia de este objecto
         * @param data
         * @return 
         */
        public abstract ItemDiDeskripzion create(Object data);


        /**
         * Each subclass has to return its own copy, because VariablesDiEntorne.clone relies on it
         * for every stored item.
         */
        @Override
        protected abstract ItemDiDeskripzion clone() throws CloneNotSupportedException;

    }
}
