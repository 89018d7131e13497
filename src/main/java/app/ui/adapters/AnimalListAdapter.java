/*
 * Shows a list of animals as rows, each with a name and a remove button, all inflated from the
 * same layout. The adapter holds the caller's list itself, so a removal from a row changes that
 * list, and the whole list is then redrawn. Row ids are plain positions, so they shift after a
 * removal.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import di.ServiceLocator;
import app.zalvotor.ui.ViewInflater;
import com.application.hunting.R;
import com.application.hunting.dao.EHAnimal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AnimalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor argument. It may be null, which getItemCount reports as zero
     * rows.
     */
    public List<EHAnimal> animals = new ArrayList<>();

    public AnimalListAdapter(List<EHAnimal> gamesIntended) {
        Objects.requireNonNull(ServiceLocator.getComponent());
        this.animals = gamesIntended;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_remove_object_from_list, parent, false);
        AnimalViewHolder holder = new AnimalViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnimalViewHolder) {
            AnimalViewHolder animalLogHolder = (AnimalViewHolder) holder;
            EHAnimal wBean = animals.get(position);
            // Kept on the holder so the remove button knows which animal to take out.
            animalLogHolder.animal = wBean;

            animalLogHolder.nameView.setText(wBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return animals != null ? animals.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final class AnimalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public EHAnimal animal;

        public AnimalViewHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.text_view);

            ImageButton imageButton = (ImageButton) view.findViewById(R.id.remove_list_item);
            imageButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // List.remove drops the first element equal to this row's animal. notifyDataSetChanged
            // then rebinds every row.
            animals.remove(animal);
            notifyDataSetChanged();
        }
    }
}
