package com.dorrilin.commonandroid;

public final class R {
  private R() {}

  public static final class array {
    public static final int ble_reset_required_instructions = 2130903040;

    public static final int charger_using_your_charger_items = 2130903041;

    public static final int connection_tips_main_items = 2130903042;

    public static final int connection_tips_pager_body_items = 2130903043;

    public static final int connection_tips_pager_title_items = 2130903044;

    public static final int led_charger_lights_explainer_items = 2130903046;

    public static final int troubleshooting_guide_body_items = 2130903047;

    public static final int troubleshooting_guide_title_items = 2130903048;

    public static final int troubleshooting_tips_pager_body_items = 2130903049;

    public static final int troubleshooting_tips_pager_title_items = 2130903050;

    public static final int when_charging_items = 2130903051;

    public static final int when_finished_charging_items = 2130903052;

    private array() {
    }
  }

  public static final class color {
    public static final int black = 2131099681;

    public static final int purple_200 = 2131100263;

    public static final int purple_500 = 2131100264;

    public static final int purple_700 = 2131100265;

    public static final int teal_200 = 2131100278;

    public static final int teal_700 = 2131100279;

    public static final int white = 2131100284;

    private color() {
    }
  }

  public static final class drawable {
    public static final int alert_medium = 2131230834;

    public static final int alerts = 2131230835;

    public static final int arrow = 2131230836;

    public static final int battery_charge = 2131230839;

    public static final int battery_no_charge = 2131230840;

    public static final int bluetooth = 2131230841;

    public static final int carat = 2131230850;

    public static final int carat_left = 2131230851;

    public static final int charger = 2131230852;

    public static final int charger_image = 2131230853;

    public static final int content_0 = 2131230875;

    public static final int content_1 = 2131230876;

    public static final int content_2 = 2131230877;

    public static final int content_3 = 2131230878;

    public static final int content_4 = 2131230879;

    public static final int content_update_available = 2131230880;

    public static final int duty_f = 2131230886;

    public static final int duty_l = 2131230887;

    public static final int duty_r = 2131230888;

    public static final int duty_rs = 2131230889;

    public static final int exclaimation = 2131230890;

    public static final int firmware = 2131230970;

    public static final int garage = 2131230971;

    public static final int gen4_r = 2131230972;

    public static final int gen4_rs = 2131230973;

    public static final int gen5_se_angle = 2131230974;

    public static final int genx5adv = 2131230975;

    public static final int genx5adv_f = 2131230976;

    public static final int genx5adv_f_black = 2131230977;

    public static final int genx5adv_l = 2131230978;

    public static final int genx5adv_l_black = 2131230979;

    public static final int genx5adv_r = 2131230980;

    public static final int genx5adv_r_black = 2131230981;

    public static final int genx5adv_rs = 2131230982;

    public static final int genx5adv_rs_black = 2131230983;

    public static final int genx5se_f = 2131230984;

    public static final int genx5se_l = 2131230985;

    public static final int genx5se_r = 2131230986;

    public static final int genx5se_rs = 2131230987;

    public static final int genx5wrk_f = 2131230988;

    public static final int genx5wrk_l = 2131230989;

    public static final int genx5wrk_r = 2131230990;

    public static final int genx5wrk_rs = 2131230991;

    public static final int ic_round_close_24 = 2131231005;

    public static final int icon_admin = 2131231007;

    public static final int icon_learner = 2131231009;

    public static final int icon_stealth = 2131231010;

    public static final int info = 2131231011;

    public static final int learner = 2131231012;

    public static final int menu_icon = 2131231031;

    public static final int mobile_device = 2131231032;

    public static final int player_background = 2131231083;

    public static final int profile = 2131231084;

    public static final int radar = 2131231085;

    public static final int runtime = 2131231086;

    public static final int signal_1 = 2131231087;

    public static final int signal_2 = 2131231088;

    public static final int signal_3 = 2131231089;

    public static final int signal_4 = 2131231090;

    public static final int signal_5 = 2131231091;

    public static final int signal_6 = 2131231092;

    public static final int spinner = 2131231093;

    public static final int splash_brand = 2131231094;

