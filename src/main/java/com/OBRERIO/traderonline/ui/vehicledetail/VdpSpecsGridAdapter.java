/*
 * Builds label/value spec pairs from a VehicleModel and shows each one in a RecyclerView grid cell
 * with an icon, a value and a label. The constructor gathers the rows in a fixed order, drops
 * identifier rows and "None" values, records the count, and for the "short" spec type keeps only
 * the first six. At bind time the view holder rewrites some labels, appends units and picks icons
 * from a map loaded from two string arrays. The icon of the most recently bound Type cell is kept
 * as a fallback for the Category cell, so that choice depends on bind order. After each cell is
 * laid out, a posted callback makes every cell in a grid row as tall as the tallest one, using
 * per-row maxima kept in rowMaxHeight.
 */
package com.OBRERIO.traderonline.ui.vehicledetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class VdpSpecsGridAdapter extends ArrayRecyclerAdapter<VdpSpecsGridAdapter.VdpSpecsViewHolder, VehicleModel> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Maps spec keys and type values to drawable names; both resource arrays fill this one map.
     */
    private final HashMap<String, String> specIconList;
    private final GridLayoutManager gridLayoutManager;
    /**
     * Rows to show. The constructor replaces it with the filtered list and, for the short spec
     * type, with a view of that list's first six entries.
     */
    private List<Pair<String, String>> specList;
    /**
     * Size after filtering but before the short cut to six, so callers can tell how many specs
     * exist beyond those shown.
     */
    private final int totalCount;
    /**
     * Matches an optional minus sign followed by digits only, e.g. "1500".
     */
    private static final Pattern INT_PATTERN = Pattern.compile("^-?\\d+$");
    /**
     * Needs a dot followed by at least one digit, so "1.5" and ".5" match but "2." does not.
     */
    private static final Pattern DOUBLE_PATTERN = Pattern.compile("^-?\\d*\\.\\d+$");
    /**
     * Set from a case-sensitive substring test on the class name; read only when picking the
     * Category icon.
     */
    private Boolean isTrailer;
    private Boolean isPWC;
    /**
     * Written by each Type cell as it binds and read as the last fallback for the Category icon.
     */
    private String currentTypeIcon = null;
    /**
     * Span group index mapped to the tallest measured cell height in that row, in pixels; a row
     * with no entry yields the caller's default.
     */
    private SparseIntArray rowMaxHeight = new SparseIntArray();
    /**
     * The key constants must equal the incoming keys exactly, since the switch in bind compares
     * them case-sensitively.
     */
    private static final String CATEGORY = "Category";
    private static final String TYPE = "Type";
    private static final String FLOOR_PLAN = "Floor Plan";
    private static final String CAB_TYPE = "Cab Type";
    private static final String BUNKHOUSE = "Bunkhouse";
    private static final String MILEAGE = "Mileage";
    private static final String CONDITION = "Condition";
    private static final String ENGINE = "Engine";
    private static final String ENGINE_MANUFACTURER = "Engine Manufacturer";
    private static final String LEVELING_JACKS = "Leveling Jacks";
    private static final String ENGINE_SIZE = "Engine Size";
    private static final String ENGINE_HOURS = "Engine Hours";
    private static final String GROSS_VEHICLE_WEIGHT = "Gross Vehicle Weight";
    private static final String WATER_CAPACITY = "Water Capacity";
    private static final String MOVEMENT_TYPE = "Movement Type";
    private static final String ELECTRIC = "Electric";
    private static final String FUEL_TYPE = "Fuel Type";
    private static final String DRAFT_CLEARANCE = "Draft Clearance";
    private static final String BEAM = "Beam";
    private static final String SELF_CONTAINED = "Self Contained";
    private static final String FUEL_CAPACITY = "Fuel Capacity";
    private static final String MAX_SPEED = "Max Speed";
    private static final String LENGTH = "Length";
    private static final String CRUISING_SPEED = "Cruising Speed";
    private static final String TRAILER_LENGTH = "Trailer Length";
    private static final String TRAILER_WIDTH = "Trailer Width";
    private static final String WIDTH = "Width";
    private static final String GROSS_VEHICLE_WEIGHT_RATING = "Gross Vehicle Weight Rating";
    private static final String LABEL_CONDITION = "Condition";
    private static final String VIN = "VIN";
    private static final String HOURS = "Hours";
    private static final String CONDITION_NEW = "New";
    private static final String CONDITION_USED = "Used";
    private static final String NONE = "None";
    private static final String ID_CONDITION_NEW = "N";
    private static final String IN = "in";
    private static final String FT = "ft";
    private static final String GAL = "gal";
    private static final String HRS = "hrs";
    private static final String LBS = "lbs";
    private static final String MI = "mi";
    private static final String MPH = "mph";
    private static final String CC = "cc";
    private static final String GVWR = "GVWR";
    private static final String STOCK_NUMBER = "Stock Number";
    private static final String SNOWMOBILE = "Snowmobile";
    private static final String TRACKED = "tracked";
    private static final String WHEELED = "wheeled";
    private static final String ID_TRAILER = "trailer";
    private static final String TRAILER = "Trailer";
    private static final String MULTI_USE = "Multi Use";
    private static final String PERSONAL_WATERCRAFT = "Personal Watercraft";
    private static final String OPTIONS = "Options";
    private static final String PWC = "PWC";
    private static final String SERIAL_NUMBER = "Serial Number";

    /**
     * Rows are added in a fixed order: condition, class, category, cab type, mileage, extra
     * fields, options. That order sets grid positions and decides which six rows survive the short
     * cut.
     */
    public VdpSpecsGridAdapter(final Context context, final VehicleModel vehicleModel, String specType, GridLayoutManager gridLayoutManager) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.specList = new ArrayList<>();
        this.isTrailer = vehicleModel.getClassName().contains(TRAILER);
        this.isPWC = vehicleModel.getClassName().contains("PWC");
        this.gridLayoutManager = gridLayoutManager;
        String[] typeIcons = ResUtil.getInstance().getStringArray(R.array.realmTypeIcons);
        String[] specIcons = ResUtil.getInstance().getStringArray(R.array.realmSpecIcons);
        this.specIconList = new HashMap<>();
        // Each entry has the form key|icon; the pipe is escaped because split takes a regular
        // expression.
        for (String typeIcon : typeIcons) {
            String[] parts = typeIcon.split("\\|");
            this.specIconList.put(parts[0], parts[1]);
        }
        // Spec icons go in after type icons, so when both arrays share a key, the spec icon wins.
        for (String specIcon : specIcons) {
            String[] parts = specIcon.split("\\|");
            this.specIconList.put(parts[0], parts[1]);
        }

        // The code "N" shows New; any other non-null code shows Used.
        if (vehicleModel.getCondition() != null) {
            this.specList.add(new Pair(CONDITION, vehicleModel.getCondition().equals(ID_CONDITION_NEW) ? CONDITION_NEW : CONDITION_USED));
        }
        String attString = ResUtil.getInstance().getString(R.string.refineClass_Display);
        if (BuildConfigUtils.isPwcRealm()) {
            this.specList.add(new Pair<>(attString, replacePwcClass(vehicleModel.getClassName())));
        } else {
            this.specList.add(new Pair<>(attString, vehicleModel.getClassName()));
        }
        Pair<String, String> categoryPair = getCategoryPair(vehicleModel);
        // No category row is added when the class name is exactly Snowmobile.
        if (categoryPair != null&&!vehicleModel.getClassName().equals(SNOWMOBILE)) {
           this.specList.add(categoryPair);
        }

        if (vehicleModel.getCabType() != null && !vehicleModel.getCabType().isEmpty()) {
            this.specList.add(new Pair<>(CAB_TYPE, vehicleModel.getCabType()));
        }
        // Zero counts as no reading. Any other value, negative included, gets a row.
        if (vehicleModel.getMileage()!=0) {
            this.specList.add(setMileageAndHour(vehicleModel.getMileage()));
        }
        // The cast needs the extra fields to be a LinkedHashMap at run time. Its insertion order
        // sets the order of these rows.
        LinkedHashMap<String, String> info = (LinkedHashMap<String, String>) vehicleModel.getExtraFields();
        if (info != null) {
            Set<String> keys = info.keySet();
            for (String key : keys) {

                // Engine Size goes through unit formatting. A null value is skipped, as for the
                // other keys.
                if (key.equals(ENGINE_SIZE) && info.get(key) != null) {
                    this.specList.add(new Pair<String, String>(key, setEngineSizeValue(info.get(key))));
                } else {
                    if(info.get(key)!=null) {
                        String data = info.get(key);
                        // Case-sensitive skip of VIN here; the filter below also drops VIN in any
                        // letter case.
                        if (!key.equals(VIN)) {
                            this.specList.add(new Pair<String, String>(key, StringUtils.capitalizeString(data)));
                        }
                    }

                }
            }

        }
        if (vehicleModel.getOptions() != null && !vehicleModel.getOptions().isEmpty()) {

            // Options are joined with a comma and a space, e.g. A and B become "A, B".
            this.specList.add(new Pair<>(OPTIONS, TextUtils.join(", ", vehicleModel.getOptions())));

        }
        // Drops Stock Number, Serial Number and VIN rows in any letter case, plus any row whose
        // value is "None" ignoring case.
        List<Pair<String, String>> newList = new ArrayList<>();
        int count = specList.size();
        for (int x = 0; x < count; x++) {
            String key = specList.get(x).first;
            String val = specList.get(x).second;
            if (!(key.equalsIgnoreCase(VIN) || key.equalsIgnoreCase(STOCK_NUMBER) || key.equalsIgnoreCase(SERIAL_NUMBER)) && !val.equalsIgnoreCase(NONE)) {
                newList.add(new Pair<>(key, val));
            }
        }
        this.specList = newList;
        this.totalCount = newList.size();
        // subList returns a view backed by newList. Any specType other than "short" keeps every
        // row.
        if (specType.equals("short")) {
            this.specList = specList.subList(0, Math.min(specList.size(), 6));
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * A non-empty category list takes precedence over the single category name; returns null when
     * neither is present.
     */
    public Pair<String, String> getCategoryPair(VehicleModel vehicleModel) {
        String category;
        if (vehicleModel.getCategories() != null && !vehicleModel.getCategories().isEmpty()) {
            List<String> categoryList = new ArrayList<>();
            if (BuildConfigUtils.isEquipmentRealm()) {
                for (String s : vehicleModel.getCategories()) {
                    // In the equipment realm a trailing lowercase s is stripped from each
                    // category, e.g. "Loaders" becomes "Loader".
                    if (s.charAt(s.length() - 1) == 's') {
                        categoryList.add(s.substring(0, s.length() - 1));
                    } else {
                        categoryList.add(s);
                    }
                }
                category = String.join(", ", categoryList);
            }else {
                category = String.join(", ", vehicleModel.getCategories());
            }
            // In the snow realm, a joined category of exactly "Multi Use" is replaced by the class
            // name.
            if(BuildConfigUtils.isSnowRealm()&&category.equals(MULTI_USE)){
                category = vehicleModel.getClassName();
            }
            return new Pair<>(CATEGORY, category);
        } else if (vehicleModel.getCategoryName() != null && !vehicleModel.getCategoryName().isEmpty()) {
            return new Pair<>(CATEGORY, vehicleModel.getCategoryName());
        }
        return null;
    }

    /**
     * A lowercase "cc" is removed before number checks, e.g. "1500cc" becomes "1500" and is
     * formatted in the default locale as "1,500 cc". Decimals are formatted with NumberFormat's
     * default of at most three fraction digits, so "1.23456" becomes "1.235 cc". Non-numeric text
     * is returned unchanged in the truck realm or when it already contains "cc"; otherwise " cc"
     * is appended, e.g. "V8" becomes "V8 cc".
     */
    private String setEngineSizeValue(String engineSize) {
        if (engineSize != null && !engineSize.isEmpty()) {
            String size;
            if (engineSize.contains(CC)) {
                size = engineSize.replace(CC, "").trim();
            } else {
                size = engineSize.trim();
            }
            if (INT_PATTERN.matcher(size).matches()) {
                int engineSizeNumber = Integer.parseInt(size);
                return NumberFormat.getNumberInstance().format(engineSizeNumber) + " cc";
            } else if (DOUBLE_PATTERN.matcher(size).matches()) {
                double engineSizeNumber = Double.parseDouble(size);
                return NumberFormat.getNumberInstance().format(engineSizeNumber) + " cc";
            } else {
                if(BuildConfigUtils.isTruckRealm()||engineSize.contains(CC))
                    return engineSize;
                else
                    return engineSize + " cc";
            }
        } else {
            // Null and empty input are returned as given.
            return engineSize;
        }
    }

    /**
     * The label depends on the vehicle_singular resource. When it equals "PWC", 1234 becomes
     * "1,234 hrs" under Hours; otherwise it becomes "1,234 mi" under Mileage.
     */
    private Pair<String, String> setMileageAndHour(int mileage) {
        String hours = ResUtil.getInstance().getString(R.string.vehicle_singular);
        if (hours.equals(PWC)) {
            String hrs = NumberFormat.getNumberInstance().format(mileage)+" hrs";
            return new Pair<>(HOURS, hrs);

        } else {
            String mi = NumberFormat.getNumberInstance().format(mileage)+" mi";
            return new Pair<>(MILEAGE, mi);
        }
    }

    private String replacePwcClass(String className) {
        // Only the exact class name "Personal Watercraft" is shortened; null and any other name
        // pass through.
        if (className != null && className.equals(PERSONAL_WATERCRAFT)) {
            className = PWC;
        }
        return className;
    }

    @Override
    public VdpSpecsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params, but not attached, since
        // RecyclerView attaches the view itself.
        View featureView = this.mInflater.inflate(R.layout.vdp_specs_grid_item, parent, false);
        return new VdpSpecsViewHolder(featureView);
    }

    @Override
    public void onBindViewHolder(VdpSpecsViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Row index of this position in the grid. With two spans and one span per item, position 5
        // falls in row 2.
        int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, gridLayoutManager.getSpanCount());
        holder.bind(specList.get(position), () -> {
            int height = holder.itemView.getHeight();
            // Track the tallest item in this row
            if (rowMaxHeight.get(spanGroupIndex, 0) < height) {
                // Raising a row's maximum rebinds every position in that row, so shorter cells
                // pick up the new height. A rebound cell whose height now equals the stored
                // maximum fails the strict less-than test and notifies nothing further, which ends
                // the cycle.
                rowMaxHeight.put(spanGroupIndex, height);
                // Notify all items in row
                for (int jj = 0; jj < gridLayoutManager.getSpanCount(); jj++) {
                    // Maps a row back to positions by assuming one span per item, e.g. row 2 with
                    // two spans gives positions 4 and 5.
                    int posUpdate = spanGroupIndex * gridLayoutManager.getSpanCount() + jj;
                    if (posUpdate < getItemCount()) {
                        notifyItemChanged(posUpdate);
                    }
                }
            }
            // Apply the row's height, or wrap content if none is known yet
            holder.itemView.findViewById(R.id.specsContainer).
                    getLayoutParams().height = rowMaxHeight.get(spanGroupIndex, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Changing layout params alone does not re-measure the view, so a layout pass is
            // requested.
            holder.itemView.findViewById(R.id.specsContainer).requestLayout();
        });
    }

    @Override
    public int getItemCount() {
        // Counts the possibly shortened list, so the short spec type never shows more than six
        // cells.
        return this.specList.size();
    }

    /**
     * Inner class so that bind can reach the icon map, the context and currentTypeIcon.
     */
    public class VdpSpecsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView specIcon;
        private final TextView specData;
        private final TextView specLabel;

        public VdpSpecsViewHolder(View itemView) {
            super(itemView);
            specIcon = itemView.findViewById(R.id.specIcon);
            specData = itemView.findViewById(R.id.specData);
            specLabel = itemView.findViewById(R.id.specLabel);
        }

        /**
         * Starts with the icon mapped to the key. The switch may then change the key, value and
         * icon before the views are filled and the height callback is posted.
         */
        public void bind(Pair<String, String> data, Runnable itemLayoutCallback) {
            String key = data.first;
            String value = data.second;
            String icon = specIconList.get(key);
            switch (key) {
                case CONDITION:
                    // Only Used gets its own icon; New keeps the icon mapped to the key.
                    if (value.equals(CONDITION_USED)) {
                        icon = "icon_favorite_20";
                    }
                    break;
                case LEVELING_JACKS:
                    // The cell shows the key text as its value and has an empty label; Self
                    // Contained is handled the same way.
                    value = key;
                    key = "";
                    break;
                case MOVEMENT_TYPE:
                    // Compared in lower case; any movement type other than wheeled or tracked gets
                    // an empty icon name.
                    switch (value.toLowerCase()) {
                        case WHEELED:
                            icon = "icon_search_hands_free_20";
                            break;
                        case TRACKED:
                            icon = "icon_conveyor_belt_20";
                            break;
                        default:
                            icon = "";
                            break;
                    }
                    break;
                case LENGTH:
                    // Appends a space and the unit, e.g. "30" becomes "30 ft".
                    String unit = getDataText(LENGTH);
                    value += unit;
                    break;
                case MAX_SPEED:
                    String unitMax = getDataText(MAX_SPEED);
                    value += unitMax;
                    break;
                case CRUISING_SPEED:
                    String unitCruising = getDataText(CRUISING_SPEED);
                    value += unitCruising;
                    break;
                case WIDTH:
                    String unitWidth = getDataText(WIDTH);
                    value += unitWidth;
                    break;
                case BEAM:
                    String unitBeam = getDataText(BEAM);
                    value += unitBeam;
                    break;
                case DRAFT_CLEARANCE:
                    String unitDraft = getDataText(DRAFT_CLEARANCE);
                    value += unitDraft;
                    break;
                case TRAILER_LENGTH:
                    String unitTLength = getDataText(TRAILER_LENGTH);
                    value += unitTLength;
                    break;
                case TRAILER_WIDTH:
                    String unitTWidth = getDataText(TRAILER_WIDTH);
                    value += unitTWidth;
                    break;
                case ENGINE_HOURS:
                    String unitEngineHour = getDataText(ENGINE_HOURS);
                    value += unitEngineHour;
                    break;
                case FUEL_CAPACITY:
                    String unitFull = getDataText(FUEL_CAPACITY);
                    value += unitFull;
                    break;
                case WATER_CAPACITY:
                    String unitWatter = getDataText(WATER_CAPACITY);
                    value += unitWatter;
                    break;
                case GROSS_VEHICLE_WEIGHT_RATING:
                    // Labelled GVWR and kept in capitals by the label step below, e.g. "10000"
                    // becomes "10000 lbs".
                    key = GVWR;
                    icon = "icon_weight_20";
                    String unitWeight = getDataText(GROSS_VEHICLE_WEIGHT_RATING);
                    value += unitWeight;
                    break;
                case GROSS_VEHICLE_WEIGHT:
                    key = GVWR;
                    String unitVW = getDataText(GROSS_VEHICLE_WEIGHT);
                    value += unitVW;
                    break;
                case FUEL_TYPE:
                    if (value.equalsIgnoreCase(ELECTRIC)) {
                        icon = "icon_lightning_20";
                    } else {
                        icon = "icon_gas_20";
                    }
                    break;
                case ENGINE_MANUFACTURER:
                    key = ENGINE;
                    break;
                case MILEAGE:
                    // A value built by setMileageAndHour, such as "1,234 mi", already contains
                    // "mi", so nothing is appended; a bare "500" from the extra fields becomes
                    // "500 mi".
                    String unitMileage = getDataText(MILEAGE, value);
                    value += unitMileage;
                    break;
                case TYPE:
                    // The icon is looked up by the type value and stored for the Category
                    // fallback. The boat-realm override applies after the store, so
                    // currentTypeIcon keeps the mapped icon.
                    icon = specIconList.get(value);
                    currentTypeIcon = icon;
                    if (BuildConfigUtils.isBoatRealm() && !value.equals(TRAILER)) {
                        icon = "icon_type_pwc_24";
                    }
                    break;
                case SELF_CONTAINED:
                    value = key;
                    key = "";
                    break;
                case BUNKHOUSE:
                    value = key;
                    // Shown as the value "Bunkhouse" under the label Floor Plan.
                    key = FLOOR_PLAN;
                    break;
                case CATEGORY:
                    // In the boat realm, PWC and trailer classes get fixed icons. In the RV realm,
                    // and in the boat realm otherwise, the key's icon stays. Elsewhere the lookup
                    // tries the key, then the value, then the last Type icon. When the key itself
                    // has an icon, equipment-realm values containing "trailer" get the Trailer
                    // icon instead.
                    if (BuildConfigUtils.isBoatRealm() && isPWC) {
                        icon = "icon_type_pwc_24";
                    } else if (BuildConfigUtils.isBoatRealm() && isTrailer) {
                        icon = "icon_type_trailer_24";
                    } else if (!BuildConfigUtils.isRVRealm() && !BuildConfigUtils.isBoatRealm()){
                        icon = specIconList.get(key);
                        if(icon==null) {
                            icon = specIconList.get(value);
                        if(icon==null&&currentTypeIcon!=null)
                                icon = currentTypeIcon;
                        }else {
                            if (BuildConfigUtils.isEquipmentRealm()&& value.toLowerCase().contains("trailer"))
                            {
                                icon = specIconList.get(TRAILER);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Any exception while resolving or setting the drawable leaves the ImageView
            // unchanged, and the text below is still set.
            try {
                this.specIcon.setImageResource(ResUtil.getInstance().getIdentifier(icon, "drawable", mContext.getPackageName()));
            } catch (Exception e) {
            }
            this.specData.setText(value);
            // Lower-cases the key and capitalizes its first letter, e.g. "Cab Type" becomes "Cab
            // type"; an empty key gives an empty label.
            String label = org.apache.commons.lang3.StringUtils.capitalize(key.toLowerCase());
            this.specLabel.setText(GVWR.equalsIgnoreCase(key) ? key : label);
            // Posting runs the height callback after the view has been laid out, so getHeight
            // returns its measured size.
            this.itemView.post(itemLayoutCallback);
        }

        /**
         * Returns a space followed by the unit. Trailer dimensions are in inches except in the
         * truck realm, where they are in feet. Keys not listed return a lone space.
         */
        private String getDataText(String idCol) {
            String unit="";
            switch (idCol){
                case CRUISING_SPEED:
                case MAX_SPEED:
                    unit = MPH;
                    break;
                case LENGTH:
                    unit = FT;
                    break;
                case BEAM:
                    unit = IN;
                    break;
                case WIDTH:
                case DRAFT_CLEARANCE:
                    unit = IN;
                    break;
                case FUEL_CAPACITY:
                case WATER_CAPACITY:
                    unit = GAL;
                    break;
                case ENGINE_HOURS:
                    unit = HRS;
                    break;
                case TRAILER_WIDTH:
                case TRAILER_LENGTH:
                    unit = IN;
                    if(BuildConfigUtils.isTruckRealm())
                        unit = FT;
                    break;
                case GROSS_VEHICLE_WEIGHT_RATING:
                case GROSS_VEHICLE_WEIGHT:
                    unit = LBS;
                    break;
                case MILEAGE:
                    unit = MI;
                    break;
            }
            return " ".concat(unit);
        }
        /**
         * Handles Mileage only and returns " mi" unless the value is null, blank or already
         * contains "mi" in any case; every other key gets an empty string.
         */
        private String getDataText(String idCol, String value) {
            String unit="";
            switch (idCol){
                case MILEAGE:
                    unit = value != null && !value.trim().isEmpty() && !value.toLowerCase().contains(MI.toLowerCase())? " " + MI : "";
                    break;
            }
            return unit;
        }
    }

}
