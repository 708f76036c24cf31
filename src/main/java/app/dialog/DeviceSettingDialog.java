/*
 * A bottom dialog for editing a target count and a type string. The constructor inflates the view
 * binding, stores the incoming target and type, then runs setup(). setup() places the ruler and
 * label, checks the radio button that matches the type, and binds the listeners. Moving the ruler
 * updates the target field straight away. The confirm button reads the radio group and passes the
 * target and the chosen type to the listener set through setOnSettingListener. Confirming does not
 * write back to the type field and does not dismiss the dialog.
 */
package app.dialog;

import android.content.Context;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.databinding.ActivityDeviceSettingBinding;
import com.smart.trampoline.view.dialog.base.IBaseBottomDialog;

public class DeviceSettingDialog extends IBaseBottomDialog {

    public ActivityDeviceSettingBinding binding;
    public DeviceSettingDialog(Context context, int target, String type) {
        super(context);
        // The binding must exist before setContentView and setup(), because every later step reads
        // views through it.
        binding = ActivityDeviceSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Assigned before setup() because setup() reads both fields. If type were still null
        // there, the String switch in updateRadioButtons would throw a NullPointerException.
        this.target = target;
        this.type = type;
        setup();
    }

    public interface OnSettingListener {
        void onSettingChanged(int target, String type);
    }
    /**
     * Stays null until setOnSettingListener is called; until then confirm clicks do nothing.
     */
    public OnSettingListener listener;
    /**
     * Starts as the constructor value and then follows each ruler change.
     */
    public int target;
    /**
     * Read only by updateRadioButtons during setup; confirm does not update it.
     */
    public String type;

    public final void setup() {
        // Tapping the placeholder area is the only dismiss path in this class.
        binding.placeHolder.setOnClickListener(v -> dismiss());
        //目标值刻度尺的取值范围和间隔
        binding.rulerTarget.setRange(0, 10000, 100);
        //设置当前刻度
        binding.rulerTarget.setNowRule(target);
        binding.tvTarget.setText(String.valueOf(target));

        updateRadioButtons();
        bindListeners();
    }

    public final void updateRadioButtons() {
        int checkedIndex;
        // Maps the four known type strings to indexes 0 to 3; any other string gives -1.
        switch (type) {
            case "TYPE_36_60_INCH":
                checkedIndex = 0;
                break;
            case "TYPE_6_8_FOOT":
                checkedIndex = 1;
                break;
            case "TYPE_10_12_FOOT":
                checkedIndex = 2;
                break;
            case "TYPE_OVER_12_FOOT":
                checkedIndex = 3;
                break;
            default:
                checkedIndex = -1;
                break;
        }
        // The chosen button is checked and the other three are unchecked explicitly. For -1 no
        // case matches, so the buttons keep their layout state.
        switch (checkedIndex) {
            case 0:
                binding.rbType5.setChecked(true);
                binding.rbType6.setChecked(false);
                binding.rbType7.setChecked(false);
                binding.rbType8.setChecked(false);
                break;
            case 1:
                binding.rbType5.setChecked(false);
                binding.rbType6.setChecked(true);
                binding.rbType7.setChecked(false);
                binding.rbType8.setChecked(false);
                break;
            case 2:
                binding.rbType5.setChecked(false);
                binding.rbType6.setChecked(false);
                binding.rbType7.setChecked(true);
                binding.rbType8.setChecked(false);
                break;
            case 3:
                binding.rbType5.setChecked(false);
                binding.rbType6.setChecked(false);
                binding.rbType7.setChecked(false);
                binding.rbType8.setChecked(true);
                break;
        }
    }

    //绑定特定组件接口
    public final void bindListeners() {
        //  目标值刻度尺事件监听接口
        binding.rulerTarget.setNumListener(value -> {
            // The ruler value is truncated to int, for example 2300.0 becomes 2300.
            target = (int) value;
            binding.tvTarget.setText(String.valueOf(target));
        });
        //   确认选择按钮事件监听接口
        binding.btnConfirm.setOnClickListener(v -> {
            String selectedType;
            // No selection (-1) and rb_type_5 both fall to the default branch, so either one gives
            // TYPE_36_60_INCH.
            int checkedId = binding.radioGroup.getCheckedRadioButtonId();
            switch (checkedId) {
                case R.id.rb_type_6:
                    selectedType = "TYPE_6_8_FOOT";
                    break;
                case R.id.rb_type_7:
                    selectedType = "TYPE_10_12_FOOT";
                    break;
                case R.id.rb_type_8:
                    selectedType = "TYPE_OVER_12_FOOT";
                    break;
                default:
                    selectedType = "TYPE_36_60_INCH";
                    break;
            }
            if (listener != null) {
                listener.onSettingChanged(target, selectedType);
            }
        });
    }

    //设置目标值和类型变更的监听
    public void setOnSettingListener(OnSettingListener listener) {
        this.listener = listener;
    }
}
