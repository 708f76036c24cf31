/*
 * Inflates a fragment's view binding by reflection. onCreateView reads the binding class from the
 * generic superclass, calls its static inflate method, keeps the result in binding and returns its
 * root.
 */
package app.ui.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The runtime class's direct superclass must be parameterized with the binding type as its
        // first argument, or the cast below fails.
        Type type = getClass().getGenericSuperclass();
        if (null == type)
            return super.onCreateView(inflater, parent, savedInstanceState);
        // 通过泛型参数反射调用绑定类的静态 inflate 方法
        Class<T> bindingClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            final Method inflateMethod = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // Passing false leaves attaching to the fragment manager, which adds the returned root
            // to the container.
            binding = (T) inflateMethod.invoke(null, getLayoutInflater(), parent, false);
            return binding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when inflation fails; binding then stays null and the base Fragment result is
        // returned.
        return super.onCreateView(inflater, parent, savedInstanceState);
    }
}
