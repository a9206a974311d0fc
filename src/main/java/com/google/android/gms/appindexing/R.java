package com.google.android.gms.appindexing;

public final class R {

  public static final class styleable {

    public static final int[] LoadingImageView = {
      R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop
    };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    /**
     * <p>This symbol is the offset where the {@link R.attr#buttonSize}
     * attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_buttonSize = 0;
    /**
     * <p>This symbol is the offset where the {@link R.attr#colorScheme}
     * attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_colorScheme = 1;
    /**
     * <p>This symbol is the offset where the {@link R.attr#scopeUris}
     * attribute's value can be found in the {@link #SignInButton} array.
     */
    public static final int SignInButton_scopeUris = 2;
    public static final int[] SignInButton = {
      R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris
    };
  }

  public static final class string {

    public static final int auth_google_play_services_client_facebook_display_name = 2131296611;
    public static final int auth_google_play_services_client_google_display_name = 2131296612;
    public static final int common_google_play_services_api_unavailable_text = 2131296275;
    public static final int common_google_play_services_enable_button = 2131296276;
    public static final int common_google_play_services_enable_text = 2131296277;
    public static final int common_google_play_services_enable_title = 2131296278;
    public static final int common_google_play_services_install_button = 2131296279;
    public static final int common_google_play_services_install_text_phone = 2131296280;
    public static final int common_google_play_services_install_text_tablet = 2131296281;
    public static final int common_google_play_services_install_title = 2131296282;
    public static final int common_google_play_services_invalid_account_text = 2131296283;
    public static final int common_google_play_services_invalid_account_title = 2131296284;
    public static final int common_google_play_services_network_error_text = 2131296285;
    public static final int common_google_play_services_network_error_title = 2131296286;
    public static final int common_google_play_services_notification_ticker = 2131296287;
    public static final int common_google_play_services_restricted_profile_text = 2131296288;
    public static final int common_google_play_services_restricted_profile_title = 2131296289;
    public static final int common_google_play_services_sign_in_failed_text = 2131296290;
    public static final int common_google_play_services_sign_in_failed_title = 2131296291;
    public static final int common_google_play_services_unknown_issue = 2131296292;
    public static final int common_google_play_services_unsupported_text = 2131296293;
    public static final int common_google_play_services_unsupported_title = 2131296294;
    public static final int common_google_play_services_update_button = 2131296295;
    public static final int common_google_play_services_update_text = 2131296296;
    public static final int common_google_play_services_update_title = 2131296297;
    public static final int common_google_play_services_updating_text = 2131296298;
    public static final int common_google_play_services_updating_title = 2131296299;
    public static final int common_google_play_services_wear_update_text = 2131296300;
    public static final int common_open_on_phone = 2131296301;
    public static final int common_signin_button_text = 2131296302;
    public static final int common_signin_button_text_long = 2131296303;
  }

  public static final class integer {

    public static final int google_play_services_version = 2131558406;
  }

  public static final class id {

    public static final int adjust_height = 2131689660;
    public static final int adjust_width = 2131689661;
    public static final int auto = 2131689628;
    public static final int dark = 2131689684;
    public static final int icon_only = 2131689681;
    public static final int light = 2131689685;
    public static final int none = 2131689607;
    public static final int normal = 2131689603;
    public static final int standard = 2131689682;
    public static final int wide = 2131689683;
    public static final int wrap_content = 2131689623;
  }

  public static final class drawable {

    public static final int common_full_open_on_phone = 2130837812;
    public static final int common_google_signin_btn_icon_dark = 2130837813;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837814;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837815;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837816;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837817;
    public static final int common_google_signin_btn_icon_light = 2130837818;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837819;
    public static final int common_google_signin_btn_icon_light_focused = 2130837820;
    public static final int common_google_signin_btn_icon_light_normal = 2130837821;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837822;
    public static final int common_google_signin_btn_text_dark = 2130837823;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837824;
    public static final int common_google_signin_btn_text_dark_focused = 2130837825;
    public static final int common_google_signin_btn_text_dark_normal = 2130837826;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837827;
    public static final int common_google_signin_btn_text_light = 2130837828;
    public static final int common_google_signin_btn_text_light_disabled = 2130837829;
    public static final int common_google_signin_btn_text_light_focused = 2130837830;
    public static final int common_google_signin_btn_text_light_normal = 2130837831;
    public static final int common_google_signin_btn_text_light_pressed = 2130837832;
    public static final int common_ic_googleplayservices = 2130837833;
    public static final int common_plus_signin_btn_icon_dark = 2130837834;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2130837835;
    public static final int common_plus_signin_btn_icon_dark_focused = 2130837836;
    public static final int common_plus_signin_btn_icon_dark_normal = 2130837837;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2130837838;
    public static final int common_plus_signin_btn_icon_light = 2130837839;
    public static final int common_plus_signin_btn_icon_light_disabled = 2130837840;
    public static final int common_plus_signin_btn_icon_light_focused = 2130837841;
    public static final int common_plus_signin_btn_icon_light_normal = 2130837842;
    public static final int common_plus_signin_btn_icon_light_pressed = 2130837843;
    public static final int common_plus_signin_btn_text_dark = 2130837844;
    public static final int common_plus_signin_btn_text_dark_disabled = 2130837845;
    public static final int common_plus_signin_btn_text_dark_focused = 2130837846;
    public static final int common_plus_signin_btn_text_dark_normal = 2130837847;
    public static final int common_plus_signin_btn_text_dark_pressed = 2130837848;
    public static final int common_plus_signin_btn_text_light = 2130837849;
    public static final int common_plus_signin_btn_text_light_disabled = 2130837850;
    public static final int common_plus_signin_btn_text_light_focused = 2130837851;
    public static final int common_plus_signin_btn_text_light_normal = 2130837852;
    public static final int common_plus_signin_btn_text_light_pressed = 2130837853;
  }

  public static final class color {

    public static final int common_action_bar_splitter = 2131624034;
    public static final int common_google_signin_btn_text_dark = 2131624247;
    public static final int common_google_signin_btn_text_dark_default = 2131624035;
    public static final int common_google_signin_btn_text_dark_disabled = 2131624036;
    public static final int common_google_signin_btn_text_dark_focused = 2131624037;
    public static final int common_google_signin_btn_text_dark_pressed = 2131624038;
    public static final int common_google_signin_btn_text_light = 2131624248;
    public static final int common_google_signin_btn_text_light_default = 2131624039;
    public static final int common_google_signin_btn_text_light_disabled = 2131624040;
    public static final int common_google_signin_btn_text_light_focused = 2131624041;
    public static final int common_google_signin_btn_text_light_pressed = 2131624042;
    public static final int common_plus_signin_btn_text_dark = 2131624249;
    public static final int common_plus_signin_btn_text_dark_default = 2131624043;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131624044;
    public static final int common_plus_signin_btn_text_dark_focused = 2131624045;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131624046;
    public static final int common_plus_signin_btn_text_light = 2131624250;
    public static final int common_plus_signin_btn_text_light_default = 2131624047;
    public static final int common_plus_signin_btn_text_light_disabled = 2131624048;
    public static final int common_plus_signin_btn_text_light_focused = 2131624049;
    public static final int common_plus_signin_btn_text_light_pressed = 2131624050;
  }

  /** Attribute declarations.  */
  public static final class attr {
    public static final int buttonSize = 2130772441;
    public static final int circleCrop = 2130772311;
    public static final int colorScheme = 2130772442;
    public static final int imageAspectRatio = 2130772310;
    public static final int imageAspectRatioAdjust = 2130772309;
    public static final int scopeUris = 2130772443;
  }
}
