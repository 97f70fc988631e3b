package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 *  BaseSearchFilterComponent is base class that act as base class for
 *  Search Filter component which control user condition choice
 *
 *  @param context context is Context used
 *  @property searchQuery searchQuery is VehicleSearchQuery that represent user choice
 *  @property filterCounts filterCounts is FilterCount that may used by the component
 */
abstract class BaseSearchFilterComponent : RelativeLayout {

    companion object {
        const val OPEN_RANGE_TERM = "Any"
    }

    /**
     * The user saved search search query
     */
    var searchQuery : VehicleSearchQuery? = null

    /**
     * filterCounts is filter counts to base on it the view appearance
     */
    var filterCounts: FilterCount? = null

    /**
     * Constructor to initialize the filter component
     */
    constructor(context: Context, searchQuery: VehicleSearchQuery? = null) : super(context) {
        // Stored before initView so a subclass's initView can already read the query. The
        // attribute-set constructors leave it null until resetUIComponent sets it.
        this.searchQuery = searchQuery
        initView()
    }

    /**
     * Constructor to initialize the filter component
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Constructor to initialize the filter component
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * initView: initFilterView here method can provide what view is required in the UI component
     * this allow us to use initView in the constructor which happened early before
     * any class init so early field initialization will causes nullPointer
     *
     */
    abstract fun initView()

    /**
     * addToRootContainer: add given view to RelativeLayout
     */
    fun addToRootContainer(view: View?){
        // A null view is ignored and nothing is added.
        if (view == null ) {
            return
        }

        // A view without an id gets a generated unique one so RelativeLayout rules can refer to
        // it. An id that is already set is kept.
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }

        // Replaces any layout params the view already had with full width and content-wrapped
        // height.
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Index 0 makes the view the first child, so views added later are drawn on top of it.
        addView(view, 0)
    }

    /**
     * resetUIComponent reset and configure the UI Component
     */
    abstract fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount? = null)

    /**
     * resetFilterButtons reset the filter to original view
     */
    internal fun resetFilterButtons(buttons : ArrayList<Button>) {
        // Every listed button is unselected first, so only the button turned on afterwards shows
        // as selected.
        for (button in buttons) {
            button.setBackgroundResource(R.drawable.rounded_filter_button_unselected)
        }
    }

    /**
     * settFilterButtonOn set the user choice
     */
    internal fun settFilterButtonOn(button : Button) {
        button.setBackgroundResource(R.drawable.rounded_filter_button_selected)
    }
}
