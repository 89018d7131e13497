/*
 * RecyclerView adapter that fills rows from the dogs list by position. Labels are translated on
 * every bind, while the dog's own values are shown as they are. Each holder remembers the dog it
 * last showed, and its click handler reads that field.
 */
package quaterel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalvotor.ui.ViewInflater;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHDog;

import teamevents.OpenDogDetailsEvent;

import di.ServiceLocator;

import java.util.List;
import java.util.Objects;

import resources.ResourceProvider;

/**
 * List of the user's own dogs. Tapping a row posts OpenDogDetailsEvent for that row's dog.
 */
public final class OwnDogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public ResourceProvider translator;
  /**
   * May be null, in which case getItemCount reports 0. onBindViewHolder indexes it directly, so it
   * must not be null while rows exist.
   */
  public List<EHDog> dogs;

  public OwnDogsAdapter(final List<EHDog> dogs2) {
    translator = ResourceProvider.getInstance();
    this.dogs = null;
    // Construction throws NullPointerException if the service locator has no component yet.
    final var componentLocator = ServiceLocator.getComponent();
    Objects.requireNonNull(componentLocator);
    dogs = dogs2;
  }

  @Override public final int getItemCount() {
    final List<EHDog> dogs = this.dogs;
    int size = 0;
    if (dogs != null) {
      size = dogs.size();
    }
    return size;
  }

  /**
   * The id is the position, not a dog id, so it follows list order.
   */
  @Override public final long getItemId(final int n) {
    return (long) n;
  }

  /**
   * The position is returned as the view type, so RecyclerView reuses a holder only for the same
   * position. onCreateViewHolder ignores the type.
   */
  @Override public final int getItemViewType(final int viewType) {
    return viewType;
  }

  @Override public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
    final var ownDogViewHolder = (OwnDogViewHolder) viewHolder;
    final var ownDog = this.dogs.get(n);
    // Each label is the translated string plus a colon, so a translation of Breed becomes
    // "Breed:".
    final var format = String.format("%s:", new Object[] {
      this.translator.translate(
          EasyhuntApp.appContext.getString(R.string.dog_breed))
    });
    final var breedLabel = ownDogViewHolder.breedLabel;
    breedLabel.setText(format);
    final var descriptionLabel = ownDogViewHolder.descriptionLabel;
    descriptionLabel.setText(String.format(
        "%s:", new Object[] { this.translator.translate(
            EasyhuntApp.appContext.getString(R.string.stand_dialog_description))}));
    // Rebinding replaces the dog, so a later tap posts the row's current dog.
    ownDogViewHolder.dog = ownDog;
    final var nameView = ownDogViewHolder.nameView;
    nameView.setText(ownDog.getName());
    // A null or empty breed falls back to action_tracking_mode_none, which is read with getString
    // rather than translate.
    if (ownDog.getBreed() != null && ownDog.getBreed().length() != 0) {
      final var breedView = ownDogViewHolder.breedView;
      breedView.setText(ownDog.getBreed());
    } else {
      final var breedView2 = ownDogViewHolder.breedView;
      breedView2.setText(ResourceProvider.getInstance()
          .getString(R.string.action_tracking_mode_none));
    }

    final var descriptionView = ownDogViewHolder.descriptionView;
    descriptionView.setText(ownDog.getOwnDescriptionString());
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
    final var inflate =
        ViewInflater.inflate(viewGroup, R.layout.item_own_dog, viewGroup, false);
    return new OwnDogViewHolder(inflate);
  }

  public final class OwnDogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public EHDog dog;
    public TextView nameView;
    public TextView breedLabel;
    public TextView breedView;
    public TextView descriptionLabel;
    public TextView descriptionView;

    public OwnDogViewHolder(final View view) {
      super(view);

      nameView = view.findViewById(R.id.own_dog_name_text_view);
      breedLabel = view.findViewById(R.id.breed_label);
      breedView = view.findViewById(R.id.breed_text_view);
      descriptionLabel = view.findViewById(R.id.description_label);
      descriptionView = view.findViewById(R.id.description_text_view);
      view.setOnClickListener(this);
    }

    /**
     * A holder that has not been bound yet has a null dog, so a tap on it posts nothing.
     */
    @Override public final void onClick(final View view) {
      final var dog = this.dog;
      if (dog != null) {
        EasyhuntApp.eventBus.post(new OpenDogDetailsEvent(dog));
      }
    }
  }
}
