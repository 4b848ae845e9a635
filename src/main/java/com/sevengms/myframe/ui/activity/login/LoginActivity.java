package com.sevengms.myframe.ui.activity.login;

import android.app.Activity;

// The phone-account login screen, opened from the login dialog with extra "enable_back"; back closes it.
public class LoginActivity extends Activity {
}
