/*
 * Shows a list of subcategory names between a header of gender radio buttons and a footer of
 * cancel and apply buttons. Tapping an item toggles it in selected_list and shows or hides its
 * tick. The header reads and writes the "gender" key in the default SharedPreferences, using "M",
 * "F" or "NA". Apply passes selected_list to the InfoAdapterInterface callback, while cancel
 * resets gender to "NA", clears the selections, redraws and passes an empty list. Both buttons
 * then close the drawer through BaseAcitvity, so the context must be that activity.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.hfrecyclerview.HFRecyclerView;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.BaseAcitvity;
import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;

import java.util.ArrayList;

public class SubcategoryAdapter extends HFRecyclerView<String> {


    Context context;
    /**
     * Chosen subcategory names, kept across binds so ticks can be redrawn; contains and remove
     * match by string equality.
     */
    ArrayList<String> selected_list = new ArrayList<>();
    private InfoAdapterInterface adapterInterface;
    /**
     * Receives the chosen subcategories on apply, or an empty list on cancel.
     */
    public interface InfoAdapterInterface {
        void OnItemClicked(ArrayList<String> subcategory);
    }
    SQLiteDatabase db;


    public SubcategoryAdapter(ArrayList<String> list, Context context, InfoAdapterInterface adapterInterface) {
        // Constructs the base with header and footer enabled, so getHeaderView and getFooterView
        // supply the first and last rows around the items.
        super(list, true, true);
        this.context = context;
        this.adapterInterface = adapterInterface;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent) {
        return new ItemViewHolder(inflater.inflate(R.layout.sub_cat_row,parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.sub_cat_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder getFooterView(LayoutInflater inflater, ViewGroup parent) {
        return new FooterViewHolder(inflater.inflate(R.layout.sub_cat_footer,parent,false));
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The holder is never recycled, so its click listener and tick stay with this row's
            // string.
            holder.setIsRecyclable(false);
            final String data = getItem(position);
            itemViewHolder.text.setText(data);
            // The tick is set from selected_list on every bind, so the redraw after cancel hides
            // all ticks.
            itemViewHolder.tick.setVisibility(selected_list.contains(data) ? View.VISIBLE : View.INVISIBLE);

            itemViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The first tap adds the name and shows the tick, and a second tap removes it;
                    // because names are added only when absent, each appears at most once.
                    if (!selected_list.contains(data)) {
                    itemViewHolder.tick.setVisibility(View.VISIBLE);
                        selected_list.add(data);
                    }
                    else {
                        itemViewHolder.tick.setVisibility(View.INVISIBLE);
                        selected_list.remove(data);
                    }
                    Log.e("list",selected_list.toString());
                }
            });
        }

        else if (holder instanceof HeaderViewHolder) {
           final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            holder.setIsRecyclable(false);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Defaults to "" when nothing is saved, which matches no branch and leaves the radio
            // buttons as the layout defines them.
            String  gender = sharedPreferences.getString("gender","");

            if (gender.equalsIgnoreCase("M")){
                headerViewHolder.maleradio.setChecked(true);
            }
            else if (gender.equalsIgnoreCase("F")){
                headerViewHolder.femaleradio.setChecked(true);
            }
            else if (gender.equalsIgnoreCase("NA")){
                headerViewHolder.femaleradio.setChecked(false);
                headerViewHolder.maleradio.setChecked(false);
            }


            // The choice is saved as soon as a radio button is clicked, independent of the apply
            // button; apply() writes to disk asynchronously.
            headerViewHolder.maleradio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("gender", "M");
                    editor.apply();
                }
            });

            headerViewHolder.femaleradio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("gender", "F");
                    editor.apply();
                }
            });

        }else if (holder instanceof FooterViewHolder) {
            holder.setIsRecyclable(false);
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new empty list is built so the callback receives no subcategories.
                    ArrayList<String> cancel_array = new ArrayList<>();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("gender", "NA");
                    editor.apply();
                    selected_list.clear();
                    // The redraw rebinds the header, which now reads "NA" and unchecks both
                    // buttons, and the items, which lose their ticks.
                    notifyDataSetChanged();
                    adapterInterface.OnItemClicked(cancel_array);
                    Log.e("cancel but",""+cancel_array.size());
                    ((BaseAcitvity) context).CloseDrawer();
                }
            });
            footerViewHolder.applybutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter's own selected_list object, so later toggles change the
                    // same list the receiver got.
                    adapterInterface.OnItemClicked(selected_list);
                    ((BaseAcitvity) context).CloseDrawer();
                }
            });
        }


    }




    class HeaderViewHolder extends RecyclerView. ViewHolder {
        RadioButton maleradio,femaleradio;
        RadioGroup radioGroup;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            // checkBox3 is the male button, checkBox4 the female button, and RGroup is their
            // group.
            maleradio = itemView.findViewById(R.id.checkBox3);
            femaleradio = itemView.findViewById(R.id.checkBox4);
            radioGroup = itemView.findViewById(R.id.RGroup);


        }
    }
    class ItemViewHolder extends RecyclerView. ViewHolder {
        TextView text;
        RelativeLayout relativeLayout;
        ImageView tick;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // textView2 shows the name, sub_row is the tappable row, and imageView4 is the tick.
            text = itemView.findViewById(R.id.textView2);
            relativeLayout = itemView.findViewById(R.id.sub_row);
            tick = itemView.findViewById(R.id.imageView4);

        }
    }

    class FooterViewHolder extends RecyclerView. ViewHolder {
        Button cancel, applybutton;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // button7 is cancel and button8 is apply.
            cancel = itemView.findViewById(R.id.button7);
            applybutton = itemView.findViewById(R.id.button8);
        }
    }

}
