/*
 * Runs the dealer-search refine screen, adding a Class spinner to the shared refine base. A caller
 * builds the launch intent with getLaunchIntent, and onCreate reads the DealerSearchQuery back
 * from the same extra. Class titles and ids come from a string array and are parsed into a
 * title-to-id map. The sorted titles fill the spinner behind an "All Classes" entry at position 0.
 * Picking an entry records its position under "Class" and looks up the class id in the map.
 * Side-menu picks pass the chosen item id to MainActivity.
 */
package com.OBRERIO.traderonline.ui.dealersearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.util.NavigationListener;
import com.OBRERIO.traderonline.util.PhoneNavigation;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.forms.CustomAdapters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RefineDealerSearchActivity extends RefineDealerSearchBaseActivity implements NavigationListener {

    /**
     * Maps each spinner title to its upper-cased class id; "All Classes" is never a key, so
     * looking it up yields null.
     */
    private HashMap<String, String> classList;

    private ArrayAdapter<String> classAdapter;
    /**
     * Spinner entries, refilled in place by setClasses: "All Classes" first, then the sorted
     * titles.
     */
    private ArrayList<String> classSpinnerList = new ArrayList<>();

    // Side navigation
    private PhoneNavigation phoneNavigation;

    @Override
    protected String refineDealerSearchScreenName() {
        return getLocalClassName();
    }

    @Override
    public void selectItem(int position) {

    }

    @Override
    public boolean onItemSelected(int itemId) {
        Intent newIntent = new Intent(RefineDealerSearchActivity.this, MainActivity.class);
        // MainActivity receives the chosen menu item id under "FragmentToLoad"; returning true
        // marks the selection as handled.
        newIntent.putExtra("FragmentToLoad", itemId);
        startActivity(newIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show Class spinner
        refineDealerSearchOptionsBinding.classSpinnerFrame.setVisibility(View.VISIBLE);

        // Without this extra, dealerSearchQuery keeps whatever value it already had.
        if (getIntent().hasExtra("DealerSearchQuery")) {
            dealerSearchQuery = (DealerSearchQuery) getIntent().getParcelableExtra("DealerSearchQuery");
        }
    }

    @Override
    protected void setUpListeners() {
        refineDealerSearchOptionsBinding.classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "All Classes", so only picking a real class is tracked.
                if (position != 0) {
                    trackRefineEvent("Class");
                }

                // For "All Classes" the map lookup below finds no key, so selectedClassId becomes
                // null while selectedClassName is "All Classes".
                selectedPositions.put("Class", position);

                //set the selected adapter values
                selectedClassId = classList.get(refineDealerSearchOptionsBinding.classSpinner.getSelectedItem());
                selectedClassName = refineDealerSearchOptionsBinding.classSpinner.getSelectedItem().toString();
            }

            public void onNothingSelected(AdapterView<?> v) {

            }
        });

        super.setUpListeners();
    }

    @Override
    protected void setUpAdapters() {

        classAdapter = CustomAdapters.setCustomSpinnerAdapter(this, null, classSpinnerList, selectedPositions, "Class");
        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Set Spinner adapters
        refineDealerSearchOptionsBinding.classSpinner.setAdapter(classAdapter);

        super.setUpAdapters();

    }

    @Override
    protected void setUpFields() {
        //get existing list of Class
        getClasses();

        super.setUpFields();
    }

    public void getClasses() {

        // instantiate Class list
        String[] stringArray = ResUtil.getInstance().getStringArray(R.array.realmClasses);

        classList = new HashMap<>();
        // populate class list: format is "Class Title|ClassId"
        for (String s : stringArray) {
            // split takes a regex, so the pipe is escaped, and an entry without a pipe makes
            // splitArray[1] throw. For example "Trucks|tr" gives key "Trucks" with id "TR". A
            // repeated title keeps the last id.
            String[] splitArray = s.split("\\|");
            classList.put(splitArray[0], splitArray[1].toUpperCase());
        }

        setClasses();
    }

    private void setClasses() {
        // instantiate class spinner lists
        classSpinnerList.clear();
        classSpinnerList.add("All Classes");
        // HashMap key order is not defined, hence the sort that follows.
        classSpinnerList.addAll(classList.keySet());
        // Only the titles are sorted, so "All Classes" stays at position 0.
        Collections.sort(classSpinnerList.subList(1, classSpinnerList.size()));
        // This needs classAdapter from setUpAdapters, so setUpAdapters must have run before
        // setUpFields calls getClasses.
        classAdapter.notifyDataSetChanged();
    }

    public static Intent getLaunchIntent(Context context, DealerSearchQuery query) {
        Intent intent = new Intent(context, RefineDealerSearchActivity.class);
        // The cast picks the Parcelable overload of putExtra, matching the getParcelableExtra read
        // in onCreate.
        intent.putExtra("DealerSearchQuery", (android.os.Parcelable) query);
        return intent;
    }
}
