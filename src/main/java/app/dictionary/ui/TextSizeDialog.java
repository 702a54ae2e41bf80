package app.dictionary.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.dictionary.ui.DictionaryHelper;

import com.talvavel.russian_dictionary.R;

/**
 * Builds and shows the dialog from the constructor. The fields hold the state the button listeners
 * share.
 */
public class TextSizeDialog {

    public Context context;
    public DictionaryHelper settings;
    public int textSize;

    /**
     * menu must contain menu_item_text_size, whose title is rewritten on every step.
     */
    public TextSizeDialog(Context context, Menu menu) {

        this.context = context;
        //инициализация объекта для работы с БД
        settings = DictionaryHelper.getInstance(this.context);

        //подключаем файл разметки диалога
        final Dialog dialog = new Dialog(this.context);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text_size_layout);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView dialogTextClose = dialog.findViewById(R.id.dialog_text_size_close);
        TextView dialogTextMinus = dialog.findViewById(R.id.dialog_text_size_minus);
        TextView dialogNumber = dialog.findViewById(R.id.dialog_text_size_number);
        TextView dialogTextPlus = dialog.findViewById(R.id.dialog_text_size_plus);

        //получаем размер текста из настроек
        textSize = settings.getTextSize();
        //отображаем текущий размер текста
        dialogNumber.setText(String.valueOf(textSize));

        dialogTextMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The lower bound is 10. A stored value already below 10 cannot go down, only up.
                if (textSize > 10) {

                    textSize--;

                    // The size is saved on every press, so closing the dialog never discards or
                    // reverts a change.
                    settings.setTextSize(textSize);

                    //отображаем текущий размер текста
                    dialogNumber.setText(String.valueOf(textSize));

                    //передаем новый размер текста адаптеру текущей категории
                    MainFragment.mainAdapter.textSize = textSize;

                    //перекраиваем элементы списка текущей категории для
                    // немедленной отрисовки с новыми настройками
                    MainFragment.mainAdapter.notifyDataSetChanged();

                    //перекраиваем элементы списка слов
                    // для немедленной отрисовки с новыми настройками
                    DictionaryFragment.adapter.textSize = textSize;
                    // MainFragment.mainAdapter and DictionaryFragment.adapter are used without a
                    // null check and must exist while this dialog is open.
                    DictionaryFragment.adapter.notifyDataSetChanged();

                    //перекраиваем элементы списка слов
                    // для немедленной отрисовки с новыми настройками
                    if (LikedFragment.likedAdapter != null) {
                        // Only the liked list's adapter may be null. It is then skipped, and it
                        // picks up the stored size when its adapter is created.
                        LikedFragment.likedAdapter.textSize = textSize;
                        LikedFragment.likedAdapter.notifyDataSetChanged();
                    }


                    // The title reads "<text_size>: 14" for a size of 14.
                    menu.findItem(R.id.menu_item_text_size).setTitle(context.getResources().getString(R.string.text_size) + ": " + textSize);

                }

            }
        });

        dialogTextPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The upper bound is 25. Together with the lower check, the buttons keep the size
                // within 10..25.
                if (textSize < 25) {

                    textSize++;

                    settings.setTextSize(textSize);

                    //отображаем текущий размер текста
                    dialogNumber.setText(String.valueOf(textSize));

                    //передаем новый размер текста адаптеру текущей категории
                    MainFragment.mainAdapter.textSize = textSize;

                    //перекраиваем элементы списка текущей категории для
                    // немедленной отрисовки с новыми настройками
                    MainFragment.mainAdapter.notifyDataSetChanged();

                    //перекраиваем элементы списка слов
                    // для немедленной отрисовки с новыми настройками
                    DictionaryFragment.adapter.textSize = textSize;
                    DictionaryFragment.adapter.notifyDataSetChanged();

                    //перекраиваем элементы списка слов
                    // для немедленной отрисовки с новыми настройками
                    if (LikedFragment.likedAdapter != null) {
                        LikedFragment.likedAdapter.textSize = textSize;
                        LikedFragment.likedAdapter.notifyDataSetChanged();
                    }

                    menu.findItem(R.id.menu_item_text_size).setTitle(context.getResources().getString(R.string.text_size) + ": " + textSize);

                }


            }
        });

        dialogTextClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissing only closes the window; every change was already applied.
                dialog.dismiss();

            }
        });
        dialog.show();
    }

}
