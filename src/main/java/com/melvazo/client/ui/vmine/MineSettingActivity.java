package com.melvazo.client.ui.vmine;

import com.melvazo.client.ui.vmine.appsetting.AppSettingActivity;

/**
 * The settings screen under the name the personal page opens it by.
 */
public class MineSettingActivity extends AppSettingActivity {
}
