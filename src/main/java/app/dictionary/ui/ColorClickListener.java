/*
 * Handles a tap on a palette button. It whitens that button's icon at once, records its position
 * in ColorAdapter.selectedColor, and rebinds every row so the previously selected button's icon
 * goes back to its own color.
 */
package app.dictionary.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvavel.russian_dictionary.R;

public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter.ColorHolder holder;
    public final ColorAdapter owner;

    public final int position;

    public ColorClickListener(ColorAdapter owner, ColorAdapter.ColorHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        holder.colorButton.setIconTint(ContextCompat.getColorStateList(owner.context,R.color.white));
        ColorAdapter.selectedColor = position;
        owner.notifyDataSetChanged();
    }
}
