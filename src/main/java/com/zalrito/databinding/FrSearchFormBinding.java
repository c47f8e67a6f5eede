/*
 * Binds the fr_search_form layout: it inflates the layout or takes an already inflated root view,
 * finds each required child by its resource ID, and returns one object that holds a final typed
 * reference to every one of them. Both inflate overloads end in bind, and bind is the only caller
 * of the private constructor, so every instance has every field set. Lookups run one after
 * another, and the first child that is absent stops the process with a NullPointerException naming
 * that child's ID. The child with ID vg_reconnect is wrapped in a LayoutReconnectForTabsBinding
 * instead of being stored as a plain view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.FlowLayout;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.NKMediumTextView;
import com.zalrito.widget.RangeSeekBar;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalMultilineBoldEditText;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.TitleTextView;

/**
 * Instances are immutable holders. A caller can keep one for as long as it keeps the view tree,
 * and reads children through the public fields instead of calling findViewById again.
 */
public final class FrSearchFormBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot. The cast to LinearLayout in bind
   * happens after every child lookup has succeeded, so a missing child is reported before a root
   * of the wrong class would raise a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons come from IDs bt_search and bt_search_reset. As with every field here, the layout
   * must declare a view of this class or a subclass, or the typed lookup in bind fails with a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ICBoldButton btSearch;

  @NonNull
  public final ICBoldButton btSearchReset;

  /**
   * The three edit-text fields come from IDs et_education_name, et_job_title and et_search, and
   * bind checks them in that order.
   */
  @NonNull
  public final FunctionalMultilineBoldEditText etEducationName;

  @NonNull
  public final FunctionalMultilineBoldEditText etJobTitle;

  @NonNull
  public final FunctionalMultilineBoldEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibSearchBack;

  /**
   * The two range seek bars come from IDs rsb_age and rsb_height, and both must be present for
   * bind to return.
   */
  @NonNull
  public final RangeSeekBar rsbAge;

  @NonNull
  public final RangeSeekBar rsbHeight;

  /**
   * The layout must declare these two exact container classes at srl_search_form and
   * sv_search_form. A different class under the same ID compiles here but fails when bind assigns
   * the lookup result.
   */
  @NonNull
  public final SwipeRefreshLayout srlSearchForm;

  @NonNull
  public final ScrollView svSearchForm;

  @NonNull
  public final ICSwitchCompat swAgeSwitch;

  @NonNull
  public final TitleTextView tvAgeName;

  @NonNull
  public final NKMediumTextView tvAgeSwitch;

  @NonNull
  public final FunctionalRegularTextView tvAgeValue;

  /**
   * Each ...Value text field has a ...ValueTag partner read from the same ID with a _tag suffix,
   * and bind looks up each pair back to back.
   */
  @NonNull
  public final FunctionalRegularTextView tvChildrenValue;

  @NonNull
  public final FunctionalRegularTextView tvChildrenValueTag;

  @NonNull
  public final FunctionalBoldTextView tvCityValue;

  @NonNull
  public final TitleTextView tvCompleteProfileTitle;

  @NonNull
  public final FunctionalRegularTextView tvDatingIntentionsValue;

  @NonNull
  public final FunctionalRegularTextView tvDatingIntentionsValueTag;

  @NonNull
  public final FunctionalRegularTextView tvEducationValue;

  @NonNull
  public final FunctionalRegularTextView tvEducationValueTag;

  /**
   * tvGender is a TitleTextView, unlike the three numbered FunctionalRegularTextView fields that
   * follow it.
   */
  @NonNull
  public final TitleTextView tvGender;

  /**
   * The numbered fields map to IDs with an underscore before the digit: tvGender1 is read from
   * tv_gender_1, tvGender2 from tv_gender_2 and tvGender3 from tv_gender_3.
   */
  @NonNull
  public final FunctionalRegularTextView tvGender1;

  @NonNull
  public final FunctionalRegularTextView tvGender2;

  @NonNull
  public final FunctionalRegularTextView tvGender3;

  @NonNull
  public final TitleTextView tvHeightName;

  @NonNull
  public final FunctionalRegularTextView tvHeightValue;

  @NonNull
  public final FunctionalRegularTextView tvIndustryValue;

  @NonNull
  public final FunctionalRegularTextView tvIndustryValueTag;

  @NonNull
  public final TitleTextView tvLifestylesTitle;

  @NonNull
  public final FunctionalRegularTextView tvNationalityValue;

  @NonNull
  public final FunctionalRegularTextView tvNationalityValueTag;

  @NonNull
  public final FunctionalRegularTextView tvPoliticsValue;

  @NonNull
  public final FunctionalRegularTextView tvPoliticsValueTag;

  @NonNull
  public final TitleTextView tvPreferences;

  @NonNull
  public final FunctionalRegularTextView tvReligionValue;

  @NonNull
  public final FunctionalRegularTextView tvReligionValueTag;

  @NonNull
  public final FunctionalBoldTextView tvSearchTitle;

  @NonNull
  public final FunctionalRegularTextView tvSmokerValue;

  @NonNull
  public final FunctionalRegularTextView tvSmokerValueTag;

  @NonNull
  public final TitleTextView tvVipFiltersSubtitle;

  @NonNull
  public final TitleTextView tvVipFiltersTitle;

  @NonNull
  public final FunctionalRegularTextView tvZodiacValue;

  @NonNull
  public final FunctionalRegularTextView tvZodiacValueTag;

  /**
   * These three fields are typed as plain View. Any view class under v_age_complete_overlay,
   * v_gender_thumb or v_statusbar is accepted, so bind checks only that each one is present.
   */
  @NonNull
  public final View vAgeCompleteOverlay;

  @NonNull
  public final View vGenderThumb;

  @NonNull
  public final View vStatusbar;

  /**
   * The vg... container fields mix FrameLayout and LinearLayout. Changing a container's class in
   * the layout also requires changing its field type, constructor parameter and local in bind, or
   * binding fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout vgAge;

  @NonNull
  public final LinearLayout vgAgeLabels;

  @NonNull
  public final LinearLayout vgAgeSwitch;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final FrameLayout vgChildrenValue;

  @NonNull
  public final LinearLayout vgCompleteProfileTitle;

  @NonNull
  public final FrameLayout vgDatingIntentionsValue;

  @NonNull
  public final FrameLayout vgEducationValue;

  @NonNull
  public final LinearLayout vgFree;

  @NonNull
  public final LinearLayout vgGender;

  @NonNull
  public final FrameLayout vgGenderSwitch;

  @NonNull
  public final LinearLayout vgHeight;

  @NonNull
  public final LinearLayout vgHeightLabels;

  @NonNull
  public final FrameLayout vgIndustryValue;

  @NonNull
  public final LinearLayout vgLifestyles;

  /**
   * The only FlowLayout field. It is read from vg_lifestyles_flow and kept separate from the
   * LinearLayout vgLifestyles.
   */
  @NonNull
  public final FlowLayout vgLifestylesFlow;

  @NonNull
  public final FrameLayout vgNationalityValue;

  @NonNull
  public final LinearLayout vgPaid;

  @NonNull
  public final FrameLayout vgPoliticsValue;

  /**
   * Holds a nested binding rather than a View. To reach the included view itself, call
   * vgReconnect.getRoot(), which the ViewBinding interface provides.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  @NonNull
  public final FrameLayout vgReligionValue;

  @NonNull
  public final FrameLayout vgSearchForm;

  @NonNull
  public final LinearLayout vgSearchToolbar;

  @NonNull
  public final FrameLayout vgSmokerValue;

  @NonNull
  public final FrameLayout vgVipFilters;

  @NonNull
  public final FrameLayout vgVipOverlay;

  @NonNull
  public final FrameLayout vgZodiacValue;

  /**
   * Private so that instances come only from bind. Many parameters share a type, so swapping two
   * same-typed arguments at the call in bind still compiles but silently wires a field to the
   * wrong view. Keep the argument order in bind aligned with this parameter list.
   */
  private FrSearchFormBinding(@NonNull LinearLayout rootView, @NonNull ICBoldButton btSearch,
      @NonNull ICBoldButton btSearchReset, @NonNull FunctionalMultilineBoldEditText etEducationName,
      @NonNull FunctionalMultilineBoldEditText etJobTitle,
      @NonNull FunctionalMultilineBoldEditText etSearch,
      @NonNull AppCompatImageButton ibSearchBack, @NonNull RangeSeekBar rsbAge,
      @NonNull RangeSeekBar rsbHeight, @NonNull SwipeRefreshLayout srlSearchForm,
      @NonNull ScrollView svSearchForm, @NonNull ICSwitchCompat swAgeSwitch,
      @NonNull TitleTextView tvAgeName, @NonNull NKMediumTextView tvAgeSwitch,
      @NonNull FunctionalRegularTextView tvAgeValue,
      @NonNull FunctionalRegularTextView tvChildrenValue,
      @NonNull FunctionalRegularTextView tvChildrenValueTag,
      @NonNull FunctionalBoldTextView tvCityValue,
      @NonNull TitleTextView tvCompleteProfileTitle,
      @NonNull FunctionalRegularTextView tvDatingIntentionsValue,
      @NonNull FunctionalRegularTextView tvDatingIntentionsValueTag,
      @NonNull FunctionalRegularTextView tvEducationValue,
      @NonNull FunctionalRegularTextView tvEducationValueTag, @NonNull TitleTextView tvGender,
      @NonNull FunctionalRegularTextView tvGender1, @NonNull FunctionalRegularTextView tvGender2,
      @NonNull FunctionalRegularTextView tvGender3, @NonNull TitleTextView tvHeightName,
      @NonNull FunctionalRegularTextView tvHeightValue,
      @NonNull FunctionalRegularTextView tvIndustryValue,
      @NonNull FunctionalRegularTextView tvIndustryValueTag,
      @NonNull TitleTextView tvLifestylesTitle,
      @NonNull FunctionalRegularTextView tvNationalityValue,
      @NonNull FunctionalRegularTextView tvNationalityValueTag,
      @NonNull FunctionalRegularTextView tvPoliticsValue,
      @NonNull FunctionalRegularTextView tvPoliticsValueTag, @NonNull TitleTextView tvPreferences,
      @NonNull FunctionalRegularTextView tvReligionValue,
      @NonNull FunctionalRegularTextView tvReligionValueTag,
      @NonNull FunctionalBoldTextView tvSearchTitle,
      @NonNull FunctionalRegularTextView tvSmokerValue,
      @NonNull FunctionalRegularTextView tvSmokerValueTag,
      @NonNull TitleTextView tvVipFiltersSubtitle, @NonNull TitleTextView tvVipFiltersTitle,
      @NonNull FunctionalRegularTextView tvZodiacValue,
      @NonNull FunctionalRegularTextView tvZodiacValueTag, @NonNull View vAgeCompleteOverlay,
      @NonNull View vGenderThumb, @NonNull View vStatusbar, @NonNull FrameLayout vgAge,
      @NonNull LinearLayout vgAgeLabels, @NonNull LinearLayout vgAgeSwitch,
      @NonNull LinearLayout vgBottom, @NonNull FrameLayout vgChildrenValue,
      @NonNull LinearLayout vgCompleteProfileTitle,
      @NonNull FrameLayout vgDatingIntentionsValue, @NonNull FrameLayout vgEducationValue,
      @NonNull LinearLayout vgFree, @NonNull LinearLayout vgGender,
      @NonNull FrameLayout vgGenderSwitch, @NonNull LinearLayout vgHeight,
      @NonNull LinearLayout vgHeightLabels, @NonNull FrameLayout vgIndustryValue,
      @NonNull LinearLayout vgLifestyles, @NonNull FlowLayout vgLifestylesFlow,
      @NonNull FrameLayout vgNationalityValue, @NonNull LinearLayout vgPaid,
      @NonNull FrameLayout vgPoliticsValue, @NonNull LayoutReconnectForTabsBinding vgReconnect,
      @NonNull FrameLayout vgReligionValue, @NonNull FrameLayout vgSearchForm,
      @NonNull LinearLayout vgSearchToolbar, @NonNull FrameLayout vgSmokerValue,
      @NonNull FrameLayout vgVipFilters, @NonNull FrameLayout vgVipOverlay,
      @NonNull FrameLayout vgZodiacValue) {
    // Stores each argument as given, with no checks. The non-null guarantee on every field rests
    // entirely on the lookups in bind.
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.btSearchReset = btSearchReset;
    this.etEducationName = etEducationName;
    this.etJobTitle = etJobTitle;
    this.etSearch = etSearch;
    this.ibSearchBack = ibSearchBack;
    this.rsbAge = rsbAge;
    this.rsbHeight = rsbHeight;
    this.srlSearchForm = srlSearchForm;
    this.svSearchForm = svSearchForm;
    this.swAgeSwitch = swAgeSwitch;
    this.tvAgeName = tvAgeName;
    this.tvAgeSwitch = tvAgeSwitch;
    this.tvAgeValue = tvAgeValue;
    this.tvChildrenValue = tvChildrenValue;
    this.tvChildrenValueTag = tvChildrenValueTag;
    this.tvCityValue = tvCityValue;
    this.tvCompleteProfileTitle = tvCompleteProfileTitle;
    this.tvDatingIntentionsValue = tvDatingIntentionsValue;
    this.tvDatingIntentionsValueTag = tvDatingIntentionsValueTag;
    this.tvEducationValue = tvEducationValue;
    this.tvEducationValueTag = tvEducationValueTag;
    this.tvGender = tvGender;
    this.tvGender1 = tvGender1;
    this.tvGender2 = tvGender2;
    this.tvGender3 = tvGender3;
    this.tvHeightName = tvHeightName;
    this.tvHeightValue = tvHeightValue;
    this.tvIndustryValue = tvIndustryValue;
    this.tvIndustryValueTag = tvIndustryValueTag;
    this.tvLifestylesTitle = tvLifestylesTitle;
    this.tvNationalityValue = tvNationalityValue;
    this.tvNationalityValueTag = tvNationalityValueTag;
    this.tvPoliticsValue = tvPoliticsValue;
    this.tvPoliticsValueTag = tvPoliticsValueTag;
    this.tvPreferences = tvPreferences;
    this.tvReligionValue = tvReligionValue;
    this.tvReligionValueTag = tvReligionValueTag;
    this.tvSearchTitle = tvSearchTitle;
    this.tvSmokerValue = tvSmokerValue;
    this.tvSmokerValueTag = tvSmokerValueTag;
    this.tvVipFiltersSubtitle = tvVipFiltersSubtitle;
    this.tvVipFiltersTitle = tvVipFiltersTitle;
    this.tvZodiacValue = tvZodiacValue;
    this.tvZodiacValueTag = tvZodiacValueTag;
    this.vAgeCompleteOverlay = vAgeCompleteOverlay;
    this.vGenderThumb = vGenderThumb;
    this.vStatusbar = vStatusbar;
    this.vgAge = vgAge;
    this.vgAgeLabels = vgAgeLabels;
    this.vgAgeSwitch = vgAgeSwitch;
    this.vgBottom = vgBottom;
    this.vgChildrenValue = vgChildrenValue;
    this.vgCompleteProfileTitle = vgCompleteProfileTitle;
    this.vgDatingIntentionsValue = vgDatingIntentionsValue;
    this.vgEducationValue = vgEducationValue;
    this.vgFree = vgFree;
    this.vgGender = vgGender;
    this.vgGenderSwitch = vgGenderSwitch;
    this.vgHeight = vgHeight;
    this.vgHeightLabels = vgHeightLabels;
    this.vgIndustryValue = vgIndustryValue;
    this.vgLifestyles = vgLifestyles;
    this.vgLifestylesFlow = vgLifestylesFlow;
    this.vgNationalityValue = vgNationalityValue;
    this.vgPaid = vgPaid;
    this.vgPoliticsValue = vgPoliticsValue;
    this.vgReconnect = vgReconnect;
    this.vgReligionValue = vgReligionValue;
    this.vgSearchForm = vgSearchForm;
    this.vgSearchToolbar = vgSearchToolbar;
    this.vgSmokerValue = vgSmokerValue;
    this.vgVipFilters = vgVipFilters;
    this.vgVipOverlay = vgVipOverlay;
    this.vgZodiacValue = vgZodiacValue;
  }

  /**
   * Returns the same LinearLayout on every call, the one passed to bind, not a copy or a new
   * inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent to build LayoutParams from, so the
   * root's layout_ attributes are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static FrSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FrSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the inflated root itself rather than the
    // parent. A non-null parent is still used to create the root's LayoutParams.
    View root = inflater.inflate(R.layout.fr_search_form, parent, false);
    // Attachment is done here, before bind. If bind then throws for a missing child, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookup and validation is delegated to bind, so both inflate overloads report
    // missing views the same way.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing every required ID, for example
   * one inflated elsewhere or already part of an activity. Returns a new binding each call, or
   * throws NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FrSearchFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block can be left in only two ways: the return at its end, or a break when a
    // lookup yields null. The throw after the block therefore runs only for a missing child.
    missingId: {
      // id is set before each lookup, so when a break happens it still holds the ID that failed.
      // For example, if bt_search is found but bt_search_reset is not, id equals
      // R.id.bt_search_reset when control reaches the throw.
      id = R.id.bt_search;
      ICBoldButton btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.bt_search_reset;
      ICBoldButton btSearchReset = ViewBindings.findChildViewById(rootView, id);
      if (btSearchReset == null) {
        break missingId;
      }

      id = R.id.et_education_name;
      FunctionalMultilineBoldEditText etEducationName = ViewBindings.findChildViewById(rootView, id);
      if (etEducationName == null) {
        break missingId;
      }

      id = R.id.et_job_title;
      FunctionalMultilineBoldEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      FunctionalMultilineBoldEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_search_back;
      AppCompatImageButton ibSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ibSearchBack == null) {
        break missingId;
      }

      // The lookup's return type is inferred from the local variable's type, so the cast to
      // RangeSeekBar happens at this assignment. A view of the wrong class fails here with a
      // ClassCastException instead of the missing-view message.
      id = R.id.rsb_age;
      RangeSeekBar rsbAge = ViewBindings.findChildViewById(rootView, id);
      if (rsbAge == null) {
        break missingId;
      }

      id = R.id.rsb_height;
      RangeSeekBar rsbHeight = ViewBindings.findChildViewById(rootView, id);
      if (rsbHeight == null) {
        break missingId;
      }

      id = R.id.srl_search_form;
      SwipeRefreshLayout srlSearchForm = ViewBindings.findChildViewById(rootView, id);
      if (srlSearchForm == null) {
        break missingId;
      }

      id = R.id.sv_search_form;
      ScrollView svSearchForm = ViewBindings.findChildViewById(rootView, id);
      if (svSearchForm == null) {
        break missingId;
      }

      id = R.id.sw_age_switch;
      ICSwitchCompat swAgeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swAgeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_age_name;
      TitleTextView tvAgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeName == null) {
        break missingId;
      }

      id = R.id.tv_age_switch;
      NKMediumTextView tvAgeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_age_value;
      FunctionalRegularTextView tvAgeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeValue == null) {
        break missingId;
      }

      id = R.id.tv_children_value;
      FunctionalRegularTextView tvChildrenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenValue == null) {
        break missingId;
      }

      id = R.id.tv_children_value_tag;
      FunctionalRegularTextView tvChildrenValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenValueTag == null) {
        break missingId;
      }

      id = R.id.tv_city_value;
      FunctionalBoldTextView tvCityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCityValue == null) {
        break missingId;
      }

      id = R.id.tv_complete_profile_title;
      TitleTextView tvCompleteProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProfileTitle == null) {
        break missingId;
      }

      id = R.id.tv_dating_intentions_value;
      FunctionalRegularTextView tvDatingIntentionsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingIntentionsValue == null) {
        break missingId;
      }

      id = R.id.tv_dating_intentions_value_tag;
      FunctionalRegularTextView tvDatingIntentionsValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDatingIntentionsValueTag == null) {
        break missingId;
      }

      id = R.id.tv_education_value;
      FunctionalRegularTextView tvEducationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationValue == null) {
        break missingId;
      }

      id = R.id.tv_education_value_tag;
      FunctionalRegularTextView tvEducationValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationValueTag == null) {
        break missingId;
      }

      // The gender lookups run in order tv_gender, tv_gender_1, tv_gender_2, tv_gender_3, so only
      // the first absent one of them is reported.
      id = R.id.tv_gender;
      TitleTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_1;
      FunctionalRegularTextView tvGender1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender1 == null) {
        break missingId;
      }

      id = R.id.tv_gender_2;
      FunctionalRegularTextView tvGender2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender2 == null) {
        break missingId;
      }

      id = R.id.tv_gender_3;
      FunctionalRegularTextView tvGender3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender3 == null) {
        break missingId;
      }

      id = R.id.tv_height_name;
      TitleTextView tvHeightName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightName == null) {
        break missingId;
      }

      id = R.id.tv_height_value;
      FunctionalRegularTextView tvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tv_industry_value;
      FunctionalRegularTextView tvIndustryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryValue == null) {
        break missingId;
      }

      id = R.id.tv_industry_value_tag;
      FunctionalRegularTextView tvIndustryValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryValueTag == null) {
        break missingId;
      }

      id = R.id.tv_lifestyles_title;
      TitleTextView tvLifestylesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifestylesTitle == null) {
        break missingId;
      }

      id = R.id.tv_nationality_value;
      FunctionalRegularTextView tvNationalityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityValue == null) {
        break missingId;
      }

      id = R.id.tv_nationality_value_tag;
      FunctionalRegularTextView tvNationalityValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityValueTag == null) {
        break missingId;
      }

      id = R.id.tv_politics_value;
      FunctionalRegularTextView tvPoliticsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPoliticsValue == null) {
        break missingId;
      }

      id = R.id.tv_politics_value_tag;
      FunctionalRegularTextView tvPoliticsValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPoliticsValueTag == null) {
        break missingId;
      }

      id = R.id.tv_preferences;
      TitleTextView tvPreferences = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferences == null) {
        break missingId;
      }

      id = R.id.tv_religion_value;
      FunctionalRegularTextView tvReligionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReligionValue == null) {
        break missingId;
      }

      id = R.id.tv_religion_value_tag;
      FunctionalRegularTextView tvReligionValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvReligionValueTag == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      FunctionalBoldTextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = R.id.tv_smoker_value;
      FunctionalRegularTextView tvSmokerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokerValue == null) {
        break missingId;
      }

      id = R.id.tv_smoker_value_tag;
      FunctionalRegularTextView tvSmokerValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokerValueTag == null) {
        break missingId;
      }

      id = R.id.tv_vip_filters_subtitle;
      TitleTextView tvVipFiltersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFiltersSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_filters_title;
      TitleTextView tvVipFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFiltersTitle == null) {
        break missingId;
      }

      id = R.id.tv_zodiac_value;
      FunctionalRegularTextView tvZodiacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvZodiacValue == null) {
        break missingId;
      }

      id = R.id.tv_zodiac_value_tag;
      FunctionalRegularTextView tvZodiacValueTag = ViewBindings.findChildViewById(rootView, id);
      if (tvZodiacValueTag == null) {
        break missingId;
      }

      // Typed as View, so this lookup never fails on class and only the null check below can stop
      // bind.
      id = R.id.v_age_complete_overlay;
      View vAgeCompleteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vAgeCompleteOverlay == null) {
        break missingId;
      }

      id = R.id.v_gender_thumb;
      View vGenderThumb = ViewBindings.findChildViewById(rootView, id);
      if (vGenderThumb == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      // The container lookups begin here and continue in alphabetical order of the field names,
      // the same order as the constructor's parameters.
      id = R.id.vg_age;
      FrameLayout vgAge = ViewBindings.findChildViewById(rootView, id);
      if (vgAge == null) {
        break missingId;
      }

      id = R.id.vg_age_labels;
      LinearLayout vgAgeLabels = ViewBindings.findChildViewById(rootView, id);
      if (vgAgeLabels == null) {
        break missingId;
      }

      id = R.id.vg_age_switch;
      LinearLayout vgAgeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vgAgeSwitch == null) {
        break missingId;
      }

      id = R.id.vg_bottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vg_children_value;
      FrameLayout vgChildrenValue = ViewBindings.findChildViewById(rootView, id);
      if (vgChildrenValue == null) {
        break missingId;
      }

      id = R.id.vg_complete_profile_title;
      LinearLayout vgCompleteProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgCompleteProfileTitle == null) {
        break missingId;
      }

      id = R.id.vg_dating_intentions_value;
      FrameLayout vgDatingIntentionsValue = ViewBindings.findChildViewById(rootView, id);
      if (vgDatingIntentionsValue == null) {
        break missingId;
      }

      id = R.id.vg_education_value;
      FrameLayout vgEducationValue = ViewBindings.findChildViewById(rootView, id);
      if (vgEducationValue == null) {
        break missingId;
      }

      id = R.id.vg_free;
      LinearLayout vgFree = ViewBindings.findChildViewById(rootView, id);
      if (vgFree == null) {
        break missingId;
      }

      id = R.id.vg_gender;
      LinearLayout vgGender = ViewBindings.findChildViewById(rootView, id);
      if (vgGender == null) {
        break missingId;
      }

      id = R.id.vg_gender_switch;
      FrameLayout vgGenderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vgGenderSwitch == null) {
        break missingId;
      }

      id = R.id.vg_height;
      LinearLayout vgHeight = ViewBindings.findChildViewById(rootView, id);
      if (vgHeight == null) {
        break missingId;
      }

      id = R.id.vg_height_labels;
      LinearLayout vgHeightLabels = ViewBindings.findChildViewById(rootView, id);
      if (vgHeightLabels == null) {
        break missingId;
      }

      id = R.id.vg_industry_value;
      FrameLayout vgIndustryValue = ViewBindings.findChildViewById(rootView, id);
      if (vgIndustryValue == null) {
        break missingId;
      }

      id = R.id.vg_lifestyles;
      LinearLayout vgLifestyles = ViewBindings.findChildViewById(rootView, id);
      if (vgLifestyles == null) {
        break missingId;
      }

      id = R.id.vg_lifestyles_flow;
      FlowLayout vgLifestylesFlow = ViewBindings.findChildViewById(rootView, id);
      if (vgLifestylesFlow == null) {
        break missingId;
      }

      id = R.id.vg_nationality_value;
      FrameLayout vgNationalityValue = ViewBindings.findChildViewById(rootView, id);
      if (vgNationalityValue == null) {
        break missingId;
      }

      id = R.id.vg_paid;
      LinearLayout vgPaid = ViewBindings.findChildViewById(rootView, id);
      if (vgPaid == null) {
        break missingId;
      }

      id = R.id.vg_politics_value;
      FrameLayout vgPoliticsValue = ViewBindings.findChildViewById(rootView, id);
      if (vgPoliticsValue == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed whole to another binding class rather than
      // stored directly.
      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The wrapping happens right after the null check. Anything
      // LayoutReconnectForTabsBinding.bind throws for this subtree propagates out of this method
      // before the remaining lookups run.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      id = R.id.vg_religion_value;
      FrameLayout vgReligionValue = ViewBindings.findChildViewById(rootView, id);
      if (vgReligionValue == null) {
        break missingId;
      }

      id = R.id.vg_search_form;
      FrameLayout vgSearchForm = ViewBindings.findChildViewById(rootView, id);
      if (vgSearchForm == null) {
        break missingId;
      }

      id = R.id.vg_search_toolbar;
      LinearLayout vgSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgSearchToolbar == null) {
        break missingId;
      }

      id = R.id.vg_smoker_value;
      FrameLayout vgSmokerValue = ViewBindings.findChildViewById(rootView, id);
      if (vgSmokerValue == null) {
        break missingId;
      }

      id = R.id.vg_vip_filters;
      FrameLayout vgVipFilters = ViewBindings.findChildViewById(rootView, id);
      if (vgVipFilters == null) {
        break missingId;
      }

      id = R.id.vg_vip_overlay;
      FrameLayout vgVipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgVipOverlay == null) {
        break missingId;
      }

      // The last required child. Reaching past this check means all lookups succeeded and id is no
      // longer needed.
      id = R.id.vg_zodiac_value;
      FrameLayout vgZodiacValue = ViewBindings.findChildViewById(rootView, id);
      if (vgZodiacValue == null) {
        break missingId;
      }

      // The cast of rootView happens only here. Arguments must follow the constructor's parameter
      // order exactly, and binding_vgReconnect, the nested binding, is passed in place of the raw
      // view.
      return new FrSearchFormBinding((LinearLayout) rootView, btSearch, btSearchReset,
          etEducationName, etJobTitle, etSearch, ibSearchBack, rsbAge, rsbHeight, srlSearchForm,
          svSearchForm, swAgeSwitch, tvAgeName, tvAgeSwitch, tvAgeValue, tvChildrenValue,
          tvChildrenValueTag, tvCityValue, tvCompleteProfileTitle, tvDatingIntentionsValue,
          tvDatingIntentionsValueTag, tvEducationValue, tvEducationValueTag, tvGender, tvGender1,
          tvGender2, tvGender3, tvHeightName, tvHeightValue, tvIndustryValue, tvIndustryValueTag,
          tvLifestylesTitle, tvNationalityValue, tvNationalityValueTag, tvPoliticsValue,
          tvPoliticsValueTag, tvPreferences, tvReligionValue, tvReligionValueTag, tvSearchTitle,
          tvSmokerValue, tvSmokerValueTag, tvVipFiltersSubtitle, tvVipFiltersTitle, tvZodiacValue,
          tvZodiacValueTag, vAgeCompleteOverlay, vGenderThumb, vStatusbar, vgAge, vgAgeLabels,
          vgAgeSwitch, vgBottom, vgChildrenValue, vgCompleteProfileTitle, vgDatingIntentionsValue,
          vgEducationValue, vgFree, vgGender, vgGenderSwitch, vgHeight, vgHeightLabels,
          vgIndustryValue, vgLifestyles, vgLifestylesFlow, vgNationalityValue, vgPaid,
          vgPoliticsValue, binding_vgReconnect, vgReligionValue, vgSearchForm, vgSearchToolbar,
          vgSmokerValue, vgVipFilters, vgVipOverlay, vgZodiacValue);
    }
    // getResourceName turns the numeric ID into a full package:type/entry name, for example
    // package:id/bt_search_reset, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the signal for an absent required child. Callers of bind and both
    // inflate overloads see this exception rather than a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
