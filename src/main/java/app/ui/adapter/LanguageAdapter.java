/*
 * Shows a list of Language entries as rows with a name and a flag icon, and checks the row at
 * selectedIndex. It extends RecyclerView.Adapter directly rather than ClickableAdapter, and keeps
 * its own single LanguageSelectListener for taps. When showFlags is false, every flag icon is
 * hidden. Both selectedIndex and showFlags are read only while a row is bound, so the owner
 * rebinds rows after changing either one.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.trampoline.databinding.LayoutSelectLangugeItemBinding;
import com.smart.trampoline.multilanguage.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    public List<Language> languages = new ArrayList<>();
    /**
     * -1 matches no position, so no row is checked until an index is set.
     */
    public int selectedIndex = -1;
    public boolean showFlags = true;

    public LanguageAdapter(Context context, List<Language> languages) {
        this.languages = languages;
    }


    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.nameView.setText(languages.get(position).getName());
        holder.flagView.setImageResource(languages.get(position).getIconRes());
        if (selectedIndex == position) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike the INVISIBLE used in CountryAdapter, removes the check icon's space
            // from the row.
            holder.checkView.setVisibility(View.GONE);
        }
        holder.flagView.setVisibility(showFlags ? View.VISIBLE : View.GONE);
        // The position is fixed when the row is bound; a null listener makes taps do nothing.
        holder.itemLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LayoutSelectLangugeItemBinding binding = LayoutSelectLangugeItemBinding.inflate(layoutInflater, parent, false);
        return new LanguageViewHolder(binding);
    }

    /**
     * Only stores the index; no notify call is made here, so the check moves only once the owner
     * refreshes the rows.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    public LanguageSelectListener listener;

    /**
     * Takes a LanguageSelectListener; it is separate from the same-named setter in
     * ClickableAdapter, which this class does not extend.
     */
    public void setItemClickListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    public interface LanguageSelectListener{
        void onItemClick(int position);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView flagView;
        public ImageView checkView;
        public RelativeLayout itemLayout;


        public LanguageViewHolder(LayoutSelectLangugeItemBinding binding) {
            super(binding.getRoot());
            nameView = binding.tvLanguage;
            flagView = binding.ivLanguage;
            checkView = binding.ivSelected;
            itemLayout = binding.layoutItem;

        }
    }

}
