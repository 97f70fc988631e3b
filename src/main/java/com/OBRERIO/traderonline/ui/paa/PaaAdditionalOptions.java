/*
 * The draft id is read once in onCreate and passed unchanged to whichever screen the user picks.
 * Back and next both start their screen and then finish this one, so this step does not stay on
 * the back stack.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.content.Intent;
import android.os.Bundle;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.databinding.ComponentPaaBottomBarButtonsBinding;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.base.BaseActivity;
import com.OBRERIO.traderonline.util.IntentHelper;

/**
 * The step after the photos where the realm offers inspections (remote config
 * "show_Inspections"): what an inspection gives, a link to learn more, then on to the package
 * confirmation. Back returns to the photos.
 */
public class PaaAdditionalOptions extends BaseActivity {

    private String adId;

    @Override
    protected String currentScreenName() {
        return getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paa_additional_options);
        // May be null if the extra is missing; it is still put as-is on both outgoing intents.
        adId = getIntent().getStringExtra(MainActivity.DRAFT_AD_ID);

        // The page is the paa_inspection_url string formatted with the websiteDomainName string,
        // opened through IntentHelper.
        findViewById(R.id.inspectionLearnMore).setOnClickListener(v -> IntentHelper.openBrowser(this,
                getString(R.string.paa_inspection_url, getString(R.string.websiteDomainName))));

        // The bottom bar is an included layout, so it is bound through its root view's id rather
        // than inflated here.
        ComponentPaaBottomBarButtonsBinding buttons = ComponentPaaBottomBarButtonsBinding.bind(findViewById(R.id.additionalOptionsButtons));
        buttons.backButton.setOnClickListener(v -> {
            Intent photos = new Intent(this, PaaPhotosActivity.class);
            photos.putExtra(MainActivity.DRAFT_AD_ID, adId);
            startActivity(photos);
            finish();
        });
        buttons.nextButton.setOnClickListener(v -> {
            Intent confirmation = new Intent(this, PaaPackageConfirmationActivity.class);
            confirmation.putExtra(MainActivity.DRAFT_AD_ID, adId);
            startActivity(confirmation);
            finish();
        });
    }
}
