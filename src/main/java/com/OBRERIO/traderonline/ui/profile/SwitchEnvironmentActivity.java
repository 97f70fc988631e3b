/*
 * Edits the two host prefixes stored through OSUtilities. The fields start with the stored values,
 * and the preview line follows the search prefix as it is typed. Either button writes both
 * prefixes and then hands over to the feature toggle manager's restart; clearing writes null for
 * both.
 */
package com.OBRERIO.traderonline.ui.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Dev builds only (the profile shows its button in the dev environment): chooses the host prefix
 * of the search service and of PAA Express. The services are built at start, so saving restarts
 * the app's screens.
 */
@AndroidEntryPoint
public class SwitchEnvironmentActivity extends Hilt_SwitchEnvironmentActivity {

  /**
   * Used only by save, for its restart.
   */
  @Inject
  ManagerFeatureToggle featureToggle;

  private EditText elasticPrefix;
  private EditText paaPrefix;
  private TextView finalUrl;

  @Override
  protected String currentScreenName() {
    return getLocalClassName();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_switch_environment);
    elasticPrefix = findViewById(R.id.elasticPrefix);
    paaPrefix = findViewById(R.id.paaPrefix);
    finalUrl = findViewById(R.id.finalUrl);

    elasticPrefix.setText(OSUtilities.getElasticUrlPrefix());
    paaPrefix.setText(OSUtilities.getPaaUrlPrefix());
    // Called once before the watcher is attached, so the preview matches the loaded value from the
    // start.
    showFinalUrl();
    // Only the search prefix drives the preview; edits to the PAA field do not change it.
    elasticPrefix.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        showFinalUrl();
      }
    });

    findViewById(R.id.backArrow).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    findViewById(R.id.saveEnvironmentButton).setOnClickListener(v -> save(
        elasticPrefix.getText().toString(), paaPrefix.getText().toString()));
    // Blank prefixes go back to the environment's own hosts.
    findViewById(R.id.clearEnvironmentButton).setOnClickListener(v -> save(null, null));
  }

  private void showFinalUrl() {
    // Trimmed only for display; save stores the untrimmed text.
    finalUrl.setText(getString(R.string.environment_switching_final_url_text,
        elasticPrefix.getText().toString().trim()));
  }

  /**
   * Both prefixes must be stored before applyAndRestart runs, because the services are built from
   * the stored values when the app starts again.
   */
  private void save(String elastic, String paa) {
    OSUtilities.setElasticUrlPrefix(this, elastic);
    OSUtilities.setPaaUrlPrefix(this, paa);
    featureToggle.applyAndRestart(this);
  }
}
