/*
 * A RecyclerView adapter for a list of programmes. Each row shows start and end times, a title and
 * a picture loaded through Glide, and in the logo layout also a channel logo and a progress bar.
 * setProgrammes() mutates the constructor's list in place, and updateProgrammes() first stores a
 * copy in AppState and then reloads the rows from there. The logo choice depends on
 * AppState.logoStyle, AppState.tvMode and the focused row. In TV mode with logos, focus changes
 * restyle the row and key presses are forwarded with the last focused position; in every other
 * case, short touches act as clicks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import free.tnt.live.app.R;
import free.tnt.live.app.proguard.Programme;

import java.util.ArrayList;
import java.util.List;

/**
 * Row layout and listener wiring depend on showLogo and AppState.tvMode.
 */
public class ProgrammeAdapter extends RecyclerView.Adapter<ProgrammeAdapter.ProgrammeViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so setProgrammes() also changes the list that
     * was passed in.
     */
    private final List<Programme> programmes;
    private final Context context;
    private final LayoutInflater inflater;
    private final Resources resources;
    private final RequestManager glide;
    private final ClickListener clickListener;
    private final KeyListener keyListener;
    private final boolean showLogo;
    private final int accentColor;
    /**
     * -99 means no row has been focused and can never equal an adapter position. Only
     * onFocusChange changes it, and that listener is registered only in TV mode with logos.
     */
    private int selectedPosition = -99;

    public ProgrammeAdapter(
            RequestManager glide,
            Context context,
            ArrayList<Programme> programmes,
            ClickListener clickListener,
            Boolean showLogo,
            KeyListener keyListener
    ) {
        this.glide = glide;
        this.context = context;
        this.programmes = programmes;
        this.clickListener = clickListener;
        this.showLogo = showLogo;
        this.keyListener = keyListener;
        this.resources = context.getResources();

        // The activity's own inflater is used when the context is an activity; any other context
        // gets one from LayoutInflater.from.
        if (context instanceof Activity) {
            this.inflater = ((Activity) context).getLayoutInflater();
        } else {
            this.inflater = LayoutInflater.from(context);
        }

        // Initialisation de la couleur accent dans le constructeur
        TypedValue typedValue = new TypedValue();
        // resolveAttribute follows references. If the theme lacks colorContainer, data keeps
        // TypedValue's initial 0, which as a colour is fully transparent.
        this.context.getTheme().resolveAttribute(R.attr.colorContainer, typedValue, true);
        this.accentColor = typedValue.data;
    }

    @Override
    public int getItemCount() {
        return programmes.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override

    public void onBindViewHolder(@NonNull ProgrammeViewHolder holder, int position) {
        Programme programme = programmes.get(position);
        String title = programme.getTitre();
        String image = programme.getImage();
        String channelId = programme.getId();
        // Drawable names are built from the channel ID: ID 5 gives icon_5 and icon_5_bis. A
        // returned id of 0 is treated as "no such drawable".
        String small = "icon_" + channelId + "_bis";
        String normal = "icon_" + channelId;
        int smallLogoId = AppState.getDrawableId(small);
        int normalLogoId = AppState.getDrawableId(normal);
        // Configuration du logo/progress bar
        if (showLogo) {
            // The small variant is used only when it exists and logoStyle is 1.
            if (smallLogoId != 0 && AppState.logoStyle == 1) {
                // The versionlogo string is part of the Glide cache key, so changing that resource
                // makes cached logos load afresh.
                this.glide
                        .load(smallLogoId)
                        .signature(new ObjectKey(this.context.getString(R.string.versionlogo)))
                        .into(holder.channelLogoView);
            } else {
                this.glide
                        .load(normalLogoId)
                        .signature(new ObjectKey(this.context.getString(R.string.versionlogo)))
                        .into(holder.channelLogoView);
            }

            holder.channelLogoView.setContentDescription(programme.getChannelname());
            // Progress is set on every bind because a recycled row still shows the value from its
            // previous programme.
            holder.progressBar.setProgress(programme.progress());

            // On TV the focused row gets the small logo even when logoStyle is not 1; this
            // request replaces the one above for the same view.
            if (AppState.tvMode && position == selectedPosition && smallLogoId != 0) {
                this.glide
                        .load(smallLogoId)
                        .signature(new ObjectKey(this.context.getString(R.string.versionlogo)))
                        .into(holder.channelLogoView);
            }
        } else {
            // Without logos, only the first row shows its programme's progress. The other rows are
            // reset to 0 so a recycled row does not keep an old value.
            if (position == 0) {
                holder.progressBar.setProgress(programme.progress());
            } else {
                holder.progressBar.setProgress(0);
            }
        }

        // The red tint is reapplied on every bind and applies to both layouts.
        holder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
        holder.startTimeView.setText(programme.getDebut());
        holder.titleView.setText(title);
        holder.endTimeView.setText(programme.getFin());

        // image must be non-null here. An empty name skips the network and shows the placeholder
        // with the same rounded-corner transform, which uses the accent colour resolved in the
        // constructor.
        if (image.isEmpty()) {
            this.glide
                    .load(R.drawable.imageholder)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(8, accentColor, 2)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.iconView);
        } else {
            // The image field is placed into a fixed remote path with a small-size suffix. Load
            // failures show the placeholder instead.
            this.glide
                    .load("https://images.example/temp/" + image + "_small.avif")
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(8, accentColor, 2)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.imageholder)
                    .dontAnimate()
                    .into(holder.iconView);
        }
        // The content description uses the title, so accessibility services announce the programme
        // rather than the picture.
        holder.iconView.setContentDescription(title);
    }

    @NonNull
    @Override
    public ProgrammeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The non-logo layout still needs the progress bar, time, title and picture views, because
        // onBindViewHolder uses them in both cases.
        if (this.showLogo) {
            return new ProgrammeViewHolder(inflater.inflate(R.layout.item_programmelogo, parent, false));


        } else {
            return new ProgrammeViewHolder(inflater.inflate(R.layout.item_programme, parent, false));
        }
    }


    public void refreshProgrammes(boolean isHome) {
        // Replaces the rows with whatever list AppState returns for the home or the other section.
        List<Programme> currentProgrammes = AppState.getProgrammes(isHome);
        setProgrammes(currentProgrammes);
    }

    /**
     * Méthode utilitaire pour mettre à jour et rafraîchir
     */
    public void updateProgrammes(boolean isHome, List<Programme> newProgrammes) {
        // A null list is ignored entirely, leaving both AppState and the rows unchanged.
        if (newProgrammes != null) {
            if (isHome) {
                // The list is stored as a copy, so later edits to newProgrammes do not reach
                // AppState.
                AppState.homeProgrammes = new ArrayList<>(newProgrammes);
            } else {
                AppState.otherProgrammes = new ArrayList<>(newProgrammes);
            }
            refreshProgrammes(isHome);
        }
    }

    public void setProgrammes(List<Programme> programmes) {
        if (programmes != null) {
            // The contents are copied into the existing list rather than replacing the reference,
            // so the constructor's list object stays in use.
            this.programmes.clear();
            this.programmes.addAll(programmes);
            // Every row is rebound, and selectedPosition keeps its previous value.
            notifyDataSetChanged();
        }
    }

    /**
     * A holder that looks up its views once and then acts either as focus, click and key listener
     * or as touch listener, depending on the mode.
     */
    class ProgrammeViewHolder extends RecyclerView.ViewHolder implements
            View.OnFocusChangeListener,
            View.OnClickListener,
            View.OnKeyListener,
            View.OnTouchListener {

        private final TextView titleView;
        private final TextView startTimeView;
        private final TextView endTimeView;
        private final ImageView iconView;
        private final ProgressBar progressBar;
        private final ImageView channelLogoView;
        private final ConstraintLayout container;
        private long lastClickTime;

        private ProgrammeViewHolder(View itemView) {
            super(itemView);

            // Liaison des vues
            titleView = itemView.findViewById(R.id.titre_prog);
            startTimeView = itemView.findViewById(R.id.debut_prog);
            endTimeView = itemView.findViewById(R.id.fin_prog);
            iconView = itemView.findViewById(R.id.icon_programme);
            progressBar = itemView.findViewById(R.id.liveprogress);
            channelLogoView = itemView.findViewById(R.id.channel_programme);
            container = itemView.findViewById(R.id.constrainte_programme);
            // Configuration des listeners
            if (AppState.tvMode && showLogo) {
                itemView.setOnFocusChangeListener(this);
                itemView.setOnClickListener(this);
                itemView.setOnKeyListener(this);
            } else {
                itemView.setOnTouchListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The position is checked against the list because a holder being removed or rebound
            // can report NO_POSITION (-1) or an index past the end.
            if (clickListener != null && programmes != null && getAbsoluteAdapterPosition() >= 0 && getAbsoluteAdapterPosition() < programmes.size()) {
                clickListener.onProgrammeClick(programmes.get(getAbsoluteAdapterPosition()), false);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A position of -1 means the holder is not attached to an adapter position, and then
            // nothing is changed.
            int position = getAbsoluteAdapterPosition();
            if (position >= 0) {
                String channelId = programmes.get(position).getId();
                String small = "icon_" + channelId + "_bis";
                String normal = "icon_" + channelId;
                int smallLogoId = AppState.getDrawableId(small);
                int normalLogoId = AppState.getDrawableId(normal);
                if (hasFocus) {
                    // The position is recorded so that the next bind of this row and onKey use it.
                    // It is not cleared when focus leaves.
                    selectedPosition = position;
                    itemView.requestFocus();
                    // A focused row whose small logo is missing keeps the logo it already shows.
                    if (smallLogoId != 0) {
                        glide
                                .load(smallLogoId)
                                .signature(new ObjectKey(context.getString(R.string.versionlogo)))
                                .into(channelLogoView);
                    }
                    // A focused row gets white logo and container backgrounds with primary-colour
                    // text, and the else branch restores black backgrounds and white text.
                    channelLogoView.setBackgroundColor(resources.getColor(R.color.white));
                    titleView.setTextColor(resources.getColor(R.color.colorPrimary));
                    startTimeView.setTextColor(resources.getColor(R.color.colorPrimary));
                    endTimeView.setTextColor(resources.getColor(R.color.colorPrimary));
                    container.setBackgroundColor(resources.getColor(R.color.white));

                } else {
                    // Losing focus reloads the normal logo, whatever logoStyle chose at bind time.
                    glide
                            .load(normalLogoId)
                            .signature(new ObjectKey(context.getString(R.string.versionlogo)))
                            .into(channelLogoView);
                    channelLogoView.setBackgroundColor(Color.BLACK);
                    titleView.setTextColor(resources.getColor(R.color.white));
                    startTimeView.setTextColor(resources.getColor(R.color.white));
                    endTimeView.setTextColor(resources.getColor(R.color.white));
                    container.setBackgroundColor(Color.BLACK);
                }


            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyListener != null && programmes != null) {
                // This sends the last focused position, not this holder's own, together with the
                // key code. It runs for both the down and the up event, so the listener receives
                // each key twice.
                keyListener.onProgrammeKey(selectedPosition, event.getKeyCode());
            }
            // Returning false lets the system handle the key as well, for example to move focus
            // with the D-pad.
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getX();
            float density = resources.getDisplayMetrics().density;
            // Touches right of 70 dp count as the fullscreen icon. With density 2.0 the threshold
            // is (int)(140 + 0.5) = 140 px, so an x of 141 or more qualifies.
            boolean isFullscreenIconTouch = x > (int) ((70 * density) + 0.5f);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press time is kept per holder so that ACTION_UP can measure how long the
                    // touch lasted.
                    lastClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    // Un appui de moins de 200 ms compte comme un clic
                    if (System.currentTimeMillis() - lastClickTime < 200) {
                        if (clickListener != null && programmes != null) {
                            if (getAbsoluteAdapterPosition() >= 0 && getAbsoluteAdapterPosition() < programmes.size()) {
                                clickListener.onProgrammeClick(programmes.get(getAbsoluteAdapterPosition()), isFullscreenIconTouch);
                                // performClick runs after the listener so that accessibility
                                // services register a click for the consumed touch.
                                v.performClick();
                            }
                        }
                    }
                    break;
            }
            // Every event is consumed, so the view's own click and long-press detection never sees
            // the gesture. ACTION_MOVE and ACTION_CANCEL change nothing.
            return true;
        }
    }
}
