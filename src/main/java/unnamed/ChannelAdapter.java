package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import free.tnt.live.app.R;
import free.tnt.live.app.proguard.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one view type per adapter: 1 gives d-pad focusable rows when AppState.tvMode is set, 0
 * gives click-only rows.
 */
public class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every adapter instance shares one selection; -99 means nothing is selected.
     */
    private static int selectedPosition = -99;
    private final ChannelClickListener clickListener;
    private final ChannelKeyListener keyListener;
    private final List<Channel> channels;
    private final Resources resources;
    private final com.bumptech.glide.RequestManager requestManager;
    private final Context context;
    private final LayoutInflater inflater;
    private int nextFocusRow;

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param requestManager Glide requestManager
     * @param context        context used for resources and inflation
     */
    public ChannelAdapter(com.bumptech.glide.RequestManager requestManager, Context context, List<Channel> channels,
                          ChannelClickListener clickListener, ChannelKeyListener keyListener, int nextFocusRow) {
        this.requestManager = requestManager;
        this.context = context;
        this.channels = channels;
        this.clickListener = clickListener;
        this.keyListener = keyListener;
        resources = context.getResources();
        this.nextFocusRow = nextFocusRow;

        if (context instanceof Activity) {
            inflater = ((Activity) context).getLayoutInflater();
        } else {
            inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Returns the selection shared by all adapters, including positions recorded by onKey.
     */
    public static int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on AppState.tvMode, never on position, so all rows share one
        // holder class.
        return (AppState.tvMode ? 1 : 0);
    }

    public void reloadChannels() {
        replaceChannels(AppState.getChannels());
    }

    public void setChannelList(List<Channel> channelList) {
        if (channelList != null) {
            AppState.channelList = new ArrayList(channelList);
            replaceChannels(AppState.getChannels());
        }
    }

    public void clearSelection() {
        int oldSelectedPos = selectedPosition;
        selectedPosition = -99;
        // Only a real position is refreshed; the -99 "none" value is never passed to
        // notifyItemChanged.
        if (oldSelectedPos >= 0) {
            notifyItemChanged(oldSelectedPos);
        }
    }

    /**
     * Set the currently selected channel
     *
     * @param position position of the channel to select
     */
    public void setSelectedPosition(int position) {
        int oldSelectedPos = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldSelectedPos);
        notifyItemChanged(getSelectedPosition());
    }

    /**
     * Define the number of rows in the grid layout after which down focus
     * should be pushed on next item
     *
     * @param focusRow rows number
     */
    public void setNextFocusRow(int focusRow) {
        nextFocusRow = focusRow;
    }


    /**
     * Replace the displayed channels
     *
     * @param chanlist new list of channel objects
     */
    public void replaceChannels(List<Channel> chanlist) {
        // A null list leaves the current channels untouched. Otherwise the adapter's list is
        // cleared and refilled in place, and every row is rebound.
        if (chanlist != null) {
            channels.clear();
            channels.addAll(chanlist);
            notifyDataSetChanged();
        }
    }


    /**
     * Ids equal positions, so an id follows the position, not the channel, after replaceChannels.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The channel's logo name; channels with ids 9000 to 9998 take it from the title instead of the
     * id.
     */
    private static String logoName(Channel channel) {
        int id = Integer.parseInt(channel.getCh_id());
        if (id > 8999 && id < 9999) {
            return "icon_" + channel.getTitle().toLowerCase().replace("-", "_");
        }
        return "icon_" + channel.getCh_id();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //get current item
        final Channel channel = channels.get(position);
        String title = channel.getTitle();
        //check view type
        int viewType = holder.getItemViewType();

        if (viewType == 0) {
            final ClickableChannelHolder clickableHolder = (ClickableChannelHolder) holder;
            //set channel title
            clickableHolder.title.setText(title);
            clickableHolder.title.setContentDescription(title);
            int initialLogoID;

            String logo = logoName(channel);

            //find channel logo from their name
            int bisLogoID = AppState.getDrawableId(logo + "_bis");
            int normalLogoID = AppState.getDrawableId(logo);

            // The "_bis" variant is used only when it exists and AppState.logoStyle is 1;
            // otherwise the plain logo is used.
            if (bisLogoID == 0 || AppState.logoStyle != 1) {
                initialLogoID = normalLogoID;
            } else {
                initialLogoID = bisLogoID;
            }

            requestManager.load(initialLogoID)
                    .signature(new ObjectKey(context.getString(R.string.versionlogo)))
                    .into(clickableHolder.image);

        } else {
            //cast holder to FocusableChannelHolder and set data
            final FocusableChannelHolder focusableHolder = (FocusableChannelHolder) holder;
            //set channel title
            focusableHolder.title.setText(title);
            focusableHolder.title.setContentDescription(title);

            int bisLogoID;
            int normalLogoID;

            String logo = logoName(channel);

            //find channel logo from their name
            bisLogoID = AppState.getDrawableId(logo + "_bis");
            normalLogoID = AppState.getDrawableId(logo);

            //get initial channel logo from their name
            requestManager.load(normalLogoID)
                    .signature(new ObjectKey(context.getString(R.string.versionlogo)))
                    .into(focusableHolder.image);

            // Rebinding the selected row gives it focus again, shows the "_bis" logo if one
            // exists, and sets a white background; other rows get a black one.
            if (position == selectedPosition) {
                focusableHolder.itemView.requestFocus();
                if (bisLogoID != 0) {
                    requestManager.load(bisLogoID)
                            .signature(new ObjectKey(context.getString(R.string.versionlogo)))
                            .into(focusableHolder.image);
                }
                focusableHolder.image.setBackgroundColor(resources.getColor(R.color.white));
            } else {
                focusableHolder.image.setBackgroundColor(Color.BLACK);
            }

            //set a custom focus behaviour on last title row for devices using d-pad
            if (nextFocusRow > 0 && position > channels.size() - nextFocusRow) {
                focusableHolder.itemView.setNextFocusDownId(R.id.nav_view);
            } else {
                focusableHolder.itemView.setNextFocusDownId(View.NO_ID);
            }

        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new ClickableChannelHolder(inflater.inflate(R.layout.item_channel, parent, false));
        } else {
            return new FocusableChannelHolder(inflater.inflate(R.layout.item_channel, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class ChannelItemHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView image;

        public ChannelItemHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_channel_title);
            image = itemView.findViewById(R.id.item_channel_img);
        }
    }

    class ClickableChannelHolder extends ChannelItemHolder implements View.OnClickListener {

        public ClickableChannelHolder(@NonNull View itemView) {
            super(itemView);
            //attach click listener here
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //click callback
            if (clickListener != null && channels != null && getAbsoluteAdapterPosition() >= 0 && getAbsoluteAdapterPosition() < channels.size()) {
                clickListener.onChannelClick(channels.get(getAbsoluteAdapterPosition()));
            }
        }
    }


    /**
     * Inherits the click listener from ClickableChannelHolder and adds focus and key handling for
     * d-pad use.
     */
    class FocusableChannelHolder extends ClickableChannelHolder implements View.OnKeyListener, View.OnFocusChangeListener {

        public FocusableChannelHolder(@NonNull View itemView) {
            super(itemView);
            //attach focus & keypad listeners here
            itemView.setOnFocusChangeListener(this);

            //block descendant focus & set key listener for d-pad navigation
            ((ViewGroup) itemView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            itemView.setOnKeyListener(this);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            int position = getAbsoluteAdapterPosition();
            //swap to bis logo when getting the focus
            if (position >= 0) {
                String normalLogo = logoName(channels.get(position));
                String bisLogo = normalLogo + "_bis";

                //find channel logo from their name
                int bisLogoID = AppState.getDrawableId(bisLogo);
                int normalLogoID = AppState.getDrawableId(normalLogo);

                //focus gained
                if (hasFocus) {

                    if (bisLogoID != 0) {
                        requestManager.load(bisLogoID)
                                .signature(new ObjectKey(context.getString(R.string.versionlogo)))
                                .into(image);
                    }
                    //use a white background on focus
                    image.setBackgroundColor(resources.getColor(R.color.white));
                }
                //focus lost
                else {
                    //find initial channel logo from their name
                    requestManager.load(normalLogoID)
                            .signature(new ObjectKey(context.getString(R.string.versionlogo)))
                            .into(image);

                    image.setBackgroundColor(Color.BLACK);
                }
            }
        }

        /**
         * Stores this row as the shared selection on every key event, press or release. Returns
         * false so the event still reaches default d-pad handling.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            //remember the current position as the selected one
            selectedPosition = getAbsoluteAdapterPosition();

            //got key callback
            if (keyListener != null) {
                keyListener.onChannelKey(selectedPosition, event.getKeyCode());
            }
            //the key event is never consumed
            return false;
        }
    }
}
