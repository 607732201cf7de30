package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutSheetTextColorsBinding;

/**
 * Text colour row of the sheet text format panel: the colour swatches of StyleHelper, laid out in
 * their own layout appended to a panel.
 */
public class ColorPicker {

    private final StyleHelper styleHelper = new StyleHelper();

    public void setOnColorClickListener(View.OnClickListener listener) {
        styleHelper.setOnColorClickListener(listener);
    }

    public void attachTo(ViewGroup parent) {
        LayoutSheetTextColorsBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.layout_sheet_text_colors, parent, true);
        styleHelper.bindColorViews(binding.colorsContainer);
    }

    public void setColor(String color) {
        styleHelper.setSelectedColor(color);
    }
}
