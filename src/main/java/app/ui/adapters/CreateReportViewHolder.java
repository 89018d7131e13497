/*
 * Header row of the hunting reports list, holding the year text and a create report button. The
 * button's title is translated through the resource provider. A click posts a CreateReportAction
 * with a null argument on the event bus.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import reportevents.CreateReportAction;
import resources.ResourceProvider;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

public final class CreateReportViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    private ResourceProvider translator = ResourceProvider.getInstance();

    public TextView yearText;
    public Button createReportButton;

    public CreateReportViewHolder(View view) {
        super(view);

        yearText = (TextView) view.findViewById(R.id.hunting_year_text_view);

        createReportButton = (Button) view.findViewById(R.id.create_new_report_button);
        // The title is taken from app resources and then passed through translate, so the button
        // shows the provider's result, not the raw resource.
        final String createReportButtonTitle = EasyhuntApp.appContext.getString(
                R.string.create_new_report);
        final String translatedButtonTitle = translator.translate(createReportButtonTitle);
        createReportButton.setText(translatedButtonTitle);
        createReportButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check keeps clicks from any other view from posting the action.
        if (v.getId() == createReportButton.getId()) {
            EasyhuntApp.eventBus.post(new CreateReportAction(null));
        }
    }
}