    public static final int stealth_off = 2131231096;

    public static final int stealth_on = 2131231097;

    public static final int store = 2131231098;

    public static final int temperature = 2131231099;

    public static final int tick = 2131231101;

    public static final int topomap = 2131231104;

    public static final int topomap50 = 2131231105;

    public static final int ubco_adv_gen5 = 2131231106;

    public static final int ubco_adventure_genx5l = 2131231107;

    public static final int ubco_logo = 2131231109;

    public static final int ubco_work_genx5l = 2131231113;

    public static final int vertical_battery_shape = 2131231114;

    public static final int welcome_background = 2131231115;

    public static final int wifi = 2131231116;

    public static final int x_large = 2131231117;

    private drawable() {
    }
  }

  public static final class font {
    public static final int roboto_condenced_bold = 2131296256;

    public static final int roboto_condensed_light = 2131296257;

    public static final int roboto_conenced_regular = 2131296258;

    public static final int roboto_regular = 2131296260;

    private font() {
    }
  }

  public static final class string {
    public static final int about = 2131820577;

    public static final int advanced_settings = 2131820578;

    public static final int alerts = 2131820579;

    public static final int alerts_about = 2131820580;

    public static final int alerts_about_end_card_title = 2131820581;

    public static final int alerts_about_sec1_body = 2131820582;

    public static final int alerts_about_sec1_title = 2131820583;

    public static final int alerts_about_sec2_body = 2131820584;

    public static final int alerts_about_sec2_title = 2131820585;

    public static final int alerts_about_sec3_body = 2131820586;

    public static final int alerts_about_sec3_title = 2131820587;

    public static final int alerts_about_sec4_body = 2131820588;

    public static final int alerts_about_sec4_point1 = 2131820589;

    public static final int alerts_about_sec4_point2 = 2131820590;

    public static final int alerts_about_sec4_title = 2131820591;

    public static final int alerts_btn_about_desc = 2131820592;

    public static final int alerts_btn_about_title = 2131820593;

    public static final int alerts_btn_troubleshooting_desc = 2131820594;

    public static final int alerts_btn_troubleshooting_title = 2131820595;

    public static final int alerts_page_clear_modal_action = 2131820596;

    public static final int alerts_page_clear_modal_desc = 2131820597;

    public static final int alerts_page_clear_modal_title = 2131820598;

    public static final int alerts_page_current_alerts_clear = 2131820599;

    public static final int alerts_page_current_alerts_desc = 2131820600;

    public static final int alerts_page_current_alerts_empty_explanation = 2131820601;

    public static final int alerts_page_current_alerts_sort_by_runtime = 2131820602;

    public static final int alerts_page_current_alerts_title = 2131820603;

    public static final int alerts_page_desc = 2131820604;

    public static final int alerts_troubleshooting = 2131820605;

    public static final int alerts_troubleshooting_guide_title = 2131820606;

    public static final int alerts_troubleshooting_sec1_body = 2131820607;

    public static final int alerts_troubleshooting_sec2_body = 2131820608;

    public static final int alerts_troubleshooting_sec2_title = 2131820609;

    public static final int alerts_troubleshooting_tips_title = 2131820610;

    public static final int app_name = 2131820612;

    public static final int app_update_available = 2131820613;

    public static final int app_update_explainer = 2131820614;

    public static final int app_update_play_store = 2131820615;

    public static final int app_update_required = 2131820616;

    public static final int applying = 2131820618;

    public static final int applying_firmware = 2131820619;

    public static final int available_version = 2131820620;

    public static final int battery = 2131820621;

    public static final int battery_bms = 2131820622;

    public static final int battery_cell_voltage = 2131820623;

    public static final int battery_temperature = 2131820624;

    public static final int bias_voltage = 2131820625;

    public static final int bike_found = 2131820626;

    public static final int bike_options = 2131820627;

    public static final int bike_settings = 2131820628;

    public static final int bikes = 2131820629;

    public static final int bikes_found = 2131820630;

    public static final int ble_reset_required = 2131820631;

    public static final int bluetooth_ble = 2131820632;

    public static final int bluetooth_instructions = 2131820633;

    public static final int boost_explainer = 2131820634;

