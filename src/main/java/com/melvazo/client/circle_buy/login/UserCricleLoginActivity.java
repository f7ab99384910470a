package com.melvazo.client.circle_buy.login;

/**
 * The circle login screen under the name that MyApplication and PersonalFragment open: it is
 * UserCommenLoginActivity.
 */
public class UserCricleLoginActivity extends UserCommenLoginActivity {
}
