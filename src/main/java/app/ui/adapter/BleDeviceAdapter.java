/*
 * Binds a list of scanned devices into rows of the item layout, one row per list entry. The list
 * is held by reference, so the row count follows whatever the list holds when the view asks. A tap
 * on a row is passed to the click listener of ClickableAdapter as the row's position, which the
 * caller maps back into its own list.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.trampoline.ble.model.MyBleDevice;
import com.smart.trampoline.databinding.LayoutDeviceItem2Binding;

import java.util.List;

/**
 * Trampolines found by a scan, each with its name and address; a tap picks one.
 */
public class BleDeviceAdapter extends ClickableAdapter<BleDeviceAdapter.BleDeviceViewHolder> {

    public List<MyBleDevice> devices;

    public BleDeviceAdapter(List<MyBleDevice> devices) {
        this.devices = devices;
    }

    @Override
    public void onBindViewHolder(BleDeviceViewHolder holder, int position) {
        MyBleDevice device = devices.get(position);
        holder.nameView.setText(device.getName());
        holder.addressView.setText(device.getAddress());
        // The listener is looked up at tap time, so one set after binding still receives the
        // click.
        holder.itemLayout.setOnClickListener(v -> {
            if (getClickListener() != null) {
                getClickListener().onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public BleDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Not attached here; the RecyclerView adds the row itself.
        LayoutDeviceItem2Binding binding = LayoutDeviceItem2Binding.inflate(layoutInflater, parent, false);
        return new BleDeviceViewHolder(binding);
    }

    public static class BleDeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addressView;
        public LinearLayout itemLayout;

        public BleDeviceViewHolder(LayoutDeviceItem2Binding binding) {
            super(binding.getRoot());
            nameView = binding.tvDeviceName;
            addressView = binding.tvDeviceAddress;
            itemLayout = binding.layoutItem;
        }
    }
}