    public static final int bottom_sheet_register_button = 2131820636;

    public static final int btn_continue = 2131820642;

    public static final int btn_go_to_settings = 2131820643;

    public static final int btn_tap_to_start = 2131820644;

    public static final int bullet = 2131820645;

    public static final int cancel = 2131820646;

    public static final int cancel_registration = 2131820647;

    public static final int cancel_registration_explainer = 2131820648;

    public static final int cancelling = 2131820649;

    public static final int cancelling_explainer = 2131820650;

    public static final int cancelling_installation = 2131820651;

    public static final int cd_discovered_bike = 2131820652;

    public static final int cells = 2131820653;

    public static final int charger = 2131820657;

    public static final int charger_output_voltage = 2131820658;

    public static final int charger_summary = 2131820659;

    public static final int charger_using_your_charger = 2131820660;

    public static final int charging_errors = 2131820661;

    public static final int charging_errors_explainer = 2131820662;

    public static final int com_auth0_client_id = 2131820667;

    public static final int com_auth0_domain = 2131820668;

    public static final int common_remedies = 2131820688;

    public static final int confirm = 2131820691;

    public static final int connection_tips = 2131820692;

    public static final int connection_tips_summary = 2131820693;

    public static final int current = 2131820695;

    public static final int current_version = 2131820696;

    public static final int dash = 2131820697;

    public static final int device_location = 2131820700;

    public static final int dialog_connection_lost_body = 2131820701;

    public static final int dialog_connection_lost_title = 2131820702;

    public static final int dialog_no_internet_body = 2131820703;

    public static final int dialog_no_internet_title = 2131820704;

    public static final int dismiss = 2131820705;

    public static final int done = 2131820706;

    public static final int dont_see_your_ubco = 2131820707;

    public static final int drive = 2131820708;

    public static final int drive_abbreviation = 2131820709;

    public static final int drive_explainer = 2131820710;

    public static final int ecu_available_message_block = 2131820712;

    public static final int electronics_ecu = 2131820713;

    public static final int enable_learner_mode = 2131820714;

    public static final int enable_stealth_mode = 2131820715;

    public static final int firmware = 2131820856;

    public static final int firmware_update_warning = 2131820857;

    public static final int front_motor = 2131820858;

    public static final int garage = 2131820859;

    public static final int get_started = 2131820860;

    public static final int ignition_icu = 2131820863;

    public static final int install = 2131820866;

    public static final int install_next_step_explainer_ble = 2131820867;

    public static final int install_next_step_explainer_bms = 2131820868;

    public static final int install_next_step_explainer_ecu = 2131820869;

    public static final int install_next_step_explainer_icu = 2131820870;

    public static final int install_next_step_explainer_motor_config = 2131820871;

    public static final int install_next_step_explainer_tcu = 2131820872;

    public static final int installed_and_up_to_date = 2131820873;

    public static final int installing = 2131820874;

    public static final int key_fob = 2131820876;

    public static final int key_fob_action_pair_key_fob = 2131820877;

    public static final int key_fob_box_have_your_key_fob_ready = 2131820878;

    public static final int key_fob_box_pairing_success = 2131820879;

    public static final int key_fob_box_pairing_timeout = 2131820880;

    public static final int key_fob_box_press_hold_key_fob = 2131820881;

    public static final int key_fob_box_ready_to_pair = 2131820882;

    public static final int key_fob_box_tap_the_button = 2131820883;

    public static final int key_fob_box_waiting_for_you = 2131820884;

    public static final int key_fob_not_in_drive = 2131820885;

    public static final int key_fob_page_body = 2131820886;

    public static final int learn_more = 2131820887;

    public static final int learn_more_alert_codes = 2131820888;

    public static final int learn_more_troubleshooting = 2131820889;

    public static final int learner_explainer = 2131820890;

    public static final int learner_mode = 2131820891;

    public static final int learner_summary = 2131820892;

    public static final int led_charger_lights = 2131820893;

    public static final int led_charger_lights_explainer = 2131820894;

    public static final int log_in_to_ubco = 2131820895;

    public static final int logout = 2131820896;

    public static final int looking_for_bikes = 2131820897;

