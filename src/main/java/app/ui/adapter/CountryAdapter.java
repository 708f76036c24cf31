/*
 * Shows a list of Language entries as country rows with a name and a plus-prefixed code, and puts
 * a check icon on the row at selectedPosition. Row taps go to the click listener inherited from
 * ClickableAdapter, with the position captured at bind time. Nothing here changes
 * selectedPosition, so the owner sets it and rebinds rows for the check to move.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.trampoline.databinding.LayoutSelectCountryItemBinding;
import com.smart.trampoline.multilanguage.Language;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends ClickableAdapter<CountryAdapter.CountryViewHolder> {

    public List<Language> countries = new ArrayList<>();
    /**
     * Index into countries of the checked row; a value outside the list checks no row.
     */
    public int selectedPosition;

    public CountryAdapter(int selectIndex, List<Language> countries) {
        this.selectedPosition = selectIndex;
        // The given list replaces the empty default, so it can be null, and getItemCount then
        // reports 0.
        this.countries = countries;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        holder.nameView.setText(countries.get(position).getName());
        // For example, a country code of 44 is shown as +44.
        holder.codeView.setText("+" + countries.get(position).getCountryCode());
        if (selectedPosition == position) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, unlike GONE, so unchecked rows keep the same
            // layout as the checked one.
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        // The position is fixed when the row is bound and stays valid only until the list changes
        // without a rebind.
        holder.itemLayout.setOnClickListener(v -> {
            if (getClickListener() != null) {
                getClickListener().onItemClick(position);
            }
        });
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LayoutSelectCountryItemBinding binding = LayoutSelectCountryItemBinding.inflate(layoutInflater, parent, false);
        return new CountryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }



    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;
        public LinearLayout itemLayout;
        public ImageView checkView;


        public CountryViewHolder(LayoutSelectCountryItemBinding binding) {
            super(binding.getRoot());
            nameView = binding.tvCountry;
            codeView = binding.tvCountryCode;
            itemLayout = binding.layoutItem;
            checkView = binding.ivSelected;

        }
    }
}
