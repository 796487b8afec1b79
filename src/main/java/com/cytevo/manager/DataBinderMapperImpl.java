/*
 * Maps layout resource ids and view tag strings to binding classes for 44 layouts, and names two
 * further mappers to consult. A caller passes a layout id and an inflated root view to
 * getDataBinder. The id is turned into a local number from 1 to 44 through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the switch on that number picks the layout. The root view's tag
 * must then equal "layout/<layout name>_0" before the matching BindingImpl is built. getLayoutId
 * runs the other way, from such a tag string back to a resource id, through InnerLayoutIdLookup.
 * All tables are static and filled once by static initializers, so instances carry no state; ids
 * not in these tables yield null or 0.
 */
package com.cytevo.manager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.databinding.ActivityLoginQuizBindingImpl;
import com.cytevo.manager.databinding.BottomSheetAddToTradeListBindingImpl;
import com.cytevo.manager.databinding.BottomSheetDialogGridOptionsBindingImpl;
import com.cytevo.manager.databinding.BottomSheetDragonTooStrongBindingImpl;
import com.cytevo.manager.databinding.BottomSheetMassScanInfoBindingImpl;
import com.cytevo.manager.databinding.BottomSheetMassScanSettingsBindingImpl;
import com.cytevo.manager.databinding.BottomSheetMoveDeckCardQuantityBindingImpl;
import com.cytevo.manager.databinding.BottomSheetMoveDeckCardToNewDeckCardTypeBindingImpl;
import com.cytevo.manager.databinding.BottomSheetOrderSortBindingImpl;
import com.cytevo.manager.databinding.FragmentAddSoldCardBindingImpl;
import com.cytevo.manager.databinding.FragmentAdvSearchSatelliteBaseBindingImpl;
import com.cytevo.manager.databinding.FragmentAdvancedSearchBindingImpl;
import com.cytevo.manager.databinding.FragmentCardDetailPricesBindingImpl;
import com.cytevo.manager.databinding.FragmentDeleteAccountConfirmBindingImpl;
import com.cytevo.manager.databinding.FragmentDeleteAccountHelpUsBindingImpl;
import com.cytevo.manager.databinding.FragmentDeleteAccountWarningBindingImpl;
import com.cytevo.manager.databinding.FragmentDrAcceptTermsBindingImpl;
import com.cytevo.manager.databinding.FragmentDrHistoryBindingImpl;
import com.cytevo.manager.databinding.FragmentDrHomeBindingImpl;
import com.cytevo.manager.databinding.FragmentDrHomeHolderBindingImpl;
import com.cytevo.manager.databinding.FragmentDrLandingPageBindingImpl;
import com.cytevo.manager.databinding.FragmentDrLeaveBindingImpl;
import com.cytevo.manager.databinding.FragmentDrRewardsBindingImpl;
import com.cytevo.manager.databinding.FragmentFullScreenAdBindingImpl;
import com.cytevo.manager.databinding.FragmentHelpAndSupportBindingImpl;
import com.cytevo.manager.databinding.FragmentLoginQuizCollectionSizeBindingImpl;
import com.cytevo.manager.databinding.FragmentLoginQuizUserTypeBindingImpl;
import com.cytevo.manager.databinding.FragmentMassScanBindingImpl;
import com.cytevo.manager.databinding.FragmentMassScanDataBindingImpl;
import com.cytevo.manager.databinding.FragmentMoreBindingImpl;
import com.cytevo.manager.databinding.FragmentOnboardingFolderContainerBindingImpl;
import com.cytevo.manager.databinding.FragmentOnboardingHowToScanBindingImpl;
import com.cytevo.manager.databinding.FragmentOnboardingTipImageBindingImpl;
import com.cytevo.manager.databinding.FragmentPermissionsBindingImpl;
import com.cytevo.manager.databinding.FragmentProfile2BindingImpl;
import com.cytevo.manager.databinding.FragmentProfileAvatarBindingImpl;
import com.cytevo.manager.databinding.FragmentProfileAvatarInfoBindingImpl;
import com.cytevo.manager.databinding.FragmentProfileBindingImpl;
import com.cytevo.manager.databinding.FragmentProfileEditBindingImpl;
import com.cytevo.manager.databinding.FragmentProfileFormatsBindingImpl;
import com.cytevo.manager.databinding.FragmentSettingsBindingImpl;
import com.cytevo.manager.databinding.FragmentSoldListBindingImpl;
import com.cytevo.manager.databinding.FragmentSoldListStatisticsBindingImpl;
import com.cytevo.manager.databinding.FragmentSoldListStatisticsTopCardsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout missing from the first table is never bound here, and a layout
 * missing from the last table is unknown to getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 44 with no gaps or repeats. None may be 0, because SparseIntArray
   * reports an absent key as 0 and getDataBinder reads 0 as "not one of these layouts". A repeated
   * number would stop the switch from compiling, since two case labels would be equal.
   */
  private static final int LAYOUT_ACTIVITYLOGINQUIZ = 1;

  private static final int LAYOUT_BOTTOMSHEETADDTOTRADELIST = 2;

  private static final int LAYOUT_BOTTOMSHEETDIALOGGRIDOPTIONS = 3;

  private static final int LAYOUT_BOTTOMSHEETDRAGONTOOSTRONG = 4;

  private static final int LAYOUT_BOTTOMSHEETMASSSCANINFO = 5;

  private static final int LAYOUT_BOTTOMSHEETMASSSCANSETTINGS = 6;

  private static final int LAYOUT_BOTTOMSHEETMOVEDECKCARDQUANTITY = 7;

  private static final int LAYOUT_BOTTOMSHEETMOVEDECKCARDTONEWDECKCARDTYPE = 8;

  private static final int LAYOUT_BOTTOMSHEETORDERSORT = 9;

  private static final int LAYOUT_FRAGMENTADDSOLDCARD = 10;

  private static final int LAYOUT_FRAGMENTADVSEARCHSATELLITEBASE = 11;

  private static final int LAYOUT_FRAGMENTADVANCEDSEARCH = 12;

  private static final int LAYOUT_FRAGMENTCARDDETAILPRICES = 13;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNTCONFIRM = 14;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNTHELPUS = 15;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNTWARNING = 16;

  private static final int LAYOUT_FRAGMENTDRACCEPTTERMS = 17;

  private static final int LAYOUT_FRAGMENTDRHISTORY = 18;

  private static final int LAYOUT_FRAGMENTDRHOME = 19;

  private static final int LAYOUT_FRAGMENTDRHOMEHOLDER = 20;

  private static final int LAYOUT_FRAGMENTDRLANDINGPAGE = 21;

  private static final int LAYOUT_FRAGMENTDRLEAVE = 22;

  private static final int LAYOUT_FRAGMENTDRREWARDS = 23;

  private static final int LAYOUT_FRAGMENTFULLSCREENAD = 24;

  private static final int LAYOUT_FRAGMENTHELPANDSUPPORT = 25;

  private static final int LAYOUT_FRAGMENTLOGINQUIZCOLLECTIONSIZE = 26;

  private static final int LAYOUT_FRAGMENTLOGINQUIZUSERTYPE = 27;

  private static final int LAYOUT_FRAGMENTMASSSCAN = 28;

  private static final int LAYOUT_FRAGMENTMASSSCANDATA = 29;

  private static final int LAYOUT_FRAGMENTMORE = 30;

  private static final int LAYOUT_FRAGMENTONBOARDINGFOLDERCONTAINER = 31;

  private static final int LAYOUT_FRAGMENTONBOARDINGHOWTOSCAN = 32;

  private static final int LAYOUT_FRAGMENTONBOARDINGTIPIMAGE = 33;

  private static final int LAYOUT_FRAGMENTPERMISSIONS = 34;

  /**
   * The numbers follow the sorted order of the layout names, so fragment_profile (35) comes before
   * fragment_profile2 (36) and fragment_profile_avatar (37). Nothing in this class depends on that
   * order, only on each number being unique and above 0.
   */
  private static final int LAYOUT_FRAGMENTPROFILE = 35;

  private static final int LAYOUT_FRAGMENTPROFILE2 = 36;

  private static final int LAYOUT_FRAGMENTPROFILEAVATAR = 37;

  private static final int LAYOUT_FRAGMENTPROFILEAVATARINFO = 38;

  private static final int LAYOUT_FRAGMENTPROFILEEDIT = 39;

  private static final int LAYOUT_FRAGMENTPROFILEFORMATS = 40;

  private static final int LAYOUT_FRAGMENTSETTINGS = 41;

  private static final int LAYOUT_FRAGMENTSOLDLIST = 42;

  private static final int LAYOUT_FRAGMENTSOLDLISTSTATISTICS = 43;

  private static final int LAYOUT_FRAGMENTSOLDLISTSTATISTICSTOPCARDS = 44;

  /**
   * Turns an R.layout resource id, an arbitrary int, into the small local number used as a switch
   * label. SparseIntArray keeps its keys sorted and finds them by binary search, and it is sized
   * here for the 44 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Runs once, during class initialization, so the table is full before any getDataBinder call
    // can read it. Keys come from this package's R class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_quiz, LAYOUT_ACTIVITYLOGINQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_add_to_trade_list, LAYOUT_BOTTOMSHEETADDTOTRADELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_grid_options, LAYOUT_BOTTOMSHEETDIALOGGRIDOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dragon_too_strong, LAYOUT_BOTTOMSHEETDRAGONTOOSTRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_mass_scan_info, LAYOUT_BOTTOMSHEETMASSSCANINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_mass_scan_settings, LAYOUT_BOTTOMSHEETMASSSCANSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_move_deck_card_quantity, LAYOUT_BOTTOMSHEETMOVEDECKCARDQUANTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_move_deck_card_to_new_deck_card_type, LAYOUT_BOTTOMSHEETMOVEDECKCARDTONEWDECKCARDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_order_sort, LAYOUT_BOTTOMSHEETORDERSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_sold_card, LAYOUT_FRAGMENTADDSOLDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adv_search_satellite_base, LAYOUT_FRAGMENTADVSEARCHSATELLITEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_search, LAYOUT_FRAGMENTADVANCEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_detail_prices, LAYOUT_FRAGMENTCARDDETAILPRICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account_confirm, LAYOUT_FRAGMENTDELETEACCOUNTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account_help_us, LAYOUT_FRAGMENTDELETEACCOUNTHELPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account_warning, LAYOUT_FRAGMENTDELETEACCOUNTWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_accept_terms, LAYOUT_FRAGMENTDRACCEPTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_history, LAYOUT_FRAGMENTDRHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_home, LAYOUT_FRAGMENTDRHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_home_holder, LAYOUT_FRAGMENTDRHOMEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_landing_page, LAYOUT_FRAGMENTDRLANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_leave, LAYOUT_FRAGMENTDRLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dr_rewards, LAYOUT_FRAGMENTDRREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_screen_ad, LAYOUT_FRAGMENTFULLSCREENAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_and_support, LAYOUT_FRAGMENTHELPANDSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_quiz_collection_size, LAYOUT_FRAGMENTLOGINQUIZCOLLECTIONSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_quiz_user_type, LAYOUT_FRAGMENTLOGINQUIZUSERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mass_scan, LAYOUT_FRAGMENTMASSSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mass_scan_data, LAYOUT_FRAGMENTMASSSCANDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_folder_container, LAYOUT_FRAGMENTONBOARDINGFOLDERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_how_to_scan, LAYOUT_FRAGMENTONBOARDINGHOWTOSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_tip_image, LAYOUT_FRAGMENTONBOARDINGTIPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permissions, LAYOUT_FRAGMENTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile2, LAYOUT_FRAGMENTPROFILE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_avatar, LAYOUT_FRAGMENTPROFILEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_avatar_info, LAYOUT_FRAGMENTPROFILEAVATARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_edit, LAYOUT_FRAGMENTPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_formats, LAYOUT_FRAGMENTPROFILEFORMATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sold_list, LAYOUT_FRAGMENTSOLDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sold_list_statistics, LAYOUT_FRAGMENTSOLDLISTSTATISTICS);
    // Last of the 44 puts. A layout given a case in the switch but no put here never reaches that
    // case, because the lookup returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sold_list_statistics_top_cards, LAYOUT_FRAGMENTSOLDLISTSTATISTICSTOPCARDS);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.fragment_more gives 30.
   * Case LAYOUT_FRAGMENTMORE then requires the tag "layout/fragment_more_0" and returns a new
   * FragmentMoreBindingImpl built from component and view. An id not in the table returns null
   * without the view being examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any int never put into the table, including ids of other modules' layouts, comes back as 0
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 44, so views for any
      // other layout may carry any tag or none.
      final Object tag = view.getTag();
      // A null tag fails for every layout of this class before the switch is reached. It throws a
      // RuntimeException, not the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and none falls through. The final
      // return null is therefore reached only when the local number is 0, because every number the
      // table can produce has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGINQUIZ: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison instead of throwing. The comparison is exact, including the trailing "_0".
          if ("layout/activity_login_quiz_0".equals(tag)) {
            // A new binding object is created on every call; nothing here caches bindings per
            // view.
            return new ActivityLoginQuizBindingImpl(component, view);
          }
          // Any non-null tag of another value ends here. The message carries the layout name and
          // the received tag's string form.
          throw new IllegalArgumentException("The tag for activity_login_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETADDTOTRADELIST: {
          if ("layout/bottom_sheet_add_to_trade_list_0".equals(tag)) {
            return new BottomSheetAddToTradeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_add_to_trade_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDIALOGGRIDOPTIONS: {
          if ("layout/bottom_sheet_dialog_grid_options_0".equals(tag)) {
            return new BottomSheetDialogGridOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_grid_options is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDRAGONTOOSTRONG: {
          if ("layout/bottom_sheet_dragon_too_strong_0".equals(tag)) {
            return new BottomSheetDragonTooStrongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dragon_too_strong is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMASSSCANINFO: {
          if ("layout/bottom_sheet_mass_scan_info_0".equals(tag)) {
            return new BottomSheetMassScanInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_mass_scan_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMASSSCANSETTINGS: {
          if ("layout/bottom_sheet_mass_scan_settings_0".equals(tag)) {
            return new BottomSheetMassScanSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_mass_scan_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMOVEDECKCARDQUANTITY: {
          if ("layout/bottom_sheet_move_deck_card_quantity_0".equals(tag)) {
            return new BottomSheetMoveDeckCardQuantityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_move_deck_card_quantity is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMOVEDECKCARDTONEWDECKCARDTYPE: {
          if ("layout/bottom_sheet_move_deck_card_to_new_deck_card_type_0".equals(tag)) {
            return new BottomSheetMoveDeckCardToNewDeckCardTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_move_deck_card_to_new_deck_card_type is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETORDERSORT: {
          if ("layout/bottom_sheet_order_sort_0".equals(tag)) {
            return new BottomSheetOrderSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_order_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSOLDCARD: {
          if ("layout/fragment_add_sold_card_0".equals(tag)) {
            return new FragmentAddSoldCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_sold_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVSEARCHSATELLITEBASE: {
          if ("layout/fragment_adv_search_satellite_base_0".equals(tag)) {
            return new FragmentAdvSearchSatelliteBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adv_search_satellite_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDSEARCH: {
          if ("layout/fragment_advanced_search_0".equals(tag)) {
            return new FragmentAdvancedSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDDETAILPRICES: {
          if ("layout/fragment_card_detail_prices_0".equals(tag)) {
            return new FragmentCardDetailPricesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_detail_prices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNTCONFIRM: {
          if ("layout/fragment_delete_account_confirm_0".equals(tag)) {
            return new FragmentDeleteAccountConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNTHELPUS: {
          if ("layout/fragment_delete_account_help_us_0".equals(tag)) {
            return new FragmentDeleteAccountHelpUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_help_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNTWARNING: {
          if ("layout/fragment_delete_account_warning_0".equals(tag)) {
            return new FragmentDeleteAccountWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRACCEPTTERMS: {
          if ("layout/fragment_dr_accept_terms_0".equals(tag)) {
            return new FragmentDrAcceptTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dr_accept_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRHISTORY: {
          if ("layout/fragment_dr_history_0".equals(tag)) {
            return new FragmentDrHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dr_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRHOME: {
          if ("layout/fragment_dr_home_0".equals(tag)) {
            return new FragmentDrHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dr_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRHOMEHOLDER: {
          if ("layout/fragment_dr_home_holder_0".equals(tag)) {
            return new FragmentDrHomeHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dr_home_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRLANDINGPAGE: {
          if ("layout/fragment_dr_landing_page_0".equals(tag)) {
            return new FragmentDrLandingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dr_landing_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRLEAVE: {
          if ("layout/fragment_dr_leave_0".equals(tag)) {
            return new FragmentDrLeaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dr_leave is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRREWARDS: {
          if ("layout/fragment_dr_rewards_0".equals(tag)) {
            return new FragmentDrRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dr_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLSCREENAD: {
          if ("layout/fragment_full_screen_ad_0".equals(tag)) {
            return new FragmentFullScreenAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_screen_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPANDSUPPORT: {
          if ("layout/fragment_help_and_support_0".equals(tag)) {
            return new FragmentHelpAndSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_and_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINQUIZCOLLECTIONSIZE: {
          if ("layout/fragment_login_quiz_collection_size_0".equals(tag)) {
            return new FragmentLoginQuizCollectionSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_quiz_collection_size is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINQUIZUSERTYPE: {
          if ("layout/fragment_login_quiz_user_type_0".equals(tag)) {
            return new FragmentLoginQuizUserTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_quiz_user_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMASSSCAN: {
          if ("layout/fragment_mass_scan_0".equals(tag)) {
            return new FragmentMassScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mass_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMASSSCANDATA: {
          if ("layout/fragment_mass_scan_data_0".equals(tag)) {
            return new FragmentMassScanDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mass_scan_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGFOLDERCONTAINER: {
          if ("layout/fragment_onboarding_folder_container_0".equals(tag)) {
            return new FragmentOnboardingFolderContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_folder_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGHOWTOSCAN: {
          if ("layout/fragment_onboarding_how_to_scan_0".equals(tag)) {
            return new FragmentOnboardingHowToScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_how_to_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGTIPIMAGE: {
          if ("layout/fragment_onboarding_tip_image_0".equals(tag)) {
            return new FragmentOnboardingTipImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_tip_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONS: {
          if ("layout/fragment_permissions_0".equals(tag)) {
            return new FragmentPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        // fragment_profile2 has its own number (36) and its own tag. A view tagged
        // "layout/fragment_profile_0" reaching this case throws, because tags are compared as
        // whole strings, not by prefix.
        case  LAYOUT_FRAGMENTPROFILE2: {
          if ("layout/fragment_profile2_0".equals(tag)) {
            return new FragmentProfile2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEAVATAR: {
          if ("layout/fragment_profile_avatar_0".equals(tag)) {
            return new FragmentProfileAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEAVATARINFO: {
          if ("layout/fragment_profile_avatar_info_0".equals(tag)) {
            return new FragmentProfileAvatarInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_avatar_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEEDIT: {
          if ("layout/fragment_profile_edit_0".equals(tag)) {
            return new FragmentProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEFORMATS: {
          if ("layout/fragment_profile_formats_0".equals(tag)) {
            return new FragmentProfileFormatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_formats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOLDLIST: {
          if ("layout/fragment_sold_list_0".equals(tag)) {
            return new FragmentSoldListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sold_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOLDLISTSTATISTICS: {
          if ("layout/fragment_sold_list_statistics_0".equals(tag)) {
            return new FragmentSoldListStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sold_list_statistics is invalid. Received: " + tag);
        }
        // Last case. Its number, 44, is the highest the table holds.
        case  LAYOUT_FRAGMENTSOLDLISTSTATISTICSTOPCARDS: {
          if ("layout/fragment_sold_list_statistics_top_cards_0".equals(tag)) {
            return new FragmentSoldListStatisticsTopCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sold_list_statistics_top_cards is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. The caller gets null and
    // no exception.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null at once.
   * For a layout of this class only the first view's tag is checked, and a null tag throws a
   * RuntimeException. In every other case the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read, and later elements may be null. views[0] itself must not be null
      // when the layout is known, or the getTag call throws NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A non-null tag or an unknown layout id both end here with null.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. Example:
   * "layout/fragment_settings_0" returns R.layout.fragment_settings. "layout/fragment_settings",
   * without the _0 suffix, is not a key and returns 0, as does any tag not listed in
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, without touching
    // InnerLayoutIdLookup, so this call does not trigger that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initializer, which fills the map.
    // Java class initialization runs it a single time even when several threads arrive together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the absent case is turned into
    // 0 before the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Only id 0 is present:
   * convertBrIdToString(0) gives "_all". Any other id, say 5, is absent, so SparseArray.get
   * returns null and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, with new mapper instances, in a fixed order: first the mapper
   * from androidx.databinding.library.baseAdapters, then the one for com.cytevo.appbase.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper for the com.cytevo.appbase package is the second dependency. Its layouts are
    // resolved there, not in this class.
    result.add(new com.cytevo.appbase.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList. Changing it has no effect on later calls, because
    // each call builds its own list.
    return result;
  }

  /**
   * Holds the binding-variable names used by convertBrIdToString. As a nested static class, it is
   * initialized on first use of sKeys, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id registered here, and its name is the literal "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key is the exact string a case there compares
   * against, and each value is that layout's R.layout id. The two must stay identical. Otherwise
   * getLayoutId could return an id whose binding then fails the tag check, or 0 for a tag that
   * getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(44) rounds its table up to 64 buckets. With the default 0.75 load factor that gives
     * a resize threshold of 48, so the 44 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Keys follow the pattern "layout/<layout name>_0". A repeated key would replace the earlier
      // value, and the map would then hold fewer than 44 entries.
      sKeys.put("layout/activity_login_quiz_0", R.layout.activity_login_quiz);
      sKeys.put("layout/bottom_sheet_add_to_trade_list_0", R.layout.bottom_sheet_add_to_trade_list);
      sKeys.put("layout/bottom_sheet_dialog_grid_options_0", R.layout.bottom_sheet_dialog_grid_options);
      sKeys.put("layout/bottom_sheet_dragon_too_strong_0", R.layout.bottom_sheet_dragon_too_strong);
      sKeys.put("layout/bottom_sheet_mass_scan_info_0", R.layout.bottom_sheet_mass_scan_info);
      sKeys.put("layout/bottom_sheet_mass_scan_settings_0", R.layout.bottom_sheet_mass_scan_settings);
      sKeys.put("layout/bottom_sheet_move_deck_card_quantity_0", R.layout.bottom_sheet_move_deck_card_quantity);
      sKeys.put("layout/bottom_sheet_move_deck_card_to_new_deck_card_type_0", R.layout.bottom_sheet_move_deck_card_to_new_deck_card_type);
      sKeys.put("layout/bottom_sheet_order_sort_0", R.layout.bottom_sheet_order_sort);
      sKeys.put("layout/fragment_add_sold_card_0", R.layout.fragment_add_sold_card);
      sKeys.put("layout/fragment_adv_search_satellite_base_0", R.layout.fragment_adv_search_satellite_base);
      sKeys.put("layout/fragment_advanced_search_0", R.layout.fragment_advanced_search);
      sKeys.put("layout/fragment_card_detail_prices_0", R.layout.fragment_card_detail_prices);
      sKeys.put("layout/fragment_delete_account_confirm_0", R.layout.fragment_delete_account_confirm);
      sKeys.put("layout/fragment_delete_account_help_us_0", R.layout.fragment_delete_account_help_us);
      sKeys.put("layout/fragment_delete_account_warning_0", R.layout.fragment_delete_account_warning);
      sKeys.put("layout/fragment_dr_accept_terms_0", R.layout.fragment_dr_accept_terms);
      sKeys.put("layout/fragment_dr_history_0", R.layout.fragment_dr_history);
      sKeys.put("layout/fragment_dr_home_0", R.layout.fragment_dr_home);
      sKeys.put("layout/fragment_dr_home_holder_0", R.layout.fragment_dr_home_holder);
      sKeys.put("layout/fragment_dr_landing_page_0", R.layout.fragment_dr_landing_page);
      sKeys.put("layout/fragment_dr_leave_0", R.layout.fragment_dr_leave);
      sKeys.put("layout/fragment_dr_rewards_0", R.layout.fragment_dr_rewards);
      sKeys.put("layout/fragment_full_screen_ad_0", R.layout.fragment_full_screen_ad);
      sKeys.put("layout/fragment_help_and_support_0", R.layout.fragment_help_and_support);
      sKeys.put("layout/fragment_login_quiz_collection_size_0", R.layout.fragment_login_quiz_collection_size);
      sKeys.put("layout/fragment_login_quiz_user_type_0", R.layout.fragment_login_quiz_user_type);
      sKeys.put("layout/fragment_mass_scan_0", R.layout.fragment_mass_scan);
      sKeys.put("layout/fragment_mass_scan_data_0", R.layout.fragment_mass_scan_data);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_onboarding_folder_container_0", R.layout.fragment_onboarding_folder_container);
      sKeys.put("layout/fragment_onboarding_how_to_scan_0", R.layout.fragment_onboarding_how_to_scan);
      sKeys.put("layout/fragment_onboarding_tip_image_0", R.layout.fragment_onboarding_tip_image);
      sKeys.put("layout/fragment_permissions_0", R.layout.fragment_permissions);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      // fragment_profile and fragment_profile2 have separate keys. Lookup is by the whole string,
      // so neither tag matches the other's entry.
      sKeys.put("layout/fragment_profile2_0", R.layout.fragment_profile2);
      sKeys.put("layout/fragment_profile_avatar_0", R.layout.fragment_profile_avatar);
      sKeys.put("layout/fragment_profile_avatar_info_0", R.layout.fragment_profile_avatar_info);
      sKeys.put("layout/fragment_profile_edit_0", R.layout.fragment_profile_edit);
      sKeys.put("layout/fragment_profile_formats_0", R.layout.fragment_profile_formats);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sold_list_0", R.layout.fragment_sold_list);
      sKeys.put("layout/fragment_sold_list_statistics_0", R.layout.fragment_sold_list_statistics);
      // Last of the 44 entries, one for each put into INTERNAL_LAYOUT_ID_LOOKUP and each case in
      // the switch.
      sKeys.put("layout/fragment_sold_list_statistics_top_cards_0", R.layout.fragment_sold_list_statistics_top_cards);
    }
  }
}
