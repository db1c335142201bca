/*
 * Gson fills data from the settings reply. When the reply has no data key, the initializer's Data,
 * itself parsed by Gson from a literal, remains in place.
 */
package com.sellerix.rojovpn.Models;

import com.google.gson.Gson;

/**
 * Settings API reply. Before any reply is saved the default holds Data with its defaults and
 * empty dialog labels and links, which the main screen compares with equals.
 */
public class AppSettingsModel {
    private Data data = new Gson().fromJson("{\"force_yes_button\":\"\",\"force_no_button\":\"\","
            + "\"force_apk_link\":\"\",\"dialog_no_button\":\"\",\"dialog_link\":\"\"}", Data.class);

    public Data getData() {
        return this.data;
    }
}
