/*
 * Applies the saved night or day mode, then starts MainActivity and finishes itself so Back does
 * not return here.
 */
package com.talvavel.russian_dictionary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.dictionary.ui.DictionaryHelper;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DictionaryHelper settings = DictionaryHelper.getInstance(this);
        // The mode is set before super.onCreate so AppCompat already uses it when this activity
        // and later ones are created. Mode 1 is night, and any other value is day.
        if (settings.getThemeMode() == 1){
            // night mode on
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        else
            // night mode off
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
