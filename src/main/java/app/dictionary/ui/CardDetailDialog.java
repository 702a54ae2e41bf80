/*
 * Shows one word in a modal dialog that is built and displayed entirely inside the constructor. It
 * fills the image, English, transcription and translation, and wires the close icon to dismiss the
 * dialog, so the caller needs no further call.
 */
package app.dictionary.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavel.russian_dictionary.R;

public class CardDetailDialog {
    public Context context;
    public CardDetailDialog(Context context, WordEntry word){
        this.context = context;
        final Dialog d = new Dialog(this.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_show_card);
        // Wrap-content size and a transparent window background let the layout's own background
        // show instead of the default dialog frame.
        d.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView dialogImage = d.findViewById(R.id.dialog_image);
        // Uses the same drawable URI scheme as the card rows, so the dialog shows the same picture
        // as the card.
        String image = "android.resource://com.talvavel.russian_dictionary/drawable/"+word.image;
        dialogImage.setImageURI(Uri.parse(image));

        TextView dialogEnglish = d.findViewById(R.id.dialog_text_english);
        dialogEnglish.setText(word.english);

        TextView dialogTransciption = d.findViewById(R.id.dialog_text_transcription);
        dialogTransciption.setText(word.transcription);

        TextView dialogTranslation = d.findViewById(R.id.dialog_text_translation);
        dialogTranslation.setText(word.translation);

        ImageView dialogCloseImage = d.findViewById(R.id.dialog_close_image);
        dialogCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        d.show();
    }

}
