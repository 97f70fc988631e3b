/*
 * Each of the six filters has its own list field, set up empty at construction; the element types
 * come from the refine package and this class only holds them, adding no logic beyond the null
 * guard in each getter.
 */
package com.OBRERIO.traderonline.data.model;

import com.OBRERIO.traderonline.data.model.refine.BaseColor;
import com.OBRERIO.traderonline.data.model.refine.Category;
import com.OBRERIO.traderonline.data.model.refine.Make;
import com.OBRERIO.traderonline.data.model.refine.Model;
import com.OBRERIO.traderonline.data.model.refine.Trim;
import com.OBRERIO.traderonline.data.model.refine.Type;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The per-value listing counts the search service returns with a search made with filter counts
 * requested: for each filter, the values that have listings and how many. The lists are never null
 * and are the live lists, so callers may edit them.
 */
public class FilterCount implements Serializable {
    /**
     * Java serialization compares this value on reading; changing it makes previously written
     * counts unreadable.
     */
    private static final long serialVersionUID = 1L;

    private List<Make> makes = new ArrayList<>();
    private List<Model> models = new ArrayList<>();
    private List<Trim> trims = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    private List<Type> types = new ArrayList<>();
    private List<BaseColor> baseColors = new ArrayList<>();

    public FilterCount() {
    }

    public List<Make> getMakes() {
        // The same null-to-empty swap is repeated in each getter below; a null can arrive through
        // a setter or from a body whose value is null, and the new list is stored so edits stick.
        if (makes == null) {
            makes = new ArrayList<>();
        }
        return makes;
    }

    /**
     * No copy is made, so a later change to the caller's list shows here too.
     */
    public void setMakes(List<Make> makes) {
        this.makes = makes;
    }

    public List<Model> getModels() {
        if (models == null) {
            models = new ArrayList<>();
        }
        return models;
    }

    public void setModels(List<Model> models) {
        this.models = models;
    }

    public List<Trim> getTrims() {
        if (trims == null) {
            trims = new ArrayList<>();
        }
        return trims;
    }

    public void setTrims(List<Trim> trims) {
        this.trims = trims;
    }

    public List<Category> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Type> getTypes() {
        if (types == null) {
            types = new ArrayList<>();
        }
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    public List<BaseColor> getBaseColors() {
        if (baseColors == null) {
            baseColors = new ArrayList<>();
        }
        return baseColors;
    }

    public void setBaseColors(List<BaseColor> baseColors) {
        this.baseColors = baseColors;
    }
}
