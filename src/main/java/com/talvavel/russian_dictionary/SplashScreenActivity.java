package com.talvavel.russian_dictionary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import c.b.c.l;
import c.b.c.n;

import app.dictionary.ui.SettingsStore;

public class SplashScreenActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SettingsStore settings = SettingsStore.getInstance(this);
        // Night mode must be set before super.onCreate. MainActivity never sets it at startup, so
        // the stored mode reaches it only through here.
        if (settings.getThemeMode() == 1){
            // night mode on
            n.z(2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(c.i.c.a.a(this, R.color.white));
            }
        }
        else
            // night mode off
            n.z(1);
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
