/*
 * Shows a list of color names as plain square swatches whose background is the color
 * ColorUtils.getStandIconColor gives for each name. The closed view and the drop-down rows both
 * come from createSwatch, which reuses a recycled view when one is passed in and otherwise builds
 * an ImageView that is swatchSize pixels on each side.
 */
package app.zalvotor.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.hunting.R;

import app.helpers.ColorUtils;

import java.util.List;

public final class ColorSwatchAdapter extends ArrayAdapter<String>
{
	public int swatchSize;

	public ColorSwatchAdapter(Context context, List<String> colors)
	{
		// The layout resource 0 is never inflated, because both view methods are overridden to
		// build their own swatch.
		super(context, 0, colors);
		swatchSize = context.getResources().getDimensionPixelSize(R.dimen.stand_dialog_color_view_size);

	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
	{
		return createSwatch(position, convertView);
	}

	@Override
	public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
	{
		return createSwatch(position, convertView);
	}

	public final View createSwatch(int position, @Nullable View convertView)
	{
		View swatch = convertView;
		// A recycled view already has its size, so only a new view gets layout params.
		if (swatch == null)
		{
			swatch = new ImageView(getContext());
			swatch.setLayoutParams(new ViewGroup.LayoutParams(swatchSize, swatchSize));
		}

		final String name = getItem(position);
		final int color = ColorUtils.getStandIconColor(getContext(), name);
		swatch.setBackgroundColor(color);

		return swatch;
	}
}
