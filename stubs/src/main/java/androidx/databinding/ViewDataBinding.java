// Stand-in for the androidx.databinding runtime's ViewDataBinding (the library is not served here).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated binding classes: holds the root view and finds the layout's views for the
 * binding's fields.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Walks the tree under root and returns its views by binding index: a view tagged
     * "layout/NAME_N" or "binding_N" goes to index N, a view whose id is a key of viewsWithIds to
     * the index stored there. The root of an included binding layout listed in includes gets its
     * own binding, and its views are not walked.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, root, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View root, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (view != root && includes != null && tag instanceof String) {
            for (int i = 0; i < includes.tags.length; i++) {
                if (includes.tags[i].equals(tag)) {
                    bindings[includes.indexes[i]] = DataBindingUtil.bind(component, view, includes.layoutIds[i]);
                    return;
                }
            }
        }
        int index = -1;
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            String name = (String) tag;
            index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(component, root, group.getChildAt(i), bindings, includes, viewsWithIds);
            }
        }
    }

    /**
     * The included binding layouts of a layout: the root tag of each, the binding index its
     * binding goes to, and its layout id.
     */
    protected static class IncludedLayouts {
        final String[] tags;
        final int[] indexes;
        final int[] layoutIds;

        public IncludedLayouts(String[] tags, int[] indexes, int[] layoutIds) {
            this.tags = tags;
            this.indexes = indexes;
            this.layoutIds = layoutIds;
        }
    }
}
