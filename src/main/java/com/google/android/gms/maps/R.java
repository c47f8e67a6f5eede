package com.google.android.gms.maps;

public final class R {

  private R() {}

  public static final class attr {

    private attr() {}

    public static int ambientEnabled = 2130968632;

    public static int backgroundColor = 2130968659;

    public static int cameraBearing = 2130968752;

    public static int cameraMaxZoomPreference = 2130968753;

    public static int cameraMinZoomPreference = 2130968754;

    public static int cameraTargetLat = 2130968755;

    public static int cameraTargetLng = 2130968756;

    public static int cameraTilt = 2130968757;

    public static int cameraZoom = 2130968758;

    public static int latLngBoundsNorthEastLatitude = 2130969375;

    public static int latLngBoundsNorthEastLongitude = 2130969376;

    public static int latLngBoundsSouthWestLatitude = 2130969377;

    public static int latLngBoundsSouthWestLongitude = 2130969378;

    public static int liteMode = 2130969493;

    public static int mapColorScheme = 2130969499;

    public static int mapId = 2130969500;

    public static int mapType = 2130969501;

    public static int uiCompass = 2130970222;

    public static int uiMapToolbar = 2130970223;

    public static int uiRotateGestures = 2130970224;

    public static int uiScrollGestures = 2130970225;

    public static int uiScrollGesturesDuringRotateOrZoom = 2130970226;

    public static int uiTiltGestures = 2130970227;

    public static int uiZoomControls = 2130970228;

    public static int uiZoomGestures = 2130970229;

    public static int useViewLifecycle = 2130970235;

    public static int zOrderOnTop = 2130970275;
  }

  public static final class id {

    private id() {}

    public static int dark = 2131427679;

    public static int follow_system = 2131427818;

    public static int hybrid = 2131427878;

    public static int light = 2131428052;

    public static int none = 2131428213;

    public static int normal = 2131428214;

    public static int satellite = 2131428487;

    public static int terrain = 2131428652;
  }

  public static final class styleable {

    private styleable() {}

    public static int MapAttrs_ambientEnabled;

    public static int MapAttrs_backgroundColor = 1;

    public static int MapAttrs_cameraBearing = 2;

    public static int MapAttrs_cameraMaxZoomPreference = 3;

    public static int MapAttrs_cameraMinZoomPreference = 4;

    public static int MapAttrs_cameraTargetLat = 5;

    public static int MapAttrs_cameraTargetLng = 6;

    public static int MapAttrs_cameraTilt = 7;

    public static int MapAttrs_cameraZoom = 8;

    public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;

    public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;

    public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;

    public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;

    public static int MapAttrs_liteMode = 13;

    public static int MapAttrs_mapColorScheme = 14;

    public static int MapAttrs_mapId = 15;

    public static int MapAttrs_mapType = 16;

    public static int MapAttrs_uiCompass = 17;

    public static int MapAttrs_uiMapToolbar = 18;

    public static int MapAttrs_uiRotateGestures = 19;

    public static int MapAttrs_uiScrollGestures = 20;

    public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;

    public static int MapAttrs_uiTiltGestures = 22;

    public static int MapAttrs_uiZoomControls = 23;

    public static int MapAttrs_uiZoomGestures = 24;

    public static int MapAttrs_useViewLifecycle = 25;

    public static int MapAttrs_zOrderOnTop = 26;

    public static int[] MapAttrs = {2130968632, 2130968659, 2130968752, 2130968753, 2130968754, 2130968755,
        2130968756, 2130968757, 2130968758, 2130969375, 2130969376, 2130969377, 2130969378, 2130969493,
        2130969499, 2130969500, 2130969501, 2130970222, 2130970223, 2130970224, 2130970225, 2130970226,
        2130970227, 2130970228, 2130970229, 2130970235, 2130970275};
  }
}
