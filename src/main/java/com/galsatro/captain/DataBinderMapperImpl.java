/*
 * Maps this app's 81 Android layout resource ids and root view tags to their data-binding classes.
 * A static SparseIntArray turns each R.layout id into a dense internal id from 1 to 81.
 * getDataBinder uses that id, requires a tag on the root view, and passes the call to one of two
 * switch helpers, each covering a block of at most 50 ids. The helper checks the tag against one
 * exact string and constructs the matching binding or throws. getLayoutId goes the other way, from
 * tag string to R.layout id, through a nested HashMap; convertBrIdToString names binding variable
 * ids through a second nested table; collectDependencies returns four more mapper instances from
 * other packages.
 */
package com.galsatro.captain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsatro.captain.databinding.ActivityAirlineLibraryBindingImpl;
import com.galsatro.captain.databinding.ActivityAlbumBindingImpl;
import com.galsatro.captain.databinding.ActivityAnalyzeBindingImpl;
import com.galsatro.captain.databinding.ActivityCloudApiBindingImpl;
import com.galsatro.captain.databinding.ActivityCsvlibraryBindingImpl;
import com.galsatro.captain.databinding.ActivityFlightBindingImpl;
import com.galsatro.captain.databinding.ActivityLoginBindingImpl;
import com.galsatro.captain.databinding.ActivityLoginInfoBindingImpl;
import com.galsatro.captain.databinding.ActivitySplashBindingImpl;
import com.galsatro.captain.databinding.AppFragmentAnalyzeOverviewBindingImpl;
import com.galsatro.captain.databinding.AppFragmentLocalVideoPreviewBindingImpl;
import com.galsatro.captain.databinding.AppFragmentPhotoPreviewBindingImpl;
import com.galsatro.captain.databinding.AppFragmentVideoPreviewBindingImpl;
import com.galsatro.captain.databinding.AppLayoutSettingsBindingImpl;
import com.galsatro.captain.databinding.AppWidgetAvoidanceBrakeWarningSettingsBindingImpl;
import com.galsatro.captain.databinding.AppWidgetCh4DataRecordModeSettingBindingImpl;
import com.galsatro.captain.databinding.AppWidgetCh4PhotoSizeSettingBindingImpl;
import com.galsatro.captain.databinding.AppWidgetCh4RecordSettingBindingImpl;
import com.galsatro.captain.databinding.AppWidgetCh4ScanSettingBindingImpl;
import com.galsatro.captain.databinding.AppWidgetCh4SwitchSettingsBindingImpl;
import com.galsatro.captain.databinding.AppWidgetCh4ThresholdSettingsBindingImpl;
import com.galsatro.captain.databinding.AppWidgetCh4TimeZoneSettingsBindingImpl;
import com.galsatro.captain.databinding.AppWidgetCh4VideoResolutionSettingBindingImpl;
import com.galsatro.captain.databinding.AppWidgetDistanceLimitSettingsBindingImpl;
import com.galsatro.captain.databinding.AppWidgetMainSurfaceBindingImpl;
import com.galsatro.captain.databinding.AppWidgetMainTextureBindingImpl;
import com.galsatro.captain.databinding.AppWidgetSecondSurfaceBindingImpl;
import com.galsatro.captain.databinding.AppWidgetServerLiveBindingImpl;
import com.galsatro.captain.databinding.AppWidgetServerMqttBindingImpl;
import com.galsatro.captain.databinding.AppWidgetSettingCellBindingImpl;
import com.galsatro.captain.databinding.DialogAnalyzeTypeBindingImpl;
import com.galsatro.captain.databinding.DialogDataAnalyzeChannleBindingImpl;
import com.galsatro.captain.databinding.DialogDemFileManagerBindingImpl;
import com.galsatro.captain.databinding.DialogFactorySettingsBindingImpl;
import com.galsatro.captain.databinding.DialogMissionTypeBindingImpl;
import com.galsatro.captain.databinding.DialogStoragePathBindingImpl;
import com.galsatro.captain.databinding.DialogWaypointEditTypeBindingImpl;
import com.galsatro.captain.databinding.FragmentAirlineBindingImpl;
import com.galsatro.captain.databinding.FragmentAirlineHomeBindingImpl;
import com.galsatro.captain.databinding.FragmentAirlineSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentAirlineWaypointBindingImpl;
import com.galsatro.captain.databinding.FragmentAvoidanceSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentBatteryBindingImpl;
import com.galsatro.captain.databinding.FragmentCh4SettingBindingImpl;
import com.galsatro.captain.databinding.FragmentCloudOrganizeBindingImpl;
import com.galsatro.captain.databinding.FragmentCloudProjectBindingImpl;
import com.galsatro.captain.databinding.FragmentCorridorBindingImpl;
import com.galsatro.captain.databinding.FragmentDeviceSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentGimbalSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentLoginCloudApiBindingImpl;
import com.galsatro.captain.databinding.FragmentMapSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentOthersSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentRcSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentRtkSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentSafeSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentServerNewSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentServerSettingBindingImpl;
import com.galsatro.captain.databinding.FragmentSurveyBindingImpl;
import com.galsatro.captain.databinding.FragmentSurveySettingsBindingImpl;
import com.galsatro.captain.databinding.FragmentWaypointBindingImpl;
import com.galsatro.captain.databinding.PopupDroneBindingImpl;
import com.galsatro.captain.databinding.PopupDroneYawBindingImpl;
import com.galsatro.captain.databinding.PopupFinishActionBindingImpl;
import com.galsatro.captain.databinding.PopupGimbalBindingImpl;
import com.galsatro.captain.databinding.PopupSpinnerBindingImpl;
import com.galsatro.captain.databinding.SpinnerHeqBindingImpl;
import com.galsatro.captain.databinding.WidgetAirlineSettingBindingImpl;
import com.galsatro.captain.databinding.WidgetAppSettingBindingImpl;
import com.galsatro.captain.databinding.WidgetCorridorSettingBindingImpl;
import com.galsatro.captain.databinding.WidgetDjiAppSettingBindingImpl;
import com.galsatro.captain.databinding.WidgetElevationBarBindingImpl;
import com.galsatro.captain.databinding.WidgetFollowSurfaceBindingImpl;
import com.galsatro.captain.databinding.WidgetHeqAppSettingBindingImpl;
import com.galsatro.captain.databinding.WidgetHeqTopBarPanelBindingImpl;
import com.galsatro.captain.databinding.WidgetMapToolBindingImpl;
import com.galsatro.captain.databinding.WidgetMissionControlBindingImpl;
import com.galsatro.captain.databinding.WidgetMissionOverviewBarBindingImpl;
import com.galsatro.captain.databinding.WidgetPayloadSelectBindingImpl;
import com.galsatro.captain.databinding.WidgetSelectBindingImpl;
import com.galsatro.captain.databinding.WidgetSurveySettingBindingImpl;
import com.galsatro.captain.databinding.WidgetWaypointActionSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data-binding library's abstract DataBinderMapper. To add a layout, keep five
 * places in step: a LAYOUT_ constant with the next free id, a put in INTERNAL_LAYOUT_ID_LOOKUP, a
 * case in the helper that its block number selects, a tag entry in InnerLayoutIdLookup, and the
 * import of its binding class. If any one is left out, the layout either resolves to null or fails
 * the tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as a layout this mapper does not handle. A constant
   * of 0 could not be told apart from a miss.
   */
  private static final int LAYOUT_ACTIVITYAIRLINELIBRARY = 1;

  private static final int LAYOUT_ACTIVITYALBUM = 2;

  private static final int LAYOUT_ACTIVITYANALYZE = 3;

  private static final int LAYOUT_ACTIVITYCLOUDAPI = 4;

  private static final int LAYOUT_ACTIVITYCSVLIBRARY = 5;

  private static final int LAYOUT_ACTIVITYFLIGHT = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYLOGININFO = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  /**
   * Id 10 starts the app_fragment_ layouts; (10 - 1) / 50 = 0, so its case belongs in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_APPFRAGMENTANALYZEOVERVIEW = 10;

  private static final int LAYOUT_APPFRAGMENTLOCALVIDEOPREVIEW = 11;

  private static final int LAYOUT_APPFRAGMENTPHOTOPREVIEW = 12;

  private static final int LAYOUT_APPFRAGMENTVIDEOPREVIEW = 13;

  private static final int LAYOUT_APPLAYOUTSETTINGS = 14;

  private static final int LAYOUT_APPWIDGETAVOIDANCEBRAKEWARNINGSETTINGS = 15;

  private static final int LAYOUT_APPWIDGETCH4DATARECORDMODESETTING = 16;

  private static final int LAYOUT_APPWIDGETCH4PHOTOSIZESETTING = 17;

  private static final int LAYOUT_APPWIDGETCH4RECORDSETTING = 18;

  private static final int LAYOUT_APPWIDGETCH4SCANSETTING = 19;

  private static final int LAYOUT_APPWIDGETCH4SWITCHSETTINGS = 20;

  private static final int LAYOUT_APPWIDGETCH4THRESHOLDSETTINGS = 21;

  private static final int LAYOUT_APPWIDGETCH4TIMEZONESETTINGS = 22;

  private static final int LAYOUT_APPWIDGETCH4VIDEORESOLUTIONSETTING = 23;

  private static final int LAYOUT_APPWIDGETDISTANCELIMITSETTINGS = 24;

  private static final int LAYOUT_APPWIDGETMAINSURFACE = 25;

  private static final int LAYOUT_APPWIDGETMAINTEXTURE = 26;

  private static final int LAYOUT_APPWIDGETSECONDSURFACE = 27;

  private static final int LAYOUT_APPWIDGETSERVERLIVE = 28;

  private static final int LAYOUT_APPWIDGETSERVERMQTT = 29;

  private static final int LAYOUT_APPWIDGETSETTINGCELL = 30;

  /**
   * Id 31 starts the dialog layouts; index 30 still gives block 0.
   */
  private static final int LAYOUT_DIALOGANALYZETYPE = 31;

  private static final int LAYOUT_DIALOGDATAANALYZECHANNLE = 32;

  private static final int LAYOUT_DIALOGDEMFILEMANAGER = 33;

  private static final int LAYOUT_DIALOGFACTORYSETTINGS = 34;

  private static final int LAYOUT_DIALOGMISSIONTYPE = 35;

  private static final int LAYOUT_DIALOGSTORAGEPATH = 36;

  private static final int LAYOUT_DIALOGWAYPOINTEDITTYPE = 37;

  /**
   * Id 38 starts the fragment_ layouts, which straddle the block boundary: ids 38 to 50 go to the
   * first helper and 51 to 60 to the second.
   */
  private static final int LAYOUT_FRAGMENTAIRLINE = 38;

  private static final int LAYOUT_FRAGMENTAIRLINEHOME = 39;

  private static final int LAYOUT_FRAGMENTAIRLINESETTING = 40;

  private static final int LAYOUT_FRAGMENTAIRLINEWAYPOINT = 41;

  private static final int LAYOUT_FRAGMENTAVOIDANCESETTING = 42;

  private static final int LAYOUT_FRAGMENTBATTERY = 43;

  private static final int LAYOUT_FRAGMENTCH4SETTING = 44;

  private static final int LAYOUT_FRAGMENTCLOUDORGANIZE = 45;

  private static final int LAYOUT_FRAGMENTCLOUDPROJECT = 46;

  private static final int LAYOUT_FRAGMENTCORRIDOR = 47;

  private static final int LAYOUT_FRAGMENTDEVICESETTING = 48;

  private static final int LAYOUT_FRAGMENTGIMBALSETTING = 49;

  /**
   * Id 50 is the last one internalGetViewDataBinding0 can receive: index 49 divided by 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTLOGINCLOUDAPI = 50;

  /**
   * Id 51 opens the second block: index 50 divided by 50 is 1. This layout and every later one up
   * to 81 must have its case in internalGetViewDataBinding1, or getDataBinder returns null for it.
   */
  private static final int LAYOUT_FRAGMENTMAPSETTING = 51;

  private static final int LAYOUT_FRAGMENTOTHERSSETTING = 52;

  private static final int LAYOUT_FRAGMENTRCSETTING = 53;

  private static final int LAYOUT_FRAGMENTRTKSETTING = 54;

  private static final int LAYOUT_FRAGMENTSAFESETTING = 55;

  private static final int LAYOUT_FRAGMENTSERVERNEWSETTING = 56;

  private static final int LAYOUT_FRAGMENTSERVERSETTING = 57;

  private static final int LAYOUT_FRAGMENTSURVEY = 58;

  private static final int LAYOUT_FRAGMENTSURVEYSETTINGS = 59;

  private static final int LAYOUT_FRAGMENTWAYPOINT = 60;

  /**
   * Id 61, first of the popup_ layouts; index 60 gives block 1.
   */
  private static final int LAYOUT_POPUPDRONE = 61;

  private static final int LAYOUT_POPUPDRONEYAW = 62;

  private static final int LAYOUT_POPUPFINISHACTION = 63;

  private static final int LAYOUT_POPUPGIMBAL = 64;

  private static final int LAYOUT_POPUPSPINNER = 65;

  private static final int LAYOUT_SPINNERHEQ = 66;

  /**
   * Id 67 starts the widget_ layouts, all in block 1 because their indexes 66 to 80 all divide by
   * 50 to 1.
   */
  private static final int LAYOUT_WIDGETAIRLINESETTING = 67;

  private static final int LAYOUT_WIDGETAPPSETTING = 68;

  private static final int LAYOUT_WIDGETCORRIDORSETTING = 69;

  private static final int LAYOUT_WIDGETDJIAPPSETTING = 70;

  private static final int LAYOUT_WIDGETELEVATIONBAR = 71;

  private static final int LAYOUT_WIDGETFOLLOWSURFACE = 72;

  private static final int LAYOUT_WIDGETHEQAPPSETTING = 73;

  private static final int LAYOUT_WIDGETHEQTOPBARPANEL = 74;

  private static final int LAYOUT_WIDGETMAPTOOL = 75;

  private static final int LAYOUT_WIDGETMISSIONCONTROL = 76;

  private static final int LAYOUT_WIDGETMISSIONOVERVIEWBAR = 77;

  private static final int LAYOUT_WIDGETPAYLOADSELECT = 78;

  private static final int LAYOUT_WIDGETSELECT = 79;

  private static final int LAYOUT_WIDGETSURVEYSETTING = 80;

  /**
   * 81 is the highest id: index 80, block 1. A layout numbered 101 or higher would give block 2,
   * and the switch in getDataBinder has no case for block 2, so its lookup would return null.
   */
  private static final int LAYOUT_WIDGETWAYPOINTACTIONSETTING = 81;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The initial capacity of
   * 81 equals the number of put calls below, so filling it needs no growth. A resource id never
   * put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(81);

  static {
    // A static initializer runs once, when the class is initialized, so the table is complete
    // before any getDataBinder call reads it. Each resource id is put once; putting the same key
    // again would overwrite the earlier internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_airline_library, LAYOUT_ACTIVITYAIRLINELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analyze, LAYOUT_ACTIVITYANALYZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_api, LAYOUT_ACTIVITYCLOUDAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_csvlibrary, LAYOUT_ACTIVITYCSVLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flight, LAYOUT_ACTIVITYFLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_info, LAYOUT_ACTIVITYLOGININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_analyze_overview, LAYOUT_APPFRAGMENTANALYZEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_local_video_preview, LAYOUT_APPFRAGMENTLOCALVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_photo_preview, LAYOUT_APPFRAGMENTPHOTOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_video_preview, LAYOUT_APPFRAGMENTVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_layout_settings, LAYOUT_APPLAYOUTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_avoidance_brake_warning_settings, LAYOUT_APPWIDGETAVOIDANCEBRAKEWARNINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_ch4_data_record_mode_setting, LAYOUT_APPWIDGETCH4DATARECORDMODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_ch4_photo_size_setting, LAYOUT_APPWIDGETCH4PHOTOSIZESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_ch4_record_setting, LAYOUT_APPWIDGETCH4RECORDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_ch4_scan_setting, LAYOUT_APPWIDGETCH4SCANSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_ch4_switch_settings, LAYOUT_APPWIDGETCH4SWITCHSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_ch4_threshold_settings, LAYOUT_APPWIDGETCH4THRESHOLDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_ch4_time_zone_settings, LAYOUT_APPWIDGETCH4TIMEZONESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_ch4_video_resolution_setting, LAYOUT_APPWIDGETCH4VIDEORESOLUTIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_distance_limit_settings, LAYOUT_APPWIDGETDISTANCELIMITSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_main_surface, LAYOUT_APPWIDGETMAINSURFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_main_texture, LAYOUT_APPWIDGETMAINTEXTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_second_surface, LAYOUT_APPWIDGETSECONDSURFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_server_live, LAYOUT_APPWIDGETSERVERLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_server_mqtt, LAYOUT_APPWIDGETSERVERMQTT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_widget_setting_cell, LAYOUT_APPWIDGETSETTINGCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_analyze_type, LAYOUT_DIALOGANALYZETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_data_analyze_channle, LAYOUT_DIALOGDATAANALYZECHANNLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dem_file_manager, LAYOUT_DIALOGDEMFILEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_factory_settings, LAYOUT_DIALOGFACTORYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mission_type, LAYOUT_DIALOGMISSIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_storage_path, LAYOUT_DIALOGSTORAGEPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_waypoint_edit_type, LAYOUT_DIALOGWAYPOINTEDITTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_airline, LAYOUT_FRAGMENTAIRLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_airline_home, LAYOUT_FRAGMENTAIRLINEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_airline_setting, LAYOUT_FRAGMENTAIRLINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_airline_waypoint, LAYOUT_FRAGMENTAIRLINEWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avoidance_setting, LAYOUT_FRAGMENTAVOIDANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery, LAYOUT_FRAGMENTBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ch4_setting, LAYOUT_FRAGMENTCH4SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_organize, LAYOUT_FRAGMENTCLOUDORGANIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_project, LAYOUT_FRAGMENTCLOUDPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_corridor, LAYOUT_FRAGMENTCORRIDOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_setting, LAYOUT_FRAGMENTDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gimbal_setting, LAYOUT_FRAGMENTGIMBALSETTING);
    // fragment_login_cloud_api is the last entry routed to the first helper, and the next line is
    // the first routed to the second. The order of these put calls does not matter; only the
    // constant each one stores decides the block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_cloud_api, LAYOUT_FRAGMENTLOGINCLOUDAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_setting, LAYOUT_FRAGMENTMAPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_others_setting, LAYOUT_FRAGMENTOTHERSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rc_setting, LAYOUT_FRAGMENTRCSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rtk_setting, LAYOUT_FRAGMENTRTKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe_setting, LAYOUT_FRAGMENTSAFESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server_new_setting, LAYOUT_FRAGMENTSERVERNEWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server_setting, LAYOUT_FRAGMENTSERVERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey, LAYOUT_FRAGMENTSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_settings, LAYOUT_FRAGMENTSURVEYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waypoint, LAYOUT_FRAGMENTWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_drone, LAYOUT_POPUPDRONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_drone_yaw, LAYOUT_POPUPDRONEYAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_finish_action, LAYOUT_POPUPFINISHACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_gimbal, LAYOUT_POPUPGIMBAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_spinner, LAYOUT_POPUPSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_heq, LAYOUT_SPINNERHEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_airline_setting, LAYOUT_WIDGETAIRLINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_app_setting, LAYOUT_WIDGETAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_corridor_setting, LAYOUT_WIDGETCORRIDORSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_dji_app_setting, LAYOUT_WIDGETDJIAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_elevation_bar, LAYOUT_WIDGETELEVATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_follow_surface, LAYOUT_WIDGETFOLLOWSURFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_heq_app_setting, LAYOUT_WIDGETHEQAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_heq_top_bar_panel, LAYOUT_WIDGETHEQTOPBARPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_map_tool, LAYOUT_WIDGETMAPTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_mission_control, LAYOUT_WIDGETMISSIONCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_mission_overview_bar, LAYOUT_WIDGETMISSIONOVERVIEWBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_payload_select, LAYOUT_WIDGETPAYLOADSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_select, LAYOUT_WIDGETSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_survey_setting, LAYOUT_WIDGETSURVEYSETTING);
    // Last of the 81 entries. Its internal id 81 must match the case label in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_waypoint_action_setting, LAYOUT_WIDGETWAYPOINTACTIONSETTING);
  }

  /**
   * Turns one inflated root view into its binding in three steps. It maps layoutId to an internal
   * id, requires a tag on the view, and hands off to the helper for the id's block. The helper
   * either returns a new binding or throws on a wrong tag. The method itself returns null only
   * when layoutId is not one of the 81 layouts in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id missing from the table the lookup yields 0. The if below is then skipped
    // and the method returns null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so untagged
      // views of other layouts reach the null return rather than the exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched against its expected tag string,
        // so the call fails instead of returning a binding.
        throw new RuntimeException("view must have a tag");
      }
      // Shifting to a 0-based index makes the split at 50 exact. Internal id 50 gives index 49,
      // block 0; id 51 gives index 50, block 1. Dividing the internal id directly would send id 50
      // to block 1, where no case matches it, and it would come back null.
      final int localizedIndex = localizedLayoutId - 1;
      // Each helper handles a block of 50 layouts and switches on the full internal id
      switch(localizedIndex / 50) {
        // Block 0 covers internal ids 1 to 50, from activity_airline_library through
        // fragment_login_cloud_api. The full internal id is passed on, not the index, because the
        // helper's case labels are the LAYOUT_ constants.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers internal ids 51 to 81, from fragment_map_setting through
        // widget_waypoint_action_setting.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids not in the table and for any block number other than 0 or 1, since
    // the switch has no default.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id, using the same tag strings the two
   * helpers accept. A null tag returns 0 before the nested map is touched. The first non-null call
   * initializes InnerLayoutIdLookup and builds its 81 entries. For example,
   * "layout/popup_gimbal_0" gives R.layout.popup_gimbal, while "layout/popup_gimbal_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so get returns null for a missing tag. The conditional below
    // turns that into 0; returning tmpVal directly would auto-unbox a null and throw
    // NullPointerException.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id in InnerBrLookup. Ids 0 to 8 are mapped.
   * SparseArray.get returns null for any other id, and that null is returned unchanged. For
   * example, 7 gives "viewModel" and 9 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call. It holds freshly constructed mapper instances from four other
   * packages, and its capacity of 4 matches the four add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the base adapters mapper shipped inside the androidx data-binding
    // library. The other three come from packages outside com.galsatro.captain.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.rui.base.DataBinderMapperImpl());
    result.add(new me.rui.mvvmlazy.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50. It has one case for each of those 50 ids, and every case has the
   * same shape. The tag is compared with the exact string "layout/" plus the layout name plus
   * "_0". On a match it constructs that layout's binding with the given component and view;
   * otherwise it throws IllegalArgumentException naming the layout and echoing the tag received.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch uses the unshifted internal id, so case labels are the LAYOUT_ constants
    // themselves, not positions within the block.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAIRLINELIBRARY: {
        // The literal is the receiver of equals, so a tag that is not a String, or a String with
        // any other content, goes to the throw path below. The caller has already ruled out a null
        // tag.
        if ("layout/activity_airline_library_0".equals(tag)) {
          return new ActivityAirlineLibraryBindingImpl(component, view);
        }
        // A known layout with the wrong tag is a hard failure. No case falls through to the next
        // one or to the null return at the end.
        throw new IllegalArgumentException("The tag for activity_airline_library is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALBUM: {
        if ("layout/activity_album_0".equals(tag)) {
          return new ActivityAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANALYZE: {
        if ("layout/activity_analyze_0".equals(tag)) {
          return new ActivityAnalyzeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_analyze is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDAPI: {
        if ("layout/activity_cloud_api_0".equals(tag)) {
          return new ActivityCloudApiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud_api is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCSVLIBRARY: {
        if ("layout/activity_csvlibrary_0".equals(tag)) {
          return new ActivityCsvlibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_csvlibrary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHT: {
        if ("layout/activity_flight_0".equals(tag)) {
          return new ActivityFlightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGININFO: {
        if ("layout/activity_login_info_0".equals(tag)) {
          return new ActivityLoginInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Internal id 10, index 9, block 0. Its tag must be exactly
      // "layout/app_fragment_analyze_overview_0".
      case  LAYOUT_APPFRAGMENTANALYZEOVERVIEW: {
        if ("layout/app_fragment_analyze_overview_0".equals(tag)) {
          return new AppFragmentAnalyzeOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_fragment_analyze_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_APPFRAGMENTLOCALVIDEOPREVIEW: {
        if ("layout/app_fragment_local_video_preview_0".equals(tag)) {
          return new AppFragmentLocalVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_fragment_local_video_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_APPFRAGMENTPHOTOPREVIEW: {
        if ("layout/app_fragment_photo_preview_0".equals(tag)) {
          return new AppFragmentPhotoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_fragment_photo_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_APPFRAGMENTVIDEOPREVIEW: {
        if ("layout/app_fragment_video_preview_0".equals(tag)) {
          return new AppFragmentVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_fragment_video_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLAYOUTSETTINGS: {
        if ("layout/app_layout_settings_0".equals(tag)) {
          return new AppLayoutSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_layout_settings is invalid. Received: " + tag);
      }
      // Internal id 15: (15 - 1) / 50 = 0, so this case must stay in the first helper.
      case  LAYOUT_APPWIDGETAVOIDANCEBRAKEWARNINGSETTINGS: {
        if ("layout/app_widget_avoidance_brake_warning_settings_0".equals(tag)) {
          return new AppWidgetAvoidanceBrakeWarningSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_avoidance_brake_warning_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETCH4DATARECORDMODESETTING: {
        if ("layout/app_widget_ch4_data_record_mode_setting_0".equals(tag)) {
          return new AppWidgetCh4DataRecordModeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_ch4_data_record_mode_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETCH4PHOTOSIZESETTING: {
        if ("layout/app_widget_ch4_photo_size_setting_0".equals(tag)) {
          return new AppWidgetCh4PhotoSizeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_ch4_photo_size_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETCH4RECORDSETTING: {
        if ("layout/app_widget_ch4_record_setting_0".equals(tag)) {
          return new AppWidgetCh4RecordSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_ch4_record_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETCH4SCANSETTING: {
        if ("layout/app_widget_ch4_scan_setting_0".equals(tag)) {
          return new AppWidgetCh4ScanSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_ch4_scan_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETCH4SWITCHSETTINGS: {
        if ("layout/app_widget_ch4_switch_settings_0".equals(tag)) {
          return new AppWidgetCh4SwitchSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_ch4_switch_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETCH4THRESHOLDSETTINGS: {
        if ("layout/app_widget_ch4_threshold_settings_0".equals(tag)) {
          return new AppWidgetCh4ThresholdSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_ch4_threshold_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETCH4TIMEZONESETTINGS: {
        if ("layout/app_widget_ch4_time_zone_settings_0".equals(tag)) {
          return new AppWidgetCh4TimeZoneSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_ch4_time_zone_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETCH4VIDEORESOLUTIONSETTING: {
        if ("layout/app_widget_ch4_video_resolution_setting_0".equals(tag)) {
          return new AppWidgetCh4VideoResolutionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_ch4_video_resolution_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETDISTANCELIMITSETTINGS: {
        if ("layout/app_widget_distance_limit_settings_0".equals(tag)) {
          return new AppWidgetDistanceLimitSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_distance_limit_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETMAINSURFACE: {
        if ("layout/app_widget_main_surface_0".equals(tag)) {
          return new AppWidgetMainSurfaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_main_surface is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETMAINTEXTURE: {
        if ("layout/app_widget_main_texture_0".equals(tag)) {
          return new AppWidgetMainTextureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_main_texture is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETSECONDSURFACE: {
        if ("layout/app_widget_second_surface_0".equals(tag)) {
          return new AppWidgetSecondSurfaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_second_surface is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETSERVERLIVE: {
        if ("layout/app_widget_server_live_0".equals(tag)) {
          return new AppWidgetServerLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_server_live is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETSERVERMQTT: {
        if ("layout/app_widget_server_mqtt_0".equals(tag)) {
          return new AppWidgetServerMqttBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_server_mqtt is invalid. Received: " + tag);
      }
      case  LAYOUT_APPWIDGETSETTINGCELL: {
        if ("layout/app_widget_setting_cell_0".equals(tag)) {
          return new AppWidgetSettingCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_widget_setting_cell is invalid. Received: " + tag);
      }
      // Internal id 31, the first dialog layout; index 30 keeps it in this helper.
      case  LAYOUT_DIALOGANALYZETYPE: {
        if ("layout/dialog_analyze_type_0".equals(tag)) {
          return new DialogAnalyzeTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_analyze_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDATAANALYZECHANNLE: {
        if ("layout/dialog_data_analyze_channle_0".equals(tag)) {
          return new DialogDataAnalyzeChannleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_data_analyze_channle is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEMFILEMANAGER: {
        if ("layout/dialog_dem_file_manager_0".equals(tag)) {
          return new DialogDemFileManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dem_file_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFACTORYSETTINGS: {
        if ("layout/dialog_factory_settings_0".equals(tag)) {
          return new DialogFactorySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_factory_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMISSIONTYPE: {
        if ("layout/dialog_mission_type_0".equals(tag)) {
          return new DialogMissionTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mission_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTORAGEPATH: {
        if ("layout/dialog_storage_path_0".equals(tag)) {
          return new DialogStoragePathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_storage_path is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWAYPOINTEDITTYPE: {
        if ("layout/dialog_waypoint_edit_type_0".equals(tag)) {
          return new DialogWaypointEditTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_waypoint_edit_type is invalid. Received: " + tag);
      }
      // Internal id 38, the first fragment_ case. The fragment_ run continues in the second helper
      // from id 51 onward.
      case  LAYOUT_FRAGMENTAIRLINE: {
        if ("layout/fragment_airline_0".equals(tag)) {
          return new FragmentAirlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRLINEHOME: {
        if ("layout/fragment_airline_home_0".equals(tag)) {
          return new FragmentAirlineHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airline_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRLINESETTING: {
        if ("layout/fragment_airline_setting_0".equals(tag)) {
          return new FragmentAirlineSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airline_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRLINEWAYPOINT: {
        if ("layout/fragment_airline_waypoint_0".equals(tag)) {
          return new FragmentAirlineWaypointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airline_waypoint is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVOIDANCESETTING: {
        if ("layout/fragment_avoidance_setting_0".equals(tag)) {
          return new FragmentAvoidanceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avoidance_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBATTERY: {
        if ("layout/fragment_battery_0".equals(tag)) {
          return new FragmentBatteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_battery is invalid. Received: " + tag);
      }
      // Internal id 44, index 43, block 0. The tag and the binding class both use the ch4 spelling
      // exactly as in the layout name.
      case  LAYOUT_FRAGMENTCH4SETTING: {
        if ("layout/fragment_ch4_setting_0".equals(tag)) {
          return new FragmentCh4SettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ch4_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDORGANIZE: {
        if ("layout/fragment_cloud_organize_0".equals(tag)) {
          return new FragmentCloudOrganizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_organize is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDPROJECT: {
        if ("layout/fragment_cloud_project_0".equals(tag)) {
          return new FragmentCloudProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCORRIDOR: {
        if ("layout/fragment_corridor_0".equals(tag)) {
          return new FragmentCorridorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_corridor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESETTING: {
        if ("layout/fragment_device_setting_0".equals(tag)) {
          return new FragmentDeviceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIMBALSETTING: {
        if ("layout/fragment_gimbal_setting_0".equals(tag)) {
          return new FragmentGimbalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gimbal_setting is invalid. Received: " + tag);
      }
      // Internal id 50 is the largest id this helper can receive. A case here for any id above 50
      // would never be reached, because getDataBinder sends those ids to
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTLOGINCLOUDAPI: {
        if ("layout/fragment_login_cloud_api_0".equals(tag)) {
          return new FragmentLoginCloudApiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_cloud_api is invalid. Received: " + tag);
      }
    }
    // Each of ids 1 to 50 has a case above, so this return is hit only for an id outside that
    // range; getDataBinder then passes the null on.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, for the 31 internal ids 51 to 81, whose indexes
   * 50 to 80 divide by 50 to 1. It has one case for each of those ids.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51, the first case reachable here. The tag check and exception follow the same
      // rule as in the first helper.
      case  LAYOUT_FRAGMENTMAPSETTING: {
        if ("layout/fragment_map_setting_0".equals(tag)) {
          return new FragmentMapSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERSSETTING: {
        if ("layout/fragment_others_setting_0".equals(tag)) {
          return new FragmentOthersSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_others_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRCSETTING: {
        if ("layout/fragment_rc_setting_0".equals(tag)) {
          return new FragmentRcSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rc_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRTKSETTING: {
        if ("layout/fragment_rtk_setting_0".equals(tag)) {
          return new FragmentRtkSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rtk_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAFESETTING: {
        if ("layout/fragment_safe_setting_0".equals(tag)) {
          return new FragmentSafeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_safe_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVERNEWSETTING: {
        if ("layout/fragment_server_new_setting_0".equals(tag)) {
          return new FragmentServerNewSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_new_setting is invalid. Received: " + tag);
      }
      // Internal id 57. fragment_server_setting and fragment_server_new_setting (56) are separate
      // layouts, each with its own tag string and binding class.
      case  LAYOUT_FRAGMENTSERVERSETTING: {
        if ("layout/fragment_server_setting_0".equals(tag)) {
          return new FragmentServerSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURVEY: {
        if ("layout/fragment_survey_0".equals(tag)) {
          return new FragmentSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSURVEYSETTINGS: {
        if ("layout/fragment_survey_settings_0".equals(tag)) {
          return new FragmentSurveySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAYPOINT: {
        if ("layout/fragment_waypoint_0".equals(tag)) {
          return new FragmentWaypointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waypoint is invalid. Received: " + tag);
      }
      // Internal id 61, index 60, block 1. The first popup_ layout.
      case  LAYOUT_POPUPDRONE: {
        if ("layout/popup_drone_0".equals(tag)) {
          return new PopupDroneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_drone is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDRONEYAW: {
        if ("layout/popup_drone_yaw_0".equals(tag)) {
          return new PopupDroneYawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_drone_yaw is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPFINISHACTION: {
        if ("layout/popup_finish_action_0".equals(tag)) {
          return new PopupFinishActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_finish_action is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPGIMBAL: {
        if ("layout/popup_gimbal_0".equals(tag)) {
          return new PopupGimbalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_gimbal is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSPINNER: {
        if ("layout/popup_spinner_0".equals(tag)) {
          return new PopupSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_spinner is invalid. Received: " + tag);
      }
      // Internal id 66. The tag is compared as written, "layout/spinner_heq_0", with no case
      // folding.
      case  LAYOUT_SPINNERHEQ: {
        if ("layout/spinner_heq_0".equals(tag)) {
          return new SpinnerHeqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_heq is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETAIRLINESETTING: {
        if ("layout/widget_airline_setting_0".equals(tag)) {
          return new WidgetAirlineSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_airline_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETAPPSETTING: {
        if ("layout/widget_app_setting_0".equals(tag)) {
          return new WidgetAppSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_app_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCORRIDORSETTING: {
        if ("layout/widget_corridor_setting_0".equals(tag)) {
          return new WidgetCorridorSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_corridor_setting is invalid. Received: " + tag);
      }
      // Internal id 70; (70 - 1) / 50 = 1.
      case  LAYOUT_WIDGETDJIAPPSETTING: {
        if ("layout/widget_dji_app_setting_0".equals(tag)) {
          return new WidgetDjiAppSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_dji_app_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETELEVATIONBAR: {
        if ("layout/widget_elevation_bar_0".equals(tag)) {
          return new WidgetElevationBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_elevation_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETFOLLOWSURFACE: {
        if ("layout/widget_follow_surface_0".equals(tag)) {
          return new WidgetFollowSurfaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_follow_surface is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETHEQAPPSETTING: {
        if ("layout/widget_heq_app_setting_0".equals(tag)) {
          return new WidgetHeqAppSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_heq_app_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETHEQTOPBARPANEL: {
        if ("layout/widget_heq_top_bar_panel_0".equals(tag)) {
          return new WidgetHeqTopBarPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_heq_top_bar_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETMAPTOOL: {
        if ("layout/widget_map_tool_0".equals(tag)) {
          return new WidgetMapToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_map_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETMISSIONCONTROL: {
        if ("layout/widget_mission_control_0".equals(tag)) {
          return new WidgetMissionControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_mission_control is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETMISSIONOVERVIEWBAR: {
        if ("layout/widget_mission_overview_bar_0".equals(tag)) {
          return new WidgetMissionOverviewBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_mission_overview_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETPAYLOADSELECT: {
        if ("layout/widget_payload_select_0".equals(tag)) {
          return new WidgetPayloadSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_payload_select is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETSELECT: {
        if ("layout/widget_select_0".equals(tag)) {
          return new WidgetSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_select is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETSURVEYSETTING: {
        if ("layout/widget_survey_setting_0".equals(tag)) {
          return new WidgetSurveySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_survey_setting is invalid. Received: " + tag);
      }
      // Internal id 81, the highest; index 80 still gives block 1.
      case  LAYOUT_WIDGETWAYPOINTACTIONSETTING: {
        if ("layout/widget_waypoint_action_setting_0".equals(tag)) {
          return new WidgetWaypointActionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_waypoint_action_setting is invalid. Received: " + tag);
      }
    }
    // Each of ids 51 to 81 has a case above, so this return is hit only for an id outside that
    // range.
    return null;
  }

  /**
   * Names for binding variable ids, read only by convertBrIdToString. A nested class is
   * initialized on first use, so this table is built when sKeys is first read, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 9 matches keys 0 through 8.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Keys are dense from 0. The names are in ascending character-code order, with "_all" first
      // because the underscore sorts before lowercase letters.
      sKeys.put(0, "_all");
      sKeys.put(1, "enableRefresh");
      sKeys.put(2, "event");
      sKeys.put(3, "layoutManagerFactory");
      sKeys.put(4, "lineManagerFactory");
      sKeys.put(5, "model");
      sKeys.put(6, "viewMode");
      // viewModel and viewmodel differ only in the case of one letter and are separate entries, 7
      // and 8. convertBrIdToString returns whichever spelling belongs to the exact id asked for.
      sKeys.put(7, "viewModel");
      sKeys.put(8, "viewmodel");
    }
  }

  /**
   * Reverse table for getLayoutId. Each of the 81 tag strings the two helpers accept maps back to
   * its R.layout id. As a nested class, its map is built on the first getLayoutId call that gets
   * past the null check, not when the outer class is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 81 gives a 128-slot table with a resize threshold of 96 at the
     * default 0.75 load factor, so the 81 puts below complete without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(81);

    static {
      // Each key must match, character for character, the literal that the corresponding case
      // compares against. If the two differ, getLayoutId finds no layout for a tag that
      // getDataBinder accepts, or the reverse.
      sKeys.put("layout/activity_airline_library_0", R.layout.activity_airline_library);
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_analyze_0", R.layout.activity_analyze);
      sKeys.put("layout/activity_cloud_api_0", R.layout.activity_cloud_api);
      sKeys.put("layout/activity_csvlibrary_0", R.layout.activity_csvlibrary);
      sKeys.put("layout/activity_flight_0", R.layout.activity_flight);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_info_0", R.layout.activity_login_info);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/app_fragment_analyze_overview_0", R.layout.app_fragment_analyze_overview);
      sKeys.put("layout/app_fragment_local_video_preview_0", R.layout.app_fragment_local_video_preview);
      sKeys.put("layout/app_fragment_photo_preview_0", R.layout.app_fragment_photo_preview);
      sKeys.put("layout/app_fragment_video_preview_0", R.layout.app_fragment_video_preview);
      sKeys.put("layout/app_layout_settings_0", R.layout.app_layout_settings);
      sKeys.put("layout/app_widget_avoidance_brake_warning_settings_0", R.layout.app_widget_avoidance_brake_warning_settings);
      sKeys.put("layout/app_widget_ch4_data_record_mode_setting_0", R.layout.app_widget_ch4_data_record_mode_setting);
      sKeys.put("layout/app_widget_ch4_photo_size_setting_0", R.layout.app_widget_ch4_photo_size_setting);
      sKeys.put("layout/app_widget_ch4_record_setting_0", R.layout.app_widget_ch4_record_setting);
      sKeys.put("layout/app_widget_ch4_scan_setting_0", R.layout.app_widget_ch4_scan_setting);
      sKeys.put("layout/app_widget_ch4_switch_settings_0", R.layout.app_widget_ch4_switch_settings);
      sKeys.put("layout/app_widget_ch4_threshold_settings_0", R.layout.app_widget_ch4_threshold_settings);
      sKeys.put("layout/app_widget_ch4_time_zone_settings_0", R.layout.app_widget_ch4_time_zone_settings);
      sKeys.put("layout/app_widget_ch4_video_resolution_setting_0", R.layout.app_widget_ch4_video_resolution_setting);
      sKeys.put("layout/app_widget_distance_limit_settings_0", R.layout.app_widget_distance_limit_settings);
      sKeys.put("layout/app_widget_main_surface_0", R.layout.app_widget_main_surface);
      sKeys.put("layout/app_widget_main_texture_0", R.layout.app_widget_main_texture);
      sKeys.put("layout/app_widget_second_surface_0", R.layout.app_widget_second_surface);
      sKeys.put("layout/app_widget_server_live_0", R.layout.app_widget_server_live);
      sKeys.put("layout/app_widget_server_mqtt_0", R.layout.app_widget_server_mqtt);
      sKeys.put("layout/app_widget_setting_cell_0", R.layout.app_widget_setting_cell);
      sKeys.put("layout/dialog_analyze_type_0", R.layout.dialog_analyze_type);
      sKeys.put("layout/dialog_data_analyze_channle_0", R.layout.dialog_data_analyze_channle);
      sKeys.put("layout/dialog_dem_file_manager_0", R.layout.dialog_dem_file_manager);
      sKeys.put("layout/dialog_factory_settings_0", R.layout.dialog_factory_settings);
      sKeys.put("layout/dialog_mission_type_0", R.layout.dialog_mission_type);
      sKeys.put("layout/dialog_storage_path_0", R.layout.dialog_storage_path);
      sKeys.put("layout/dialog_waypoint_edit_type_0", R.layout.dialog_waypoint_edit_type);
      sKeys.put("layout/fragment_airline_0", R.layout.fragment_airline);
      sKeys.put("layout/fragment_airline_home_0", R.layout.fragment_airline_home);
      sKeys.put("layout/fragment_airline_setting_0", R.layout.fragment_airline_setting);
      sKeys.put("layout/fragment_airline_waypoint_0", R.layout.fragment_airline_waypoint);
      sKeys.put("layout/fragment_avoidance_setting_0", R.layout.fragment_avoidance_setting);
      sKeys.put("layout/fragment_battery_0", R.layout.fragment_battery);
      sKeys.put("layout/fragment_ch4_setting_0", R.layout.fragment_ch4_setting);
      sKeys.put("layout/fragment_cloud_organize_0", R.layout.fragment_cloud_organize);
      sKeys.put("layout/fragment_cloud_project_0", R.layout.fragment_cloud_project);
      sKeys.put("layout/fragment_corridor_0", R.layout.fragment_corridor);
      sKeys.put("layout/fragment_device_setting_0", R.layout.fragment_device_setting);
      sKeys.put("layout/fragment_gimbal_setting_0", R.layout.fragment_gimbal_setting);
      // fragment_login_cloud_api, internal id 50, the last layout of block 0. This table has no
      // blocks; its entries are only grouped by layout name.
      sKeys.put("layout/fragment_login_cloud_api_0", R.layout.fragment_login_cloud_api);
      sKeys.put("layout/fragment_map_setting_0", R.layout.fragment_map_setting);
      sKeys.put("layout/fragment_others_setting_0", R.layout.fragment_others_setting);
      sKeys.put("layout/fragment_rc_setting_0", R.layout.fragment_rc_setting);
      sKeys.put("layout/fragment_rtk_setting_0", R.layout.fragment_rtk_setting);
      sKeys.put("layout/fragment_safe_setting_0", R.layout.fragment_safe_setting);
      sKeys.put("layout/fragment_server_new_setting_0", R.layout.fragment_server_new_setting);
      sKeys.put("layout/fragment_server_setting_0", R.layout.fragment_server_setting);
      sKeys.put("layout/fragment_survey_0", R.layout.fragment_survey);
      sKeys.put("layout/fragment_survey_settings_0", R.layout.fragment_survey_settings);
      sKeys.put("layout/fragment_waypoint_0", R.layout.fragment_waypoint);
      sKeys.put("layout/popup_drone_0", R.layout.popup_drone);
      sKeys.put("layout/popup_drone_yaw_0", R.layout.popup_drone_yaw);
      sKeys.put("layout/popup_finish_action_0", R.layout.popup_finish_action);
      sKeys.put("layout/popup_gimbal_0", R.layout.popup_gimbal);
      sKeys.put("layout/popup_spinner_0", R.layout.popup_spinner);
      sKeys.put("layout/spinner_heq_0", R.layout.spinner_heq);
      sKeys.put("layout/widget_airline_setting_0", R.layout.widget_airline_setting);
      sKeys.put("layout/widget_app_setting_0", R.layout.widget_app_setting);
      sKeys.put("layout/widget_corridor_setting_0", R.layout.widget_corridor_setting);
      sKeys.put("layout/widget_dji_app_setting_0", R.layout.widget_dji_app_setting);
      sKeys.put("layout/widget_elevation_bar_0", R.layout.widget_elevation_bar);
      sKeys.put("layout/widget_follow_surface_0", R.layout.widget_follow_surface);
      sKeys.put("layout/widget_heq_app_setting_0", R.layout.widget_heq_app_setting);
      sKeys.put("layout/widget_heq_top_bar_panel_0", R.layout.widget_heq_top_bar_panel);
      sKeys.put("layout/widget_map_tool_0", R.layout.widget_map_tool);
      sKeys.put("layout/widget_mission_control_0", R.layout.widget_mission_control);
      sKeys.put("layout/widget_mission_overview_bar_0", R.layout.widget_mission_overview_bar);
      sKeys.put("layout/widget_payload_select_0", R.layout.widget_payload_select);
      sKeys.put("layout/widget_select_0", R.layout.widget_select);
      sKeys.put("layout/widget_survey_setting_0", R.layout.widget_survey_setting);
      // Last of the 81 entries, pairing with internal id 81. A layout added to
      // INTERNAL_LAYOUT_ID_LOOKUP also needs a tag entry here for getLayoutId to find it.
      sKeys.put("layout/widget_waypoint_action_setting_0", R.layout.widget_waypoint_action_setting);
    }
  }
}
