package app.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

/**
 * First page of the help dialog: the version of the app now installed. Uses the help page layout,
 * without image and button.
 */
public class ChangelogFragment extends BaseFragment {

    public ChangelogFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_help_page, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView image = view.findViewById(R.id.helpImage);
        TextView title = view.findViewById(R.id.helpTitle);
        TextView content = view.findViewById(R.id.helpContent);
        Button button = view.findViewById(R.id.helpActionButton);

        image.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        title.setText(resourceProvider.getString(R.string.info_title));
        // getAppVersion is null when the package info can't be read; the line stays empty then.
        String version = EasyhuntApp.getAppVersion();
        content.setText(version == null ? "" : version);
    }
}
