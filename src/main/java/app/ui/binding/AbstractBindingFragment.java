package app.ui.binding;

import androidx.viewbinding.ViewBinding;

/**
 * View Binding封装类
 */
public abstract class AbstractBindingFragment<T extends ViewBinding> extends BaseBindingFragment<T> {

}
