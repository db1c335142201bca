/*
 * Holds one flat record of app settings: descriptive text, ad switches and ad unit identifiers,
 * three purchasable packages, update and dialog prompt settings, and timestamps. The class has
 * only getters, each returning its field as is, so nothing here fills the object or changes it
 * later. A field that is never filled reads as null for a String and 0 for an int or double.
 */
package com.sellerix.rojovpn.Models;

public class Data {
    private String app_api_key;
    private int id;
    private String app_name;
    private String app_description;
    private String app_author;
    private String app_developed_by;
    private String app_email;
    private String app_contact;
    private String app_website;
    /**
     * Stored as a double, so 1.10 and 1.1 are the same value, and a dotted version such as 1.2.3
     * cannot be held here at all.
     */
    private double app_version;
    private String app_logo;
    private String onesignal_app_id;
    private String onesignal_rest_key;
    private String base64key;
    private String publisher_id;
    private String app_privacy_policy;
    /**
     * These ad switches are plain ints with no range check; callers decide which values count as
     * enabled, and an unfilled switch reads 0.
     */
    private int app_open_ad;
    private int reward_ad;
    private int banner_ad;
    private int interstital_ad;
    private int native_ad;
    /**
     * The class fixes no unit for this interval; an unfilled interval reads 0.
     */
    private int interstial_ad_interval;
    private String app_open_ad_id;
    private String reward_ad_id;
    /**
     * Banner and interstitial ids each come in five slots, the first without a suffix and the rest
     * numbered 2 to 5; any slot may be null, so callers choosing among them must skip null ones.
     */
    private String banner_ad_id;
    private String banner_ad_id2;
    private String banner_ad_id3;
    private String banner_ad_id4;
    private String banner_ad_id5;
    private String interstital_ad_id;
    private String interstital_ad_id2;
    private String interstital_ad_id3;
    private String interstital_ad_id4;
    private String interstital_ad_id5;
    private String native_ad_id;
    /**
     * Each of the three packages is a fixed slot made of a status int, a product id and a price;
     * the slots are not held in a list, so adding a fourth package means new fields and getters.
     */
    private int package1_status;
    private int package2_status;
    private int package3_status;
    private String package1_product_id;
    /**
     * Prices are binary doubles, so 4.99 is stored as the nearest representable value and should
     * be rounded when formatted for display.
     */
    private double package1_price;
    private String package2_product_id;
    private double package2_price;
    private String package3_product_id;
    private double package3_price;
    /**
     * A plain count with no link to any server list in this class; it reads 0 when unfilled.
     */
    private int paidServerCount;
    private int app_mandatory_login;
    /**
     * force_version_code is an int while app_version is a double, so the two are separate version
     * fields, and nothing here compares them.
     */
    private int force_update;
    private int force_version_code;
    private int show_dialog;
    private int show_yes_button;
    private int show_no_button;
    /**
     * Texts for the forced update prompt; like every String here, force_source and force_apk_link
     * read null when unfilled.
     */
    private String force_title;
    private String force_message;
    private String force_yes_button;
    private String force_no_button;
    private String force_source;
    private String force_apk_link;
    /**
     * Texts and a link for the optional dialog, paired with the show flags above; nothing here
     * checks that a text exists when its flag is set.
     */
    private String dialog_title;
    private String dialog_message;
    private String dialog_yes_button;
    private String dialog_no_button;
    private String dialog_link;
    private String app_direction;
    /**
     * Timestamps stay as raw strings; no date format is parsed or checked.
     */
    private String createdAt;
    private String updatedAt;

    /**
     * Getters hand back the field itself with no copy or default, but Strings are immutable, so
     * callers cannot alter the record through the returned values.
     */
    public int getId() {
        return this.id;
    }

