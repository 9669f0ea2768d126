package com.telbenia.v2;

public final class R {
    public static final class anim {
        public static final int fade_in = 0x7f040000;
        public static final int fade_out = 0x7f040001;
        public static final int grow_from_bottom = 0x7f040002;
        public static final int grow_from_bottomleft_to_topright = 0x7f040003;
        public static final int grow_from_bottomright_to_topleft = 0x7f040004;
        public static final int grow_from_top = 0x7f040005;
        public static final int grow_from_topleft_to_bottomright = 0x7f040006;
        public static final int grow_from_topright_to_bottomleft = 0x7f040007;
        public static final int incoming = 0x7f040008;
        public static final int myanim = 0x7f040009;
        public static final int outgoing = 0x7f04000a;
        public static final int rail = 0x7f04000b;
        public static final int shrink_from_bottom = 0x7f04000c;
        public static final int shrink_from_bottomleft_to_topright = 0x7f04000d;
        public static final int shrink_from_bottomright_to_topleft = 0x7f04000e;
        public static final int shrink_from_top = 0x7f04000f;
        public static final int shrink_from_topleft_to_bottomright = 0x7f040010;
        public static final int shrink_from_topright_to_bottomleft = 0x7f040011;
        public static final int slide_right = 0x7f040012;
    }
    public static final class attr {
        public static final int centered = 0x7f010004;
        public static final int clipPadding = 0x7f01000b;
        public static final int fillColor = 0x7f010005;
        public static final int footerColor = 0x7f01000c;
        public static final int footerIndicatorHeight = 0x7f01000f;
        public static final int footerIndicatorStyle = 0x7f01000e;
        public static final int footerIndicatorUnderlinePadding = 0x7f010010;
        public static final int footerLineHeight = 0x7f01000d;
        public static final int footerPadding = 0x7f010011;
        public static final int orientation = 0x7f010006;
        public static final int radius = 0x7f010007;
        public static final int selectedBold = 0x7f010013;
        public static final int selectedColor = 0x7f010012;
        public static final int snap = 0x7f010008;
        public static final int strokeColor = 0x7f010009;
        public static final int strokeWidth = 0x7f01000a;
        public static final int textColor = 0x7f010014;
        public static final int textSize = 0x7f010015;
        public static final int titlePadding = 0x7f010016;
        public static final int topPadding = 0x7f010017;
        /**  ViewPagerIndicator attrs
         */
        public static final int vpiCirclePageIndicatorStyle = 0x7f010000;
        public static final int vpiTabPageIndicatorStyle = 0x7f010002;
        public static final int vpiTabTextStyle = 0x7f010003;
        public static final int vpiTitlePageIndicatorStyle = 0x7f010001;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f080000;
        public static final int default_circle_indicator_snap = 0x7f080001;
        public static final int default_title_indicator_selected_bold = 0x7f080002;
    }
    public static final class color {
        public static final int default_circle_indicator_fill_color = 0x7f070008;
        public static final int default_circle_indicator_stroke_color = 0x7f070009;
        public static final int default_title_indicator_footer_color = 0x7f07000a;
        public static final int default_title_indicator_selected_color = 0x7f07000b;
        public static final int default_title_indicator_text_color = 0x7f07000c;
        public static final int vpi__background_holo_dark = 0x7f070000;
        public static final int vpi__background_holo_light = 0x7f070001;
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f070004;
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f070005;
        public static final int vpi__bright_foreground_holo_dark = 0x7f070002;
        public static final int vpi__bright_foreground_holo_light = 0x7f070003;
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f070006;
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f070007;
        public static final int vpi__dark_theme = 0x7f07000d;
        public static final int vpi__light_theme = 0x7f07000e;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius = 0x7f0a0000;
        public static final int default_circle_indicator_stroke_width = 0x7f0a0001;
        public static final int default_title_indicator_clip_padding = 0x7f0a0002;
        public static final int default_title_indicator_footer_indicator_height = 0x7f0a0004;
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0a0005;
        public static final int default_title_indicator_footer_line_height = 0x7f0a0003;
        public static final int default_title_indicator_footer_padding = 0x7f0a0006;
        public static final int default_title_indicator_text_size = 0x7f0a0007;
        public static final int default_title_indicator_title_padding = 0x7f0a0008;
        public static final int default_title_indicator_top_padding = 0x7f0a0009;
    }
    public static final class drawable {
        public static final int about_us = 0x7f020000;
        public static final int akomodasi = 0x7f020001;
        public static final int akomodasi_hover = 0x7f020002;
        public static final int akomodasi_selector = 0x7f020003;
        public static final int around = 0x7f020004;
        public static final int artikel = 0x7f020005;
        public static final int atm = 0x7f020006;
        public static final int background_texture = 0x7f020007;
        public static final int balloon_disclosure = 0x7f020008;
        public static final int balloon_overlay_bg_selector = 0x7f020009;
        public static final int balloon_overlay_close = 0x7f02000a;
        public static final int balloon_overlay_focused = 0x7f02000b;
        public static final int balloon_overlay_unfocused = 0x7f02000c;
        public static final int bengkel = 0x7f02000d;
        public static final int bg_dashboard = 0x7f02000e;
        public static final int bg_header = 0x7f02000f;
        public static final int bg_pattern = 0x7f020010;
        public static final int blank = 0x7f020011;
        public static final int border = 0x7f020012;
        public static final int budaya = 0x7f020013;
        public static final int budaya_hover = 0x7f020014;
        public static final int budaya_selector = 0x7f020015;
        public static final int budmas = 0x7f020016;
        public static final int budpar = 0x7f020017;
        public static final int button_clicked = 0x7f020018;
        public static final int button_disabled = 0x7f020019;
        public static final int button_normal = 0x7f02001a;
        public static final int button_radio = 0x7f02001b;
        public static final int button_selector = 0x7f02001c;
        public static final int camera = 0x7f02001d;
        public static final int ceritakan = 0x7f02001e;
        public static final int ceritakan_hover = 0x7f02001f;
        public static final int ceritakan_selector = 0x7f020020;
        public static final int check_in = 0x7f020021;
        public static final int checkin_selected_state = 0x7f020022;
        public static final int container_bg = 0x7f020023;
        public static final int danau = 0x7f020024;
        public static final int default_image = 0x7f020025;
        public static final int driving_map = 0x7f020026;
        public static final int driving_selector = 0x7f020027;
        public static final int email = 0x7f020028;
        public static final int event = 0x7f020029;
        public static final int facebook = 0x7f02002a;
        public static final int facebook_icon = 0x7f02002b;
        public static final int foursquare_icon = 0x7f02002c;
        public static final int gallery = 0x7f02002d;
        public static final int gambar = 0x7f02002e;
        public static final int gnfi = 0x7f02002f;
        public static final int gnfi_2 = 0x7f020030;
        public static final int gnfi_hover = 0x7f020031;
        public static final int gnfi_selector = 0x7f020032;
        public static final int gunung = 0x7f020033;
        public static final int header = 0x7f020034;
        public static final int hotel = 0x7f020035;
        public static final int ic_accept = 0x7f020036;
        public static final int ic_add = 0x7f020037;
        public static final int ic_launcher = 0x7f020038;
        public static final int ic_launcher2 = 0x7f020039;
        public static final int ic_list_more = 0x7f02003a;
        public static final int ic_list_more_selected = 0x7f02003b;
        public static final int ic_location_s = 0x7f02003c;
        public static final int ic_ratting_likedit = 0x7f02003d;
        public static final int ic_up = 0x7f02003e;
        public static final int icon = 0x7f02003f;
        public static final int icon_search_normal = 0x7f020040;
        public static final int icon_search_pressed = 0x7f020041;
        public static final int kantor_wisata = 0x7f020042;
        public static final int kategori = 0x7f020043;
        public static final int kebun_binatang = 0x7f020044;
        public static final int kesini = 0x7f020045;
        public static final int kirim_info = 0x7f020046;
        public static final int komentar = 0x7f020047;
        public static final int kuliner = 0x7f020048;
        public static final int layer_background_rounded = 0x7f020049;
        public static final int logo = 0x7f02004a;
        public static final int mail = 0x7f02004b;
        public static final int map_all = 0x7f02004c;
        public static final int map_wait = 0x7f02004d;
        public static final int marker = 0x7f02004e;
        public static final int marker2 = 0x7f02004f;
        public static final int monumen = 0x7f020050;
        public static final int museum = 0x7f020051;
        public static final int next = 0x7f020052;
        public static final int obwis_saved = 0x7f020053;
        public static final int palingindo = 0x7f020054;
        public static final int pantai = 0x7f020055;
        public static final int perdesaan = 0x7f020056;
        public static final int peta = 0x7f020057;
        public static final int peta_all = 0x7f020058;
        public static final int phone = 0x7f020059;
        public static final int pictureframe = 0x7f02005a;
        public static final int polisi = 0x7f02005b;
        public static final int propinsi = 0x7f02005c;
        public static final int propinsi_selector = 0x7f02005d;
        public static final int provinsi = 0x7f02005e;
        public static final int provinsi_hover = 0x7f02005f;
        public static final int quickaction_arrow_down = 0x7f020060;
        public static final int quickaction_arrow_up = 0x7f020061;
        public static final int quickaction_background = 0x7f020062;
        public static final int quickaction_bottom_frame = 0x7f020063;
        public static final int quickaction_slider_background = 0x7f020064;
        public static final int quickaction_slider_btn = 0x7f020065;
        public static final int quickaction_slider_btn_normal = 0x7f020066;
        public static final int quickaction_slider_btn_on = 0x7f020067;
        public static final int quickaction_slider_btn_pressed = 0x7f020068;
        public static final int quickaction_slider_btn_selected = 0x7f020069;
        public static final int quickaction_slider_grip_left = 0x7f02006a;
        public static final int quickaction_slider_grip_right = 0x7f02006b;
        public static final int quickaction_top_frame = 0x7f02006c;
        public static final int refresh = 0x7f02006d;
        public static final int resort = 0x7f02006e;
        public static final int restoran = 0x7f02006f;
        public static final int review = 0x7f020070;
        public static final int rumah_makan = 0x7f020071;
        public static final int rumah_sakit = 0x7f020072;
        public static final int search = 0x7f020073;
        public static final int search_hover = 0x7f020074;
        public static final int search_icon = 0x7f020075;
        public static final int search_selector = 0x7f020076;
        public static final int selected = 0x7f020077;
        public static final int selector_checkin = 0x7f020078;
        public static final int setting = 0x7f020079;
        public static final int side_menu = 0x7f02007a;
        public static final int simpan = 0x7f02007b;
        public static final int spbu = 0x7f02007c;
        public static final int speaker = 0x7f02007d;
        public static final int splash = 0x7f02007e;
        public static final int store = 0x7f02007f;
        public static final int sungai = 0x7f020080;
        public static final int taman = 0x7f020081;
        public static final int taman_nasional = 0x7f020082;
        public static final int terdekat = 0x7f020083;
        public static final int textfield_default = 0x7f020084;
        public static final int tips = 0x7f020085;
        public static final int toresto = 0x7f020086;
        public static final int travel_agent = 0x7f020087;
        public static final int twitter = 0x7f020088;
        public static final int uin = 0x7f020089;
        public static final int unselected = 0x7f02008a;
        public static final int video = 0x7f02008b;
        public static final int vpi__tab_indicator = 0x7f02008c;
        public static final int vpi__tab_selected_focused_holo = 0x7f02008d;
        public static final int vpi__tab_selected_holo = 0x7f02008e;
        public static final int vpi__tab_selected_pressed_holo = 0x7f02008f;
        public static final int vpi__tab_unselected_focused_holo = 0x7f020090;
        public static final int vpi__tab_unselected_holo = 0x7f020091;
        public static final int vpi__tab_unselected_pressed_holo = 0x7f020092;
        public static final int website = 0x7f020093;
        public static final int wisata = 0x7f020094;
        public static final int wisata_hover = 0x7f020095;
        public static final int wisata_selector = 0x7f020096;
        public static final int wonderful = 0x7f020097;
    }
    public static final class id {
        public static final int RootView = 0x7f06002f;
        public static final int ViewLayout = 0x7f06004b;
        public static final int ViewOptions = 0x7f060049;
        public static final int add_komentar = 0x7f0600f7;
        public static final int add_tips = 0x7f0600f8;
        public static final int arrow_down = 0x7f0600df;
        public static final int arrow_up = 0x7f0600db;
        public static final int balloon_close = 0x7f060001;
        public static final int balloon_disclosure = 0x7f060028;
        public static final int balloon_inner_layout = 0x7f060000;
        public static final int balloon_item_snippet = 0x7f060027;
        public static final int balloon_item_title = 0x7f060026;
        public static final int balloon_main_layout = 0x7f060025;
        public static final int btnEventMenu = 0x7f060051;
        public static final int btnLoadMore = 0x7f0600c4;
        public static final int btnPropinsiKantorClose = 0x7f060080;
        public static final int btn_cari = 0x7f06004e;
        public static final int btn_ceritakan = 0x7f06003f;
        public static final int btn_checkin = 0x7f060048;
        public static final int btn_clear_cache = 0x7f0600d8;
        public static final int btn_con_facebook = 0x7f0600d1;
        public static final int btn_con_twitter = 0x7f0600d4;
        public static final int btn_direction = 0x7f0600c9;
        public static final int btn_edt_search_lanjut = 0x7f0600bd;
        public static final int btn_menu = 0x7f06004d;
        public static final int btn_retake = 0x7f060089;
        public static final int btn_rotate = 0x7f06008a;
        public static final int btn_use = 0x7f06008b;
        public static final int cache_txt = 0x7f0600d7;
        public static final int checkin_box_fb = 0x7f060046;
        public static final int checkin_box_twitter = 0x7f060047;
        public static final int checkin_cn_box_fb = 0x7f06003b;
        public static final int checkin_cn_box_twitter = 0x7f06003e;
        public static final int dashboard_header_logo = 0x7f060008;
        public static final int dashboard_header_terdekat = 0x7f0600e0;
        public static final int edtCari = 0x7f0600f2;
        public static final int edt_cn_comment = 0x7f060038;
        public static final int edt_comment = 0x7f060042;
        public static final int edt_ob_wis = 0x7f060037;
        public static final int edt_search_lanjut = 0x7f0600bc;
        public static final int facebook_txt = 0x7f0600d0;
        public static final int footer = 0x7f0600de;
        public static final int fr_map_item = 0x7f0600c5;
        public static final int fr_merchant_banner = 0x7f060097;
        public static final int header2 = 0x7f0600da;
        public static final int horizontal = 0x7f060002;
        public static final int i_more = 0x7f0600be;
        public static final int images_gridview = 0x7f06002e;
        public static final int imgBudpar = 0x7f06000b;
        public static final int imgGnfi = 0x7f060017;
        public static final int imgIndTravel = 0x7f060013;
        public static final int imgPalingIndonesia = 0x7f06001c;
        public static final int imgUin = 0x7f06000f;
        public static final int img_ceritakan = 0x7f06009a;
        public static final int img_ceritakan_negerimu = 0x7f060035;
        public static final int img_checkin_fb = 0x7f060044;
        public static final int img_checkin_twitter = 0x7f06003c;
        public static final int img_cn_checkin_fb = 0x7f060039;
        public static final int img_detil_event = 0x7f060053;
        public static final int img_detil_obyek = 0x7f06005c;
        public static final int img_detil_obyek_map = 0x7f060063;
        public static final int img_detil_prop = 0x7f060071;
        public static final int img_fave_distance = 0x7f06005e;
        public static final int img_fave_like = 0x7f060060;
        public static final int img_icon_venue = 0x7f0600a5;
        public static final int img_inflate_event = 0x7f060091;
        public static final int img_inflate_video = 0x7f0600ac;
        public static final int img_item_gallery = 0x7f060098;
        public static final int img_list_kat = 0x7f06008f;
        public static final int img_nav_icon = 0x7f060067;
        public static final int img_obwis_detil_photo = 0x7f06008e;
        public static final int img_preview = 0x7f060088;
        public static final int img_thumb_favorit = 0x7f0600b2;
        public static final int img_thumb_terdekat = 0x7f0600b3;
        public static final int img_type_opt = 0x7f0600aa;
        public static final int indicator_fact = 0x7f0600c1;
        public static final int indicator_image_process = 0x7f060036;
        public static final int indicator_refresh = 0x7f06002a;
        public static final int indicator_tips = 0x7f0600b6;
        public static final int iv_icon = 0x7f060020;
        public static final int kantor_fax = 0x7f06007b;
        public static final int komentar_tips_pager = 0x7f0600b9;
        public static final int listpubdate = 0x7f06008d;
        public static final int listtitle = 0x7f06008c;
        public static final int lnPropinsiKantor = 0x7f06007f;
        public static final int ln_alamat = 0x7f060076;
        public static final int ln_checkin_form = 0x7f060034;
        public static final int ln_checkin_tempat = 0x7f060031;
        public static final int ln_content = 0x7f060087;
        public static final int ln_content_cache = 0x7f0600d5;
        public static final int ln_content_facebook = 0x7f0600ce;
        public static final int ln_content_twitter = 0x7f0600d2;
        public static final int ln_driving = 0x7f060066;
        public static final int ln_fax = 0x7f06007a;
        public static final int ln_geocoder = 0x7f0600e3;
        public static final int ln_kantor_telp = 0x7f060078;
        public static final int ln_kantor_web = 0x7f06007d;
        public static final int ln_peta = 0x7f0600a2;
        public static final int ln_progress = 0x7f0600e6;
        public static final int ln_share = 0x7f060074;
        public static final int ln_terdekat = 0x7f0600af;
        public static final int ln_venue = 0x7f0600c7;
        public static final int ln_venue_list = 0x7f0600a6;
        public static final int ln_web = 0x7f060073;
        public static final int lvFactPropinsi = 0x7f0600c0;
        public static final int lv_akomodasi = 0x7f060022;
        public static final int lv_artikel = 0x7f060023;
        public static final int lv_budaya = 0x7f060029;
        public static final int lv_cari = 0x7f06002d;
        public static final int lv_dialog_menu = 0x7f060083;
        public static final int lv_event = 0x7f060084;
        public static final int lv_gnfi_twitt = 0x7f060086;
        public static final int lv_interaksi = 0x7f0600b4;
        public static final int lv_interaksi_tips = 0x7f0600b5;
        public static final int lv_kategori = 0x7f0600b8;
        public static final int lv_menu_propinsi = 0x7f0600c3;
        public static final int lv_obwis_prop = 0x7f060081;
        public static final int lv_obyek_navigasi = 0x7f060069;
        public static final int lv_prop = 0x7f0600d9;
        public static final int lv_resto = 0x7f0600e1;
        public static final int lv_sekitar_category = 0x7f0600e8;
        public static final int lv_sekitar_hotel = 0x7f0600e7;
        public static final int lv_sekitar_wisata = 0x7f0600e5;
        public static final int lv_side_base_menu = 0x7f0600e2;
        public static final int lv_side_menu = 0x7f06004a;
        public static final int lv_terdekat_obyek_all = 0x7f0600ea;
        public static final int lv_terdekat_obyek_menu = 0x7f0600e9;
        public static final int lv_video = 0x7f0600eb;
        public static final int lv_wisata_per_kategori = 0x7f0600ee;
        public static final int lv_wisata_per_propinsi = 0x7f0600ef;
        public static final int lv_wisata_terdekat = 0x7f0600f3;
        public static final int lv_wisata_tersimpan = 0x7f0600f4;
        public static final int mapView = 0x7f0600c6;
        public static final int mapViewEvent = 0x7f060056;
        public static final int menu_gridview = 0x7f06004f;
        public static final int menu_refresh = 0x7f0600f9;
        public static final int menu_show_map = 0x7f0600fa;
        public static final int none = 0x7f060004;
        public static final int obwis_gridview = 0x7f060059;
        public static final int obyek_pager = 0x7f06006c;
        public static final int pager = 0x7f0600ca;
        public static final int profile_txtEmail = 0x7f0600cd;
        public static final int profile_txtName = 0x7f0600cc;
        public static final int prop_pager = 0x7f06006d;
        public static final int refresh = 0x7f0600ed;
        public static final int rlAboutAppGnfi = 0x7f060016;
        public static final int rlBudpar = 0x7f06000a;
        public static final int rlIndTravel = 0x7f060012;
        public static final int rlPalingIndonesia = 0x7f06001b;
        public static final int rlToresto = 0x7f06001f;
        public static final int rlUIN = 0x7f06000e;
        public static final int rl_favorit_bottom = 0x7f06005d;
        public static final int rl_header = 0x7f060007;
        public static final int rl_menu = 0x7f06004c;
        public static final int save_item = 0x7f0600f5;
        public static final int scPropinsiKantor = 0x7f060075;
        public static final int scroll = 0x7f0600dc;
        public static final int setting = 0x7f0600f6;
        public static final int t_name = 0x7f0600bf;
        public static final int title_page_indicator = 0x7f06006b;
        public static final int tracks = 0x7f0600dd;
        public static final int triangle = 0x7f060005;
        public static final int tv_title = 0x7f060021;
        public static final int twitter_txt = 0x7f0600d3;
        public static final int txtAbout = 0x7f060009;
        public static final int txtBudpar = 0x7f06000c;
        public static final int txtBudparUrl = 0x7f06000d;
        public static final int txtCeritakanIndonesia = 0x7f06009b;
        public static final int txtCounter = 0x7f060043;
        public static final int txtDate = 0x7f06009c;
        public static final int txtDetilProp = 0x7f060070;
        public static final int txtDrivingDirection = 0x7f060068;
        public static final int txtEmpty = 0x7f06002b;
        public static final int txtEventDate = 0x7f060054;
        public static final int txtEventDesc = 0x7f060055;
        public static final int txtEventSumber = 0x7f060057;
        public static final int txtEventWebsite = 0x7f060058;
        public static final int txtGnfi = 0x7f060018;
        public static final int txtGnfiUrl = 0x7f060019;
        public static final int txtIndTravel = 0x7f060014;
        public static final int txtIndTravelUrl = 0x7f060015;
        public static final int txtJam = 0x7f0600a0;
        public static final int txtJarak = 0x7f06005f;
        public static final int txtJudul = 0x7f06005b;
        public static final int txtJudulEvent = 0x7f060052;
        public static final int txtKontenSupport = 0x7f06001a;
        public static final int txtMapDetil = 0x7f060064;
        public static final int txtNamaKategori = 0x7f0600ec;
        public static final int txtNamaPropinsi = 0x7f0600f0;
        public static final int txtNavItem = 0x7f0600a3;
        public static final int txtNoFactFound = 0x7f0600c2;
        public static final int txtObyekAlamat = 0x7f060065;
        public static final int txtObyekDesc = 0x7f060062;
        public static final int txtObyekWis = 0x7f0600b0;
        public static final int txtPalingIndonesia = 0x7f06001d;
        public static final int txtPalingIndonesiaUrl = 0x7f06001e;
        public static final int txtPengirim = 0x7f06009e;
        public static final int txtPesan = 0x7f06009d;
        public static final int txtPropDesc = 0x7f060072;
        public static final int txtPropFact = 0x7f060095;
        public static final int txtPropFactKontributor = 0x7f060096;
        public static final int txtPropWis = 0x7f0600b1;
        public static final int txtRate = 0x7f060061;
        public static final int txtReview = 0x7f06006f;
        public static final int txtTitleReview = 0x7f06006e;
        public static final int txtUin = 0x7f060010;
        public static final int txtUinUrl = 0x7f060011;
        public static final int txtWaktu = 0x7f06009f;
        public static final int txt_add_photo = 0x7f060030;
        public static final int txt_address = 0x7f0600a8;
        public static final int txt_alamat = 0x7f0600c8;
        public static final int txt_checkin_fb = 0x7f060045;
        public static final int txt_checkin_twitter = 0x7f06003d;
        public static final int txt_cn_checkin_fb = 0x7f06003a;
        public static final int txt_cn_obyek_wisata = 0x7f060032;
        public static final int txt_cn_propinsi_wisata = 0x7f060033;
        public static final int txt_connection_cache = 0x7f0600d6;
        public static final int txt_connection_foursquare = 0x7f0600cf;
        public static final int txt_distance = 0x7f0600a9;
        public static final int txt_eror = 0x7f060024;
        public static final int txt_error = 0x7f060082;
        public static final int txt_error_tips = 0x7f0600b7;
        public static final int txt_event_empty = 0x7f060085;
        public static final int txt_geocoder = 0x7f0600e4;
        public static final int txt_indicator = 0x7f06002c;
        public static final int txt_inflate_event_date = 0x7f060094;
        public static final int txt_inflate_event_prop = 0x7f060093;
        public static final int txt_inflate_event_title = 0x7f060092;
        public static final int txt_inflate_video_desc = 0x7f0600ae;
        public static final int txt_inflate_video_title = 0x7f0600ad;
        public static final int txt_item_name = 0x7f060099;
        public static final int txt_kantor_alamat = 0x7f060077;
        public static final int txt_kantor_fax = 0x7f06007c;
        public static final int txt_kantor_telp = 0x7f060079;
        public static final int txt_kantor_website = 0x7f06007e;
        public static final int txt_list_kat = 0x7f060090;
        public static final int txt_menu_propinsi = 0x7f0600a1;
        public static final int txt_menu_title = 0x7f060050;
        public static final int txt_obwis_gallery_error = 0x7f06005a;
        public static final int txt_obyek_checkin = 0x7f06006a;
        public static final int txt_obyek_wisata = 0x7f060040;
        public static final int txt_profile = 0x7f0600cb;
        public static final int txt_propinsi = 0x7f0600a4;
        public static final int txt_propinsi_wisata = 0x7f060041;
        public static final int txt_time = 0x7f0600bb;
        public static final int txt_tweet = 0x7f0600ba;
        public static final int txt_type_opt = 0x7f0600ab;
        public static final int txt_venue = 0x7f0600a7;
        public static final int underline = 0x7f060006;
        public static final int vertical = 0x7f060003;
        public static final int wisata_propinsi_pager = 0x7f0600f1;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation = 0x7f090000;
        public static final int default_title_indicator_footer_indicator_style = 0x7f090001;
    }
    public static final class layout {
        public static final int about_app = 0x7f030000;
        public static final int action_item = 0x7f030001;
        public static final int akomodasi = 0x7f030002;
        public static final int artikel = 0x7f030003;
        public static final int balloon_overlay = 0x7f030004;
        public static final int budaya = 0x7f030005;
        public static final int cari_obwis = 0x7f030006;
        public static final int ceritakan_indonesia = 0x7f030007;
        public static final int ceritakan_negerimu = 0x7f030008;
        public static final int checkin = 0x7f030009;
        public static final int dashboard = 0x7f03000a;
        public static final int dashboard_inflate = 0x7f03000b;
        public static final int detil_event = 0x7f03000c;
        public static final int detil_obyek_gallery = 0x7f03000d;
        public static final int detil_obyek_info = 0x7f03000e;
        public static final int detil_obyek_map = 0x7f03000f;
        public static final int detil_obyek_navigasi = 0x7f030010;
        public static final int detil_obyek_wisata = 0x7f030011;
        public static final int detil_propinsi = 0x7f030012;
        public static final int detil_propinsi_artikel = 0x7f030013;
        public static final int detil_propinsi_bahasa = 0x7f030014;
        public static final int detil_propinsi_info = 0x7f030015;
        public static final int detil_propinsi_kantor_wisata = 0x7f030016;
        public static final int detil_propinsi_obyek = 0x7f030017;
        public static final int dialog_detil_teks = 0x7f030018;
        public static final int dialog_menu = 0x7f030019;
        public static final int event = 0x7f03001a;
        public static final int gnfi_twitt = 0x7f03001b;
        public static final int image_editing = 0x7f03001c;
        public static final int inflate_budaya = 0x7f03001d;
        public static final int inflate_detil_photo = 0x7f03001e;
        public static final int inflate_dialog_menu = 0x7f03001f;
        public static final int inflate_event = 0x7f030020;
        public static final int inflate_fact_propinsi = 0x7f030021;
        public static final int inflate_gallery_item = 0x7f030022;
        public static final int inflate_image = 0x7f030023;
        public static final int inflate_kategori = 0x7f030024;
        public static final int inflate_komentar_tips = 0x7f030025;
        public static final int inflate_list_galery_obwis = 0x7f030026;
        public static final int inflate_list_menu_propinsi = 0x7f030027;
        public static final int inflate_navigasi_obyek_wisata = 0x7f030028;
        public static final int inflate_obwis_detil_photo = 0x7f030029;
        public static final int inflate_propinsi = 0x7f03002a;
        public static final int inflate_sekitar_wisata = 0x7f03002b;
        public static final int inflate_side_menu = 0x7f03002c;
        public static final int inflate_video = 0x7f03002d;
        public static final int inflate_wisata_favorit = 0x7f03002e;
        public static final int inflate_wisata_terdekat = 0x7f03002f;
        public static final int interaksi = 0x7f030030;
        public static final int interaksi_tips = 0x7f030031;
        public static final int kategori = 0x7f030032;
        public static final int komentar_tips = 0x7f030033;
        public static final int layout_inflate_tweet = 0x7f030034;
        public static final int layout_search_lanjut = 0x7f030035;
        public static final int list = 0x7f030036;
        public static final int list_fact_propinsi = 0x7f030037;
        public static final int list_menu_propinsi = 0x7f030038;
        public static final int load_more_button = 0x7f030039;
        public static final int main = 0x7f03003a;
        public static final int map = 0x7f03003b;
        public static final int obwis_detil_photo = 0x7f03003c;
        public static final int pengaturan = 0x7f03003d;
        public static final int propinsi = 0x7f03003e;
        public static final int quickaction = 0x7f03003f;
        public static final int restaurant_terdekat = 0x7f030040;
        public static final int row = 0x7f030041;
        public static final int side_base_menu = 0x7f030042;
        public static final int tab_budaya = 0x7f030043;
        public static final int tab_ceritakan_negerimu = 0x7f030044;
        public static final int tab_tersimpan = 0x7f030045;
        public static final int tab_wisata = 0x7f030046;
        public static final int terdekat_all = 0x7f030047;
        public static final int terdekat_hotel = 0x7f030048;
        public static final int terdekat_obyek_category = 0x7f030049;
        public static final int terdekat_obyek_wisata = 0x7f03004a;
        public static final int video = 0x7f03004b;
        public static final int vpi__tab = 0x7f03004c;
        public static final int wisata_per_kategori = 0x7f03004d;
        public static final int wisata_per_propinsi = 0x7f03004e;
        public static final int wisata_propinsi = 0x7f03004f;
        public static final int wisata_terdekat = 0x7f030050;
        public static final int wisata_tersimpan = 0x7f030051;
    }
    public static final class menu {
        public static final int main_menu = 0x7f0d0000;
        public static final int menu_interaksi = 0x7f0d0001;
        public static final int menu_kategori_wisata = 0x7f0d0002;
        public static final int menu_map = 0x7f0d0003;
        public static final int menu_refresh = 0x7f0d0004;
    }
    public static final class string {
        public static final int app_name = 0x7f0c0001;
        public static final int connection_lost = 0x7f0c0005;
        public static final int crash_toast_text = 0x7f0c000c;
        public static final int eror_favorit = 0x7f0c0008;
        public static final int eror_load = 0x7f0c0002;
        public static final int eror_propinsi = 0x7f0c0009;
        public static final int eror_terdekat = 0x7f0c0007;
        public static final int gallery_wis_eror = 0x7f0c000b;
        public static final int hello = 0x7f0c0000;
        public static final int no_internet = 0x7f0c0003;
        public static final int no_item_saved = 0x7f0c0006;
        public static final int no_website = 0x7f0c0004;
        public static final int search_hint = 0x7f0c000a;
    }
    public static final class style {
        public static final int Animations = 0x7f0b0007;
        public static final int Animations_PopDownMenu = 0x7f0b0008;
        public static final int Animations_PopDownMenu_Center = 0x7f0b000b;
        public static final int Animations_PopDownMenu_Left = 0x7f0b0009;
        public static final int Animations_PopDownMenu_Right = 0x7f0b000a;
        public static final int Animations_PopUpMenu = 0x7f0b000c;
        public static final int Animations_PopUpMenu_Center = 0x7f0b000f;
        public static final int Animations_PopUpMenu_Left = 0x7f0b000d;
        public static final int Animations_PopUpMenu_Right = 0x7f0b000e;
        public static final int TextAppearance_TabPageIndicator = 0x7f0b0006;
        public static final int Theme_PageIndicatorDefaults = 0x7f0b0000;
        public static final int Widget = 0x7f0b0001;
        public static final int Widget_CirclePageIndicator = 0x7f0b0002;
        public static final int Widget_TabPageIndicator = 0x7f0b0004;
        public static final int Widget_TabPageIndicator_Text = 0x7f0b0005;
        public static final int Widget_TitlePageIndicator = 0x7f0b0003;
    }
    public static final class styleable {
        /** Attributes that can be used with a CirclePageIndicator.
           @see #CirclePageIndicator_centered
           @see #CirclePageIndicator_fillColor
           @see #CirclePageIndicator_orientation
           @see #CirclePageIndicator_radius
           @see #CirclePageIndicator_snap
           @see #CirclePageIndicator_strokeColor
           @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#centered}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_centered = 0;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#fillColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_fillColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_orientation = 2;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#radius}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_radius = 3;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#snap}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_snap = 4;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#strokeColor}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_strokeColor = 5;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#strokeWidth}
          attribute's value can be found in the {@link #CirclePageIndicator} array.
        */
        public static final int CirclePageIndicator_strokeWidth = 6;
        /** Attributes that can be used with a TitlePageIndicator.
           @see #TitlePageIndicator_clipPadding
           @see #TitlePageIndicator_footerColor
           @see #TitlePageIndicator_footerIndicatorHeight
           @see #TitlePageIndicator_footerIndicatorStyle
           @see #TitlePageIndicator_footerIndicatorUnderlinePadding
           @see #TitlePageIndicator_footerLineHeight
           @see #TitlePageIndicator_footerPadding
           @see #TitlePageIndicator_selectedBold
           @see #TitlePageIndicator_selectedColor
           @see #TitlePageIndicator_textColor
           @see #TitlePageIndicator_textSize
           @see #TitlePageIndicator_titlePadding
           @see #TitlePageIndicator_topPadding
         */
        public static final int[] TitlePageIndicator = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#clipPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_clipPadding = 0;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#footerColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#footerIndicatorHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#footerIndicatorStyle}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#footerIndicatorUnderlinePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#footerLineHeight}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerLineHeight = 2;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#footerPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_footerPadding = 6;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#selectedBold}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_selectedBold = 8;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#selectedColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_selectedColor = 7;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#textColor}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_textColor = 9;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#textSize}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_textSize = 10;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#titlePadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_titlePadding = 11;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#topPadding}
          attribute's value can be found in the {@link #TitlePageIndicator} array.
        */
        public static final int TitlePageIndicator_topPadding = 12;
        /** Attributes that can be used with a ViewPagerIndicator.
           @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
           @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
           @see #ViewPagerIndicator_vpiTabTextStyle
           @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#vpiCirclePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#vpiTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#vpiTabTextStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiTabTextStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.telbenia.v2.R.attr#vpiTitlePageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
        */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;
    }
    public static final class xml {
        public static final int searchable = 0x7f050000;
    }
}
