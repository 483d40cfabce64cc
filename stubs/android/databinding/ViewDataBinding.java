// Stand-in for the data-binding runtime (android.databinding): the base of the generated binding
// classes. It finds a layout's views (by id, by "binding_N" tag and by included layout) and runs
// the bindings' passes when they are asked for; it observes no fields.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;
    private boolean mPendingRebind;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // bindingComponent and localFieldCount are ignored here; the library keeps the component
        // and sizes its field listeners by localFieldCount.
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs the pending pass at once. */
    public void executePendingBindings() {
        mPendingRebind = false;
        // executeBindings runs even when hasPendingBindings is false; the library returns early in
        // that case and turns a reentrant call into a new rebind request.
        executeBindings();
    }

    protected void requestRebind() {
        if (!mPendingRebind) {
            mPendingRebind = true;
            // The pass is posted to the root view; the library waits for the next Choreographer
            // frame on API 16 and up.
            mRoot.post(new Runnable() {
                @Override
                public void run() {
                    if (mPendingRebind) {
                        executePendingBindings();
                    }
                }
            });
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindings();
    }

    /** Included bindings are run by their parent's executeBindings, so nothing is kept here. */
    protected void setContainedBinding(ViewDataBinding binding) {
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Returns the views of a layout by slot: 0 the root, a "binding_N" tagged view at N, an id'd
     * view at the slot viewsWithIds gives, and the binding of each included layout at its index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int[] includeIndexes = null;
        String[] includeNames = null;
        int[] includeLayouts = null;
        if (includes != null && index >= 0 && index < includes.layouts.length && includes.layouts[index] != null) {
            includeNames = includes.layouts[index];
            includeIndexes = includes.indexes[index];
            includeLayouts = includes.layoutIds[index];
        }
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            if (includeNames != null && childTag instanceof String) {
                boolean matched = false;
                for (int j = nextInclude; j < includeNames.length; j++) {
                    if ((includeNames[j] + "_0").equals(((String) childTag).replaceFirst("^layout/", ""))
                            && bindings[includeIndexes[j]] == null) {
                        // The included binding gets a null component here; the library hands it
                        // the parent's component.
                        bindings[includeIndexes[j]] = DataBindingUtil.bind(child, includeLayouts[j]);
                        nextInclude = j + 1;
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    continue;
                }
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The layouts included under each slot: their names, slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