    public static final int max_cell_imbalance = 2131820931;

    public static final int mode = 2131820932;

    public static final int mode_summary = 2131820933;

    public static final int motor_config = 2131820934;

    public static final int motor_config_box_controller_ids = 2131820935;

    public static final int motor_config_do_not_navigate_away = 2131820936;

    public static final int motor_config_not_in_drive = 2131820937;

    public static final int motor_config_preflight_error = 2131820938;

    public static final int motor_config_preflight_error_no_firmware_available = 2131820939;

    public static final int motor_config_preflight_error_no_motor_type = 2131820940;

    public static final int motor_config_preflight_error_no_motor_version = 2131820941;

    public static final int motor_config_reinstall_confirm = 2131820942;

    public static final int motor_config_reinstall_prompt = 2131820943;

    public static final int motor_config_reinstall_title = 2131820944;

    public static final int motor_config_warning_customer_service_only = 2131820945;

    public static final int motor_format_err = 2131820946;

    public static final int motor_format_no_upgrade = 2131820947;

    public static final int motor_format_notrun = 2131820948;

    public static final int motor_format_with_upgrade = 2131820949;

    public static final int motor_type_bac4000 = 2131820950;

    public static final int motor_type_bac800 = 2131820951;

    public static final int motor_type_bac8000 = 2131820952;

    public static final int motor_type_bac855 = 2131820953;

    public static final int motor_type_none = 2131820954;

    public static final int nearby_devices = 2131821012;

    public static final int need_help = 2131821013;

    public static final int need_more_help = 2131821014;

    public static final int network_error_500_message = 2131821015;

    public static final int neutral = 2131821016;

    public static final int neutral_abbreviation = 2131821017;

    public static final int neutral_explainer = 2131821018;

    public static final int no_bikes_found = 2131821019;

    public static final int no_bikes_message = 2131821020;

    public static final int notifications = 2131821023;

    public static final int off = 2131821024;

    public static final int ok = 2131821025;

    public static final int on = 2131821026;

    public static final int once_removed_explainer = 2131821027;

    public static final int open_help_center = 2131821028;

    public static final int output_voltage_12v = 2131821029;

    public static final int output_voltage_5v = 2131821030;

    public static final int pair = 2131821031;

    public static final int pair_your_ubco = 2131821032;

    public static final int paired = 2131821033;

    public static final int pairing = 2131821034;

    public static final int pairing_explainer = 2131821035;

    public static final int pairing_no_ellipses = 2131821036;

    public static final int permission_rationale = 2131821042;

    public static final int permission_required = 2131821043;

    public static final int permission_required_rationale = 2131821044;

    public static final int please_restart_your_ubco = 2131821045;

    public static final int please_turn_off_and_on = 2131821046;

    public static final int please_wait_while_the_firmware_is_being_applied = 2131821047;

    public static final int please_wait_while_your_ubco_restarts = 2131821048;

    public static final int power = 2131821049;

    public static final int power_eco = 2131821050;

    public static final int power_max = 2131821051;

    public static final int power_normal = 2131821052;

    public static final int power_normal_dash = 2131821053;

    public static final int power_output = 2131821054;

    public static final int power_output_eco = 2131821055;

    public static final int power_output_eco_explainer = 2131821056;

    public static final int power_output_max = 2131821057;

    public static final int power_output_max_explainer = 2131821058;

    public static final int power_output_message_box_message = 2131821059;

    public static final int power_output_normal = 2131821060;

    public static final int power_output_normal_explainer = 2131821061;

    public static final int power_output_summary = 2131821062;

    public static final int ready_to_install = 2131821066;

    public static final int rear_motor = 2131821067;

    public static final int regen = 2131821068;

    public static final int regen_high = 2131821069;

    public static final int regen_max = 2131821070;

    public static final int regen_med = 2131821071;

    public static final int regen_min = 2131821072;

    public static final int regenerative_braking = 2131821073;

    public static final int regenerative_braking_exapliner = 2131821074;

    public static final int regenerative_braking_explainer_gen4 = 2131821075;

    public static final int regenerative_braking_message_box_message = 2131821076;

