// Stand-in for the data-binding runtime (android.databinding): maps a layout id to the binding
// class that the app's generated DataBinderMapperImpl makes for it.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
