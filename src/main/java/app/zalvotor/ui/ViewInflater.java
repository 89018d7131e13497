/*
 * Inflates a layout with the LayoutInflater of parent's context, while root and attachToroot go
 * straight to LayoutInflater.inflate.
 */
package app.zalvotor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ViewInflater
{
	public static View inflate(@NonNull ViewGroup parent, int resource, ViewGroup root, boolean attachToroot)
	{
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final View result = inflater.inflate(resource, root, attachToroot);

		return result;
	}
}