    public static final int regenerative_braking_pro_tip = 2131821077;

    public static final int regenerative_braking_pro_tip_explainer = 2131821078;

    public static final int regenerative_braking_summary = 2131821079;

    public static final int register_you_ubco_explainer = 2131821080;

    public static final int register_your_ubco = 2131821081;

    public static final int registration_explainer = 2131821082;

    public static final int remove_from_garage = 2131821083;

    public static final int restart_bms = 2131821084;

    public static final int restart_bms_modal_action = 2131821085;

    public static final int restart_bms_modal_desc = 2131821086;

    public static final int restart_bms_modal_title = 2131821087;

    public static final int restart_bms_page_body = 2131821088;

    public static final int restart_bms_page_title = 2131821089;

    public static final int restarting = 2131821090;

    public static final int run_time = 2131821091;

    public static final int runtime = 2131821092;

    public static final int runtime_10_hour_service = 2131821093;

    public static final int runtime_10_hour_service_explainer = 2131821094;

    public static final int runtime_summary = 2131821095;

    public static final int search_again = 2131821096;

    public static final int searching_for_ubcos_nearby = 2131821098;

    public static final int searching_instructions = 2131821099;

    public static final int select_ubco_to_pair_with = 2131821100;

    public static final int shop = 2131821102;

    public static final int sign_up = 2131821103;

    public static final int skip = 2131821104;

    public static final int speed_boost = 2131821105;

    public static final int speed_control = 2131821106;

    public static final int speed_control_message_block_message = 2131821107;

    public static final int speed_learner = 2131821108;

    public static final int speed_normal = 2131821109;

    public static final int splash_no_internet_message = 2131821110;

    public static final int state_header_bluetooth_off = 2131821111;

    public static final int state_header_first_search = 2131821112;

    public static final int state_header_no_pair = 2131821113;

    public static final int state_header_permission_denied = 2131821114;

    public static final int state_line1_bluetooth_off = 2131821115;

    public static final int state_line1_first_search = 2131821116;

    public static final int state_line1_no_pair = 2131821117;

    public static final int state_line1_permission_denied = 2131821118;

    public static final int state_line1_vehicle_nc_connecting = 2131821119;

    public static final int state_line1_vehicle_nc_scan = 2131821120;

    public static final int state_line1_vehicle_nc_tap = 2131821121;

    public static final int state_line1_vehicle_nc_unavailable = 2131821122;

    public static final int state_line1_vehicle_unable_to_connect = 2131821123;

    public static final int state_line2_bluetooth_off = 2131821124;

    public static final int state_line2_first_search = 2131821125;

    public static final int state_line2_no_pair = 2131821126;

    public static final int state_line2_permission_denied = 2131821127;

    public static final int state_line2_vehicle_connected = 2131821128;

    public static final int state_line2_vehicle_nc_connecting = 2131821129;

    public static final int state_line2_vehicle_nc_scan = 2131821130;

    public static final int state_line2_vehicle_nc_tap = 2131821131;

    public static final int state_line2_vehicle_nc_unavailable = 2131821132;

    public static final int stealth_explainer = 2131821134;

    public static final int stealth_message_box_message = 2131821135;

    public static final int stealth_mode = 2131821136;

    public static final int stealth_mode_explainer = 2131821137;

    public static final int stealth_summary = 2131821138;

    public static final int stealth_summary_gen4 = 2131821139;

    public static final int step_by_step_guide = 2131821140;

    public static final int success = 2131821141;

    public static final int telematics_tcu = 2131821144;

    public static final int terms_conditions_action = 2131821146;

    public static final int terms_conditions_body = 2131821147;

    public static final int terms_conditions_title = 2131821148;

    public static final int this_will_take_a_few_minutes = 2131821149;

    public static final int this_will_take_about_2_minutes = 2131821150;

    public static final int this_will_take_about_30_seconds = 2131821151;

    public static final int this_will_take_about_a_minute = 2131821152;

    public static final int timeout = 2131821153;

    public static final int tip = 2131821154;

    public static final int tip_body_generic = 2131821155;

    public static final int tip_body_no_vehicles = 2131821156;

    public static final int tip_body_unable_to_connect = 2131821157;

