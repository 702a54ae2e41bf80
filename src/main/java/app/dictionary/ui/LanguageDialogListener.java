/*
 * Handles a choice in the language dialog. When the picked index differs from the stored one, it
 * writes the index into the settings table, closes the dialog, shows a confirmation toast and
 * switches the activity's locale. Picking the current language does nothing at all, and the dialog
 * stays open.
 */
package app.dictionary.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.talvavel.russian_dictionary.MainActivity;

public class LanguageDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public LanguageDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        if (activity.settings.getLanguage() != which) {
            SQLiteDatabase db
                    = activity.settings.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("language_index",
                       which);
            // Only the settings row with id 1 is updated. If that row does not exist, nothing is
            // written.
            db.update("settings_db_table", values,
                      "id=?",
                      new String[]{String.valueOf(1)});
            db.close();
            dialog.dismiss();
            // Index 0 means English and 1 means Russian. Any other index is still saved, but it
            // shows no toast and leaves the locale unchanged.
            switch (which) {
                case 0:
                    Toast.makeText(activity.getApplicationContext(),
                                   "You have chosen english language!",
                                   Toast.LENGTH_LONG).show();
                    activity.setLocale("en");
                    break;
                case 1:
                    Toast.makeText(activity.getApplicationContext(),
                                   "Вы выбрали русский язык!",
                                   Toast.LENGTH_LONG).show();
                    activity.setLocale("ru");
                    break;
            }

        }
    }
}
