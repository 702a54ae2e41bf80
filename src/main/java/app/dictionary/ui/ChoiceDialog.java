/*
 * Offers three ways to study a section from a dialog that the constructor shows: learning cards,
 * flip cards or a test. Each option dismisses the dialog and starts its activity with the same
 * three extras: the section title under cards_title, titleNo under title_no and sectionId under
 * section_id. The target activities therefore read identical keys. The close icon only dismisses
 * the dialog.
 */
package app.dictionary.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvavel.russian_dictionary.CardsActivity;
import com.talvavel.russian_dictionary.CardsFirstTestActivity;
import com.talvavel.russian_dictionary.FlipCardsActivity;
import com.talvavel.russian_dictionary.R;

public class ChoiceDialog {
    public Context context;

    /**
     * titleNo and sectionId are passed through unchanged; section is read only when an option is
     * tapped, so it must be non-null by then.
     */
    public ChoiceDialog(Context context, final SectionItem section, final int titleNo, final int sectionId) {
        this.context = context;
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_choice);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout learnLayout = dialog.findViewById(R.id.choice_dialog_learn);
        LinearLayout flashLayout = dialog.findViewById(R.id.choice_dialog_flash);
        LinearLayout testLayout = dialog.findViewById(R.id.choice_dialog_test_1);

        learnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the activity starts, so the dialog is not still showing when
                // the user comes back.
                dialog.dismiss();

                // The outer instance's context is used because the anonymous listener has none of
                // its own.
                Intent intent = new Intent(ChoiceDialog.this.context, CardsActivity.class);
                intent.putExtra("cards_title", section.title);
                intent.putExtra("title_no", titleNo);
                intent.putExtra("section_id", sectionId);
                ChoiceDialog.this.context.startActivity(intent);
            }
        });

        // Differs from the learn option only in the activity it starts.
        flashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(ChoiceDialog.this.context, FlipCardsActivity.class);
                intent.putExtra("cards_title", section.title);
                intent.putExtra("title_no", titleNo);
                intent.putExtra("section_id", sectionId);
                ChoiceDialog.this.context.startActivity(intent);
            }
        });

        testLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(ChoiceDialog.this.context, CardsFirstTestActivity.class);
                intent.putExtra("cards_title", section.title);
                intent.putExtra("title_no", titleNo);
                intent.putExtra("section_id", sectionId);
                ChoiceDialog.this.context.startActivity(intent);
            }
        });

        ImageView dialogCloseImage = dialog.findViewById(R.id.choice_dialog_close_image);
        dialogCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

}
