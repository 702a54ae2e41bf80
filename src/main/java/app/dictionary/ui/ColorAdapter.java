/*
 * Shows a palette of buttons, one per color resource in colors. The button whose position equals
 * selectedColor gets a white icon, and the others tint their icon with their own color, so the
 * icon blends into the button. selectedColor starts from the stored theme color.
 */
package app.dictionary.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ui.DictionaryHelper;

import com.talvavel.russian_dictionary.R;
import com.google.android.material.button.MaterialButton;

/**
 * Each entry in colors is a color resource id, resolved through ContextCompat on every bind.
 */
public class ColorAdapter extends RecyclerView.Adapter {

    public int[] colors;
    public Context context;
    public DictionaryHelper settings;
    /**
     * Static, so it is shared by every instance and by ColorClickListener; it is compared with
     * positions, so the stored theme color is an index into colors, not a color value.
     */
    public static int selectedColor;

    public ColorAdapter(Context context,int[] colors) {
        this.colors = colors;
        this.context = context;


        settings = DictionaryHelper.getInstance(this.context);
        selectedColor = settings.getThemeColor();
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorHolder color = (ColorHolder) holder;
        int colorValue = colors[position];

        color.colorButton.setBackgroundTintList(ContextCompat.getColorStateList(context,colorValue));
        // Both branches set the tint because a recycled holder keeps its last one.
        if(selectedColor == position)
        color.colorButton.setIconTint(ContextCompat.getColorStateList(context,R.color.white));
        else
        color.colorButton.setIconTint(ContextCompat.getColorStateList(context,colorValue));

        color.colorButton.setOnClickListener(new ColorClickListener(this,color,position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_color_item, parent, false);
        return new ColorHolder(view);
    }


    public static class ColorHolder extends RecyclerView.ViewHolder {
        public MaterialButton colorButton;

        public ColorHolder(@NonNull View itemView) {
            super(itemView);
            colorButton = itemView.findViewById(R.id.button_color);

        }
    }


}
