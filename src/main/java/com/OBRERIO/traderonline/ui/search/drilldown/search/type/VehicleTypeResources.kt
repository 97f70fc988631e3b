/*
 * Builds VehicleData entries by pairing the vehicle name and drawable resource arrays index by
 * index.
 */
package com.OBRERIO.traderonline.ui.search.drilldown.search.type

import android.content.Context
import com.OBRERIO.traderonline.R

object VehicleTypeResources {

    fun getAll(context: Context): List<VehicleData> {
        val names = context.resources.getStringArray(R.array.vehicle_names)
        val icons = context.resources.obtainTypedArray(R.array.vehicle_drawables)
        val list = mutableListOf<VehicleData>()
        // The names array sets the count, so any extra icons are ignored.
        for (i in names.indices) {
            // Falls back to 0 when the icon entry is not a resource reference.
            val drawableRes = icons.getResourceId(i, 0)
            list.add(VehicleData(names[i], drawableRes))
        }
        // Recycles the TypedArray once reading is done, since it is not used afterwards.
        icons.recycle()

        return list
    }
}
