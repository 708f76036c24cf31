/*
 * Shows a list of DeviceBean entries, each with its name, a connected or not-connected label and
 * an icon, both chosen from the device's online flag. Taps and long presses are forwarded with the
 * bound position to the listeners stored in ClickableAdapter. The list can be null and then shows
 * no rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.databinding.LayoutDeviceItemBinding;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DeviceAdapter extends ClickableAdapter<DeviceAdapter.DeviceViewHolder> {

    public Context context;
    public List<DeviceBean> devices;

    /**
     * context is kept so the state strings can be looked up at bind time.
     */
    public DeviceAdapter(Context context, List<DeviceBean> devices) {
        this.devices = devices;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        DeviceBean device = devices.get(position);
        holder.nameView.setText(device.getName());
        String state;
        // The same online flag picks both the label and the icon, so the two always agree.
        if (device.getIsOnline()) {
            state = context.getString(R.string.state_connected);
            holder.iconView.setImageResource(R.mipmap.equipment);
        } else {
            state = context.getString(R.string.state_not_connect);
            holder.iconView.setImageResource(R.mipmap.equipment_ed);
        }
        holder.stateView.setText(state);
        // Returning true consumes the long press, so no normal click follows it, even when no
        // long-click listener is set.
        holder.itemLayout.setOnLongClickListener(v -> {
            if (getLongClickListener() != null) {
                getLongClickListener().onItemLongClick(position);
            }
            return true;
        });
        // The position is fixed when the row is bound and stays valid only until the list changes
        // without a rebind.
        holder.itemLayout.setOnClickListener(v -> {
            if (getClickListener() != null) {
                getClickListener().onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LayoutDeviceItemBinding binding = LayoutDeviceItemBinding.inflate(layoutInflater, parent, false);
        return new DeviceViewHolder(binding);
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView stateView;
        public LinearLayout itemLayout;
        public ImageView iconView;

        public DeviceViewHolder(LayoutDeviceItemBinding binding) {
            super(binding.getRoot());
            nameView = binding.tvDeviceName;
            stateView = binding.tvConnectState;
            itemLayout = binding.layoutItem;
            iconView = binding.ivDeviceImg;
        }
    }

}