    public String getApp_api_key() {
        return this.app_api_key;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public String getApp_description() {
        return this.app_description;
    }

    public String getApp_author() {
        return this.app_author;
    }

    public String getApp_developed_by() {
        return this.app_developed_by;
    }

    public String getApp_email() {
        return this.app_email;
    }

    public String getApp_contact() {
        return this.app_contact;
    }

    public String getApp_website() {
        return this.app_website;
    }

    public double getApp_version() {
        return this.app_version;
    }

    public String getApp_logo() {
        return this.app_logo;
    }

    public String getOnesignal_app_id() {
        return this.onesignal_app_id;
    }

    public String getOnesignal_rest_key() {
        return this.onesignal_rest_key;
    }

    public String getBase64key() {
        return this.base64key;
    }

    public String getPublisher_id() {
        return this.publisher_id;
    }

    public String getApp_privacy_policy() {
        return this.app_privacy_policy;
    }

    public int getApp_open_ad() {
        return this.app_open_ad;
    }

    public int getReward_ad() {
        return this.reward_ad;
    }

    public int getBanner_ad() {
        return this.banner_ad;
    }

    public int getInterstital_ad() {
        return this.interstital_ad;
    }

    public int getNative_ad() {
        return this.native_ad;
    }

    public int getInterstial_ad_interval() {
        return this.interstial_ad_interval;
    }

    public String getApp_open_ad_id() {
        return this.app_open_ad_id;
    }

    public String getReward_ad_id() {
        return this.reward_ad_id;
    }

    public String getBanner_ad_id() {
        return this.banner_ad_id;
    }

    public String getBanner_ad_id2() {
        return this.banner_ad_id2;
    }

    public String getBanner_ad_id3() {
        return this.banner_ad_id3;
    }

    public String getBanner_ad_id4() {
        return this.banner_ad_id4;
    }

    public String getBanner_ad_id5() {
        return this.banner_ad_id5;
    }

    public String getInterstital_ad_id() {
        return this.interstital_ad_id;
    }

    public String getInterstital_ad_id2() {
        return this.interstital_ad_id2;
    }

    public String getInterstital_ad_id3() {
        return this.interstital_ad_id3;
    }

    public String getInterstital_ad_id4() {
        return this.interstital_ad_id4;
    }

    public String getInterstital_ad_id5() {
        return this.interstital_ad_id5;
    }

    public String getNative_ad_id() {
        return this.native_ad_id;
    }

    public int getPackage1_status() {
        return this.package1_status;
    }

    public int getPackage2_status() {
        return this.package2_status;
    }

    public int getPackage3_status() {
        return this.package3_status;
    }

    public String getPackage1_product_id() {
        return this.package1_product_id;
    }

    public double getPackage1_price() {
        return this.package1_price;
    }

    public String getPackage2_product_id() {
        return this.package2_product_id;
    }

    public double getPackage2_price() {
        return this.package2_price;
    }

    public String getPackage3_product_id() {
        return this.package3_product_id;
    }

    public double getPackage3_price() {
        return this.package3_price;
    }

    public int getPaidServerCount() {
        return this.paidServerCount;
    }

    public int getApp_mandatory_login() {
        return this.app_mandatory_login;
    }

    public int getForce_update() {
        return this.force_update;
    }

    public int getForce_version_code() {
        return this.force_version_code;
    }

    public int getShow_dialog() {
        return this.show_dialog;
    }

    public int getShow_yes_button() {
        return this.show_yes_button;
    }

    public int getShow_no_button() {
        return this.show_no_button;
    }

    public String getForce_title() {
        return this.force_title;
    }

    public String getForce_message() {
        return this.force_message;
    }

    public String getForce_yes_button() {
        return this.force_yes_button;
    }

    public String getForce_no_button() {
        return this.force_no_button;
    }

    public String getForce_source() {
        return this.force_source;
    }

    public String getForce_apk_link() {
        return this.force_apk_link;
    }

    public String getDialog_title() {
        return this.dialog_title;
    }

    public String getDialog_message() {
        return this.dialog_message;
    }

    public String getDialog_yes_button() {
        return this.dialog_yes_button;
    }

    public String getDialog_no_button() {
        return this.dialog_no_button;
    }

    public String getDialog_link() {
        return this.dialog_link;
    }

    /**
     * Returned as stored; the class does not restrict it to any set of values.
     */
    public String getApp_direction() {
        return this.app_direction;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Like createdAt, returned without parsing, so an unfilled record gives null.
     */
    public String getUpdatedAt() {
        return this.updatedAt;
    }
}