    public static final int tip_body_unable_to_pair = 2131821158;

    public static final int tip_body_unavailable = 2131821159;

    public static final int tip_header_generic = 2131821160;

    public static final int tip_header_no_vehicles = 2131821161;

    public static final int tip_header_unable_to_connect = 2131821162;

    public static final int tip_header_unable_to_pair = 2131821163;

    public static final int tip_header_unavailable = 2131821164;

    public static final int transferring_files = 2131821165;

    public static final int try_again = 2131821166;

    public static final int turn_off_your_ubco = 2131821167;

    public static final int turn_on_your_ubco = 2131821168;

    public static final int unable_to_complete_request = 2131821169;

    public static final int unable_to_complete_request_unrecoverable = 2131821170;

    public static final int unavailable = 2131821171;

    public static final int unit_imperial = 2131821172;

    public static final int unit_metric = 2131821173;

    public static final int unit_speed_km_h = 2131821174;

    public static final int unit_speed_km_h_fmt = 2131821175;

    public static final int unit_speed_mph = 2131821176;

    public static final int unit_speed_mph_fmt = 2131821177;

    public static final int unit_temp_celsius = 2131821178;

    public static final int unit_temp_celsius_fmt = 2131821179;

    public static final int unit_temp_fahrenheit = 2131821180;

    public static final int unit_temp_fahrenheit_fmt = 2131821181;

    public static final int unknown = 2131821182;

    public static final int up_to_date = 2131821183;

    public static final int update = 2131821184;

    public static final int user_settings = 2131821186;

    public static final int user_settings_account_details = 2131821187;

    public static final int user_settings_auto_connect_desc = 2131821188;

    public static final int user_settings_auto_connect_title = 2131821189;

    public static final int user_settings_delete_account = 2131821190;

    public static final int user_settings_delete_modal_accept = 2131821191;

    public static final int user_settings_delete_modal_desc = 2131821192;

    public static final int user_settings_delete_modal_point1 = 2131821193;

    public static final int user_settings_delete_modal_point2 = 2131821194;

    public static final int user_settings_delete_modal_title = 2131821195;

    public static final int user_settings_email = 2131821196;

    public static final int user_settings_first_name = 2131821197;

    public static final int user_settings_fleet = 2131821198;

    public static final int user_settings_how_to_reset_password = 2131821199;

    public static final int user_settings_last_name = 2131821200;

    public static final int user_settings_units_desc = 2131821201;

    public static final int user_settings_units_title = 2131821202;

    public static final int vehicle_settings_neutral_explanation = 2131821203;

    public static final int verify_vin = 2131821204;

    public static final int version = 2131821205;

    public static final int vin_unrecognised_error = 2131821206;

    public static final int vin_verification = 2131821207;

    public static final int vin_verification_explainer = 2131821208;

    public static final int vin_verification_text_hint = 2131821209;

    public static final int vms_mode = 2131821210;

    public static final int vms_mode_bike_must_be_in_neutral = 2131821211;

    public static final int vms_mode_modal_action = 2131821212;

    public static final int vms_mode_modal_desc = 2131821213;

    public static final int vms_mode_modal_title = 2131821214;

    public static final int vms_mode_page_body = 2131821215;

    public static final int vms_mode_select_title = 2131821216;

    public static final int vms_mode_status_available = 2131821217;

    public static final int vms_mode_status_installed = 2131821218;

    public static final int vms_mode_type_adventure = 2131821219;

    public static final int vms_mode_type_work = 2131821220;

    public static final int vms_mode_warning = 2131821221;

    public static final int voltage = 2131821222;

    public static final int watch_video = 2131821223;

    public static final int we_need_your_permission = 2131821224;

    public static final int welcome_title = 2131821225;

    public static final int welcome_title_generic = 2131821226;

    public static final int when_charging = 2131821227;

    public static final int when_finished_charging = 2131821228;

    public static final int yes_cancel_registration = 2131821229;

    public static final int yes_remove_from_garage = 2131821230;

    private string() {
    }
  }

  public static final class style {
    public static final int Theme_Common = 2131886635;

    private style() {
    }
  }
}
