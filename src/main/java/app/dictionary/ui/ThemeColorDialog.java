/*
 * Shows a title-less dialog with a transparent background that holds a three-column grid of theme
 * colours. When the choose button is pressed, the dialog closes, the colour ColorAdapter records
 * as selected is written to the settings table, and the activity is recreated so the theme takes
 * effect. The context must be a MainActivity, because the choose handler casts it in order to
 * recreate it.
 */
package app.dictionary.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ui.DictionaryHelper;

import com.talvavel.russian_dictionary.MainActivity;
import com.talvavel.russian_dictionary.R;

public class ThemeColorDialog {

    public Context context;
    public DictionaryHelper settings;

    public ColorAdapter adapter;

    public ThemeColorDialog(Context context) {

        this.context = context;
        //инициализация объекта для работы с БД
        settings = DictionaryHelper.getInstance(this.context);

        //подключаем файл разметки диалога
        final Dialog dialog = new Dialog(this.context);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_theme_color_layout);
        Window window = dialog.getWindow();
        // Wrapping the content on both axes keeps the dialog as small as its layout, and the
        // transparent background lets the layout's own shape show.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_gridView);

        // A fixed size spares the grid a relayout when adapter contents change, and a cache of 20
        // views is larger than the nine colours offered.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //будем использовать GridLayoutManager для организации нашего списка,
        // этот менеджер фиксирует количество плиток по ширине на экране
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // Nine colour resource ids are passed; with three columns, if each becomes one cell, they
        // fill three rows of three.
        adapter = new ColorAdapter(context, new int[]{
                R.color.colorPrimary,
                R.color.theme_red,
                R.color.theme_pink,
                R.color.theme_violet,
                R.color.theme_green,
                R.color.theme_light_green,
                R.color.theme_orange,
                R.color.theme_brown,
                R.color.theme_grey
        });

        recyclerView.setAdapter(adapter);

        TextView dialogTextChoose = dialog.findViewById(R.id.dialog_theme_color_choose);

        dialogTextChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed before the activity is recreated at the end, so its
                // window does not outlive the activity.
                dialog.dismiss();

                //записываем в базу данных индекс цвета
                int themeIndex = ColorAdapter.selectedColor;
                // ColorAdapter.selectedColor is static, so it holds the last selection made in any
                // instance.
                SQLiteDatabase database = settings.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("theme_color_index", themeIndex);
                // Only the row whose id is 1 is changed; if that row does not exist, SQLite
                // updates nothing and the stored theme stays the same.
                database.update("settings_db_table", values, "id=?", new String[]{String.valueOf(1)});
                // The database is closed before recreate, so the restarted activity reads the
                // value that has just been committed.
                database.close();

                ((MainActivity) context).recreate();

            }
        });
        dialog.show();
    }


}
