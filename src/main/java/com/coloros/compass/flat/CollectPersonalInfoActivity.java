/*
 * Screen that shows the app version, an update-time text and, when a pressure sensor is present, a
 * section describing altitude data collection. onCreate inflates the view binding and sets it as
 * the content view before calling initViews, which depends on the binding already being assigned.
 * Every access re-reads the binding and throws if it was never set. The toolbar's up button goes
 * back.
 */
package com.coloros.compass.flat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.altitude.AltitudeManager;
import app.altitude.DeviceUtils;
import app.resid.DrawableIds;
import app.resid.StringIds;
import app.window.StatusBarUtils;

import androidx.appcompat.app.ActionBar;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ActivityCollectPersonalInfoBinding;

public final class CollectPersonalInfoActivity extends BaseActivity {
  /**
   * Assigned once in onCreate and null before then; any read of it in initViews throws if it is
   * still null.
   */
  public ActivityCollectPersonalInfoBinding binding;

  /**
   * Each null check throws UninitializedPropertyAccessException, so the null assignments that
   * follow those checks never take effect.
   */
  private final void initViews() {
    ActivityCollectPersonalInfoBinding lastBinding = null;
    ActivityCollectPersonalInfoBinding toolbarBinding = binding;
    if (toolbarBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      toolbarBinding = null;
    }
    // Installs the toolbar as the action bar, then shows the up arrow and hides the title.
    setSupportActionBar(toolbarBinding.toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    ActionBar supportActionBar2 = getSupportActionBar();
    if (supportActionBar2 != null) {
      supportActionBar2.setDisplayShowTitleEnabled(false);
    }
    int layoutDirection = getResources().getConfiguration().getLayoutDirection();
    Drawable background = getResources().getDrawable(DrawableIds.color_back_arrow_white);
    // A layout direction of 1 is right-to-left. Only then is the back arrow set to auto-mirror and
    // installed, so in left-to-right layouts the toolbar keeps its existing navigation icon.
    if (layoutDirection == 1 && background != null) {
      background.setAutoMirrored(true);
      ActivityCollectPersonalInfoBinding iconBinding = binding;
      if (iconBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        iconBinding = null;
      }
      iconBinding.toolbar.setNavigationIcon(background);
    }
    ActivityCollectPersonalInfoBinding versionBinding = binding;
    if (versionBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      versionBinding = null;
    }
    versionBinding.tvVersion.setText(DeviceUtils.getAppVersionName(this));
    ActivityCollectPersonalInfoBinding updateTimeBinding = binding;
    if (updateTimeBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      updateTimeBinding = null;
    }
    updateTimeBinding.tvUpdateTime.setText(getString(StringIds.update_time_text));
    // The altitude section is shown only when a pressure sensor exists; otherwise it is set to
    // GONE so it takes no space.
    if (AltitudeManager.getInstance().isPressureSensorAvailable()) {
      ActivityCollectPersonalInfoBinding altitudeBinding = binding;
      if (altitudeBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        altitudeBinding = null;
      }
      altitudeBinding.layoutAltitudeInfo.getRoot().setVisibility(View.VISIBLE);
      ActivityCollectPersonalInfoBinding functionTextBinding = binding;
      if (functionTextBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        functionTextBinding = null;
      }
      functionTextBinding.layoutAltitudeInfo.businessFunctionText.setText(getString(StringIds.business_functions_altitude));
      ActivityCollectPersonalInfoBinding functionRangeBinding = binding;
      if (functionRangeBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        functionRangeBinding = null;
      }
      // Passes the fixed offsets 8 and 20 to applySpan; they do not adjust to the length of the
      // loaded string.
      functionRangeBinding.layoutAltitudeInfo.businessFunctionText.applySpan(8, 20);
      ActivityCollectPersonalInfoBinding purposeTextBinding = binding;
      if (purposeTextBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        purposeTextBinding = null;
      }
      purposeTextBinding.layoutAltitudeInfo.collectionPurposeText.setText(getString(StringIds.collection_purpose_altitude));
      ActivityCollectPersonalInfoBinding purposeRangeBinding = binding;
      if (purposeRangeBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
        lastBinding = purposeRangeBinding;
      }
      // lastBinding is non-null here because the null branch throws, and the same holds for the
      // hidden case below.
      lastBinding.layoutAltitudeInfo.collectionPurposeText.applySpan(5, 13);
      // The early return means the hide step below runs only when no pressure sensor is available.
      return;
    }
    ActivityCollectPersonalInfoBinding hiddenBinding = binding;
    if (hiddenBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      lastBinding = hiddenBinding;
    }
    lastBinding.layoutAltitudeInfo.getRoot().setVisibility(View.GONE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityCollectPersonalInfoBinding inflatedBinding = ActivityCollectPersonalInfoBinding.inflate(getLayoutInflater());
    // Fails at once if inflation returned null.
    Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
    binding = inflatedBinding;
    if (inflatedBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflatedBinding = null;
    }
    setContentView(inflatedBinding.getRoot());
    StatusBarUtils.setTransparentStatusBar(this);
    // Must follow the binding assignment above, because initViews reads the binding.
    initViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Maps the toolbar's up button to back navigation, then still passes the item to the
    // superclass and returns its result.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
